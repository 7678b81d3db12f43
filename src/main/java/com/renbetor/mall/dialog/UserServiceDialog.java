/*
 * Shows a bottom sheet listing after-sale reasons in a RecyclerView and reports the one the user
 * picks. The constructor stores the caller's reason list and refund type, binds the views, then
 * builds the list. That list object is shared with the adapter, so selection marks change the
 * caller's items directly. Picking a reason marks only that entry as selected, refreshes the list,
 * calls the listener if one is set and dismisses the sheet.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.response.ServiceDetailRes;
import com.renbetor.mall.user.viewbinder.UserServiceSelectReasonViewBinder;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 售后服务弹窗
 */
public class UserServiceDialog extends BottomSheetDialog {

    public interface OnReasonSelectListener {
        void onReasonSelected(ServiceDetailRes.ReasonBean reason);
    }

    public MultiTypeAdapter adapter;
    public Activity activity;
    public int refundType;
    public OnReasonSelectListener listener;
    public List<ServiceDetailRes.ReasonBean> reasons;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ll_refund)
    public LinearLayout llRefund;

    public UserServiceDialog(Activity context, List<ServiceDetailRes.ReasonBean> dataList,
                             int refundType, OnReasonSelectListener selectListener) {
        super(context, R.style.BottomSheetDialog);
        this.activity = context;
        this.refundType = refundType;
        this.listener = selectListener;
        this.reasons = dataList;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_service, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        setupList();
    }

    /**
     * 列表数据
     */
    private void setupList() {
        // 类型为 3 时显示退款布局
        llRefund.setVisibility(refundType == 3 ? View.VISIBLE : View.GONE);

        adapter = new MultiTypeAdapter();
        adapter.register(ServiceDetailRes.ReasonBean.class,
                new UserServiceSelectReasonViewBinder(activity, position -> {
                    // The loop clears every other entry, so at most one reason stays selected;
                    // picking position 2 of 4 leaves only index 2 true.
                    for (int m = 0; m < reasons.size(); m++) {
                        reasons.get(m).setSelect(m == position);
                    }
                    // Setting the same list again and calling notifyDataSetChanged redraws all
                    // rows, so the old selection mark disappears.
                    adapter.setItems(reasons);
                    adapter.notifyDataSetChanged();
                    if (null != listener) {
                        // The listener gets the picked entry after its flag has been set, so its
                        // select state is already true.
                        listener.onReasonSelected(reasons.get(position));
                    }
                    dismiss();
                }));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(activity));
        rvList.setAdapter(adapter);
        adapter.setItems(reasons);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * 显示或隐藏弹窗
     */
    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
