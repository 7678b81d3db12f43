/*
 * Shows the shipping details of one order. The order id arrives as the "id" Intent extra, and
 * initData sets up a MultiTypeAdapter that renders ExpressBean rows, then posts an OrderReq and
 * keeps the response in orderDetail. bindExpressViews fills the header, shows or hides the
 * tracking-number row, and puts at most five tracking entries in the list. Tapping tvMore flips
 * expanded and swaps between those five entries and the full list. orderDetail, adapter and
 * expanded are shared between the network callback and the click handler, so both click cases read
 * what the last response left.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ExpressBean;
import com.renbetor.mall.bean.request.OrderReq;
import com.renbetor.mall.bean.response.OrderDetailRes;
import com.renbetor.mall.user.viewbinder.UserExpressViewBinder;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ClipUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;

import me.drakeet.multitype.MultiTypeAdapter;

/****
 * 物流详情
 ****/
public class UserExpressDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_order_num)
    public AppCompatTextView tvOrderNum;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_product_name)
    public AppCompatTextView tvProductName;
    @BindView(R.id.tv_num)
    public AppCompatTextView tvNum;
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.tv_express_no)
    public AppCompatTextView tvExpressNo;
    @BindView(R.id.btn_copy_no)
    public QMUIRoundButton btnCopyNo;
    @BindView(R.id.cl_express_detail)
    public ConstraintLayout clExpressDetail;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.tv_more)
    public AppCompatTextView tvMore;

    /**
     * Read from the "id" extra; it defaults to 0 when the extra is missing, and that 0 is still
     * sent in the request.
     */
    public int orderId;
    /**
     * Null until the first non-null response arrives, and both click cases read it.
     */
    public OrderDetailRes orderDetail;
    public MultiTypeAdapter adapter;
    /**
     * False means only the first five entries are listed; it starts false to match the truncated
     * list that bindExpressViews sets first.
     */
    public boolean expanded;

    /**
     * The id is stored under the same "id" key that initData reads back.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, UserExpressDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_express_details;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("物流详情"));

        orderId = getIntent().getIntExtra("id", 0);
        adapter = new MultiTypeAdapter();
        // Only ExpressBean is registered, so every item in expressDetailList must be an
        // ExpressBean or the adapter has no binder for it.
        adapter.register(ExpressBean.class, new UserExpressViewBinder(this));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvList.setAdapter(adapter);
        loadExpressDetail();
    }

    @OnClick({R.id.btn_copy_no, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy_no:
                // Copies the bare tracking number, without the carrier name that tvExpressNo
                // prefixes; the button is hidden whenever that number is empty.
                ClipUtils.copyToClipboard(this, orderDetail.getExpressNo(), true);
                break;
            case R.id.tv_more:
                // tvMore is only visible when the list has more than five entries, so subList(0,
                // 5) on collapse stays in range; with 8 entries, collapsing shows indices 0 to 4
                // and expanding shows all 8.
                if (expanded) {
                    expanded = false;
                    tvMore.setText("点击查看更多物流详情");
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_down, null);
                    // setCompoundDrawables uses the drawable's own bounds rather than its
                    // intrinsic size, so the bounds must be set first or the arrow has no area to
                    // draw in.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawable, null);
                    // subList returns a view over the same list, so no entries are copied when
                    // collapsing.
                    adapter.setItems(orderDetail.getExpressDetailList().subList(0, 5));
                    adapter.notifyDataSetChanged();
                } else {
                    expanded = true;
                    tvMore.setText("收起更多详情");
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_up, null);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, drawable, null);
                    adapter.setItems(orderDetail.getExpressDetailList());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 请求订单物流数据
     */
    private void loadExpressDetail() {
        OrderReq orderReq = new OrderReq();
        orderReq.setOrderId(orderId);
        // On data, the callback replaces orderDetail and rebinds every view; on failure it only
        // shows the server message and leaves the views as they were.
        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryExpressDetail", JsonUtil.toJson(orderReq), new BaseJsonCallback<OrderDetailRes>() {
            @Override
            public void onData(OrderDetailRes res) {
                // A null payload is ignored: orderDetail keeps its previous value and no view is
                // touched.
                if (res == null) {
                    return;
                }
                orderDetail = res;
                bindExpressViews();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 渲染物流详情
     */
    private void bindExpressViews() {
        tvOrderNum.setText(String.format("订单编号：%s", orderDetail.getOrderNo()));
        ImageLoader.loadRoundedDefault(orderDetail.getThumb(), QMUIDisplayHelper.dp2px(this, 5), ivImg);
        tvProductName.setText(orderDetail.getProductName());
        // Quantity goes through %s, so a quantity of 3 is shown as "3件".
        tvNum.setText(String.format("%s件", orderDetail.getQuantity()));

        // The divider, number text and copy button are toggled together, so the copy button only
        // shows when there is a number to copy.
        if (TextUtils.isEmpty(orderDetail.getExpressNo())) {
            viewLine.setVisibility(View.GONE);
            tvExpressNo.setVisibility(View.GONE);
            btnCopyNo.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            tvExpressNo.setVisibility(View.VISIBLE);
            btnCopyNo.setVisibility(View.VISIBLE);
            tvExpressNo.setText(String.format("%s：%s", orderDetail.getExpressName(), orderDetail.getExpressNo()));
        }

        // There are three cases. With no entries, the whole tracking block is hidden. With 1 to 5
        // entries, all are shown and tvMore is hidden. With more than 5, the first five are shown
        // and tvMore is visible; for example, 7 entries show 5, and tvMore expands them to 7.
        if (orderDetail.getExpressDetailList() != null && !orderDetail.getExpressDetailList().isEmpty()) {
            if (orderDetail.getExpressDetailList().size() > 5) {
                clExpressDetail.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
                adapter.setItems(orderDetail.getExpressDetailList().subList(0, 5));
                adapter.notifyDataSetChanged();
            } else {
                clExpressDetail.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);
                adapter.setItems(orderDetail.getExpressDetailList());
                adapter.notifyDataSetChanged();
            }
        } else {
            clExpressDetail.setVisibility(View.GONE);
        }
    }

}
