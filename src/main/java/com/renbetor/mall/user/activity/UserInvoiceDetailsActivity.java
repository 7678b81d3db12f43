/*
 * Shows one invoice's details: the id arrives as an Intent extra, is sent in a JSON request, and
 * the response is stored and rendered into the bound views. initData and onNewIntent both set
 * invoiceId before calling loadInvoiceDetail, which builds its request from that field. The
 * network callback stores the response in invoiceDetail before calling bindInvoiceDetail, which
 * reads it. start is the way other screens open it with an id.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.request.InvoiceReq;
import com.renbetor.mall.bean.response.InvoiceDetailRes;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

/**
 * 用户发票详情界面.
 */
public class UserInvoiceDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_invoice_status)
    public AppCompatTextView tvInvoiceStatus;
    @BindView(R.id.btn_invoice_status)
    public QMUIRoundButton btnInvoiceStatus;
    @BindView(R.id.tv_invoice_status_progress)
    public AppCompatTextView tvInvoiceStatusProgress;
    @BindView(R.id.tv_order_status)
    public AppCompatTextView tvOrderStatus;
    @BindView(R.id.tv_order_no)
    public AppCompatTextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    public AppCompatTextView tvOrderTime;
    @BindView(R.id.tv_invoice_type)
    public AppCompatTextView tvInvoiceType;
    @BindView(R.id.tv_invoice_title)
    public AppCompatTextView tvInvoiceTitle;
    @BindView(R.id.tv_invoice_time)
    public AppCompatTextView tvInvoiceTime;

    /**
     * Read from the "id" extra; it is 0 when the extra is absent, and that 0 is still sent in the
     * request.
     */
    public int invoiceId;
    /**
     * Last non-null response. It is set only in onData, right before bindInvoiceDetail, which
     * dereferences it without a null check.
     */
    public InvoiceDetailRes invoiceDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_invoice_details;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("发票详情"));
        // Must be set before loadInvoiceDetail, which reads this field when it builds the request.
        invoiceId = getIntent().getIntExtra("id", 0);
        loadInvoiceDetail();

    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new id rather than the one
        // the activity was first opened with.
        setIntent(intent);
        // A reused activity reloads with the new id instead of keeping the previous invoice on
        // screen.
        invoiceId = intent.getIntExtra("id", 0);
        loadInvoiceDetail();
    }

    /**
     * 加载发票详情
     */
    private void loadInvoiceDetail() {
        // Only the invoice id goes into the request body, serialized to JSON.
        InvoiceReq invoiceReq = new InvoiceReq();
        invoiceReq.setInvoiceId(invoiceId);
        HttpUtil.postJson(this, "https://api.shop.example/app/order/queryInvoiceById", JsonUtil.toJson(invoiceReq), new BaseJsonCallback<InvoiceDetailRes>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure only shows the message; the views keep whatever they displayed before.
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override
            public void onData(InvoiceDetailRes res) {
                // A null payload is ignored, so neither invoiceDetail nor the screen changes.
                if(res == null) {
                    return;
                }
                invoiceDetail = res;
                bindInvoiceDetail();
            }
        });
    }


    /**
     * 绑定界面上发票的详情
     */
    private void bindInvoiceDetail() {

        // 1: 提交申请, 2: 财务处理, 3: 开票完成
        switch (invoiceDetail.getInvoiceState()) {
            // State 1 sets the text and clears the selected state and progress icon.
            case 1:
                tvInvoiceStatus.setText("提交申请");
                btnInvoiceStatus.setSelected(false);
                tvInvoiceStatusProgress.setSelected(false);
                Drawable drawable0 = getResources().getDrawable(R.mipmap.ic_unselect_big, null);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without this the icon would have empty bounds and not
                // show.
                drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0.getMinimumHeight());
                tvInvoiceStatusProgress.setCompoundDrawables(null, drawable0, null, null);
                break;
            // State 2 shows the same unselected look as state 1, and only the status text differs.
            // Any state outside 1 to 3 matches no case and leaves these three views as they were.
            case 2:
                tvInvoiceStatus.setText("财务处理");
                btnInvoiceStatus.setSelected(false);
                tvInvoiceStatusProgress.setSelected(false);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_unselect_big, null);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvInvoiceStatusProgress.setCompoundDrawables(null, drawable, null, null);
                break;
            case 3:
                tvInvoiceStatus.setText("开票完成");
                // Only the completed state marks the button and progress text as selected and uses
                // the selected icon.
                btnInvoiceStatus.setSelected(true);
                tvInvoiceStatusProgress.setSelected(true);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_select_big, null);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvInvoiceStatusProgress.setCompoundDrawables(null, drawable1, null, null);
                break;
        }

        // These fields are written on every bind, whatever the invoice state.
        tvOrderNo.setText(invoiceDetail.getOrderNo());
        tvOrderTime.setText(invoiceDetail.getCreateTime());
        // Type 1 shows the electronic ordinary invoice label; any other value, for example 2,
        // shows the VAT special invoice label.
        tvInvoiceType.setText(invoiceDetail.getInvoiceType() == 1?"电子普通发票":"增值税专用发票");
        tvInvoiceTitle.setText(invoiceDetail.getTitle());
        tvInvoiceTime.setText(invoiceDetail.getApplyTime());
    }


    /**
     * Puts the id under the same "id" key that initData and onNewIntent read.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, UserInvoiceDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
