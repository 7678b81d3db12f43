/*
 * Turns ProductBean order items into rows of a multitype list, shaping each row by the order state
 * and wiring its buttons. onBindViewHolder uses getOrderState (0 to 6) to pick the status text,
 * the visible prices and buttons, and the button labels. Click handlers either start other
 * activities, open a dialog or show a toast, or pass an action id to OrderActionListener. The id
 * is 1 for the buy button in state 0, 2 for that button in state 2, and 3 for tvMore. Each holder
 * is recorded the first time it is bound, so refreshCountdownTime can later rewrite the countdown
 * text of every recorded row from the adapter's current items.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.dialog.NewCommonDialog;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;
import com.renbetor.mall.user.activity.UserCommentActivity;
import com.renbetor.mall.user.activity.UserExpressDetailsActivity;
import com.renbetor.mall.user.activity.UserOrderDetailsActivity;
import com.renbetor.mall.user.activity.UserServiceDetailsActivity;
import com.renbetor.mall.user.activity.UserServiceSelectTypeActivity;
import com.renbetor.mall.user.activity.UserServiceTypeActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.ImageLoader;
import app.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class UserOrderViewBinder extends ItemViewBinder<ProductBean, UserOrderViewBinder.ViewHolder> {
    /**
     * Used for string, colour and dimension lookups, and as the context that starts every target
     * activity.
     */
    public Activity activity;
    /**
     * Receives position-based actions. The position is read when the click happens, so it follows
     * the row if the row moves after binding.
     */
    public OrderActionListener listener;
    /**
     * Every holder bound at least once, each stored one time. refreshCountdownTime walks this list
     * to reach rows without rebinding them.
     */
    public List<ViewHolder> viewHolders = new ArrayList<>();

    public UserOrderViewBinder(Activity activity, OrderActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
    /**
     * Returns the live list itself, so callers see later additions and any changes they make
     * affect refreshCountdownTime.
     */
    public List<ViewHolder> getViewHolders() {
        return viewHolders;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is inflated against parent so it gets the right layout params, but it is not
        // attached, because RecyclerView attaches item views itself. The passed-in inflater is not
        // used; the layout is inflated with the parent's context instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_order, parent, false);
        return new ViewHolder(view);
    }

    // 刷新所有已绑定条目的倒计时
    public void refreshCountdownTime() {
        for (int i = 0; i < viewHolders.size(); i++) {
            // Each holder's text is looked up by its current adapter position, and a holder with no
            // position is skipped; every holder ever bound is refreshed, including those of rows
            // no longer in state 0.
            ViewHolder holder = viewHolders.get(i);
            int position = holder.getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Casts the adapter item at the holder's live position to ProductBean, so this depends
            // on every tracked holder's row being a ProductBean item.
            holder.tvCountdownTime.setText(((ProductBean) getAdapter().getItems().get(position)).getCountTimeString());
        }
    }

    /**
     * Rewrites the whole row for the bean and replaces all four click listeners. Each lambda
     * therefore captures the bean currently shown, and the switches inside them act on that bean's
     * state.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean bean) {
        // The stored position records where this row was bound; getAbsoluteAdapterPosition can
        // return -1 while the adapter is updating.
        ViewHolder.updatePosition(holder, holder.getAbsoluteAdapterPosition());

        // Rebinding a recycled holder to another item leaves the list unchanged, so the list never
        // holds duplicates.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }
        holder.tvStoreName.setText(bean.getStoreName());
        // The corner radius is given as 8dp and converted to pixels for the screen density.
        ImageLoader.loadRoundedDefault(bean.getThumb(), QMUIDisplayHelper.dp2px(activity, 8), holder.ivImg);
        holder.tvName.setText(bean.getProductName());
        // Both price texts show the sale price with a ¥ prefix; for example, "39.90" becomes
        // "¥39.90".
        holder.tvSpikePrice.setText(String.format("¥%s", bean.getSalePrice()));
        holder.tvPrice.setText(String.format("¥%s", bean.getSalePrice()));
        // Every case sets the visibility of the countdown, price flag, price, both side buttons
        // and tvMore. This stops a recycled holder from keeping the previous row's layout. A state
        // outside 0 to 6 matches no case, so the row keeps whatever visibility and labels the
        // holder had before.
        switch (bean.getOrderState()) {
            case 0:
                // 待付款
                holder.tvStatus.setText("待付款 | 即将失效 ");
                holder.tvCountdownTime.setText(bean.getCountTimeString());
                // tvStatus is selected only in state 5, so state-list resources on it can mark the
                // expired look.
                holder.tvStatus.setSelected(false);
                holder.tvCountdownTime.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden views' space in the layout, unlike GONE, so the rest
                // of the row does not shift between states.
                holder.tvPriceFlag.setVisibility(View.INVISIBLE);
                holder.tvPrice.setVisibility(View.INVISIBLE);
                holder.btnComment.setVisibility(View.INVISIBLE);
                holder.btnAfterSales.setVisibility(View.INVISIBLE);
                holder.btnBuy.setText(activity.getResources().getString(R.string.go_buy));
                holder.tvMore.setVisibility(View.GONE);
                break;
            case 1:
                // 待发货
                holder.tvStatus.setText("待发货");
                holder.tvStatus.setSelected(false);
                holder.tvCountdownTime.setVisibility(View.GONE);
                holder.tvPriceFlag.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.btnAfterSales.setVisibility(View.VISIBLE);
                holder.btnComment.setVisibility(View.INVISIBLE);
                holder.btnAfterSales.setSelected(false);
                holder.btnBuy.setText("提醒发货");
                // A serviceId of 0 means no after-sales record yet. The btnAfterSales click
                // handler tests the same condition, so the label and the action always agree.
                holder.btnAfterSales.setText(0 == bean.getServiceId() ? "取消订单" : "售后详情");
                holder.btnAfterSales.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                // This is the outlined style: a transparent fill with a 1-wide grey stroke. State
                // 3 switches the same button to a yellow fill and stroke and selects it, and the
                // other states that show the button reset both.
                holder.btnAfterSales.setStrokeData(1, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_e5e6ea)));
                holder.tvMore.setVisibility(View.GONE);
                break;
            case 2:
                // 待收货
                holder.tvStatus.setText("待收货");
                holder.tvStatus.setSelected(false);
                holder.tvCountdownTime.setVisibility(View.GONE);
                holder.tvPriceFlag.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.btnAfterSales.setVisibility(View.VISIBLE);
                holder.btnComment.setVisibility(View.INVISIBLE);
                holder.btnAfterSales.setSelected(false);
                holder.btnBuy.setText("确认收货");
                holder.btnAfterSales.setText("查看物流");
                holder.btnAfterSales.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                holder.btnAfterSales.setStrokeData(1, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_e5e6ea)));
                holder.tvMore.setVisibility(View.GONE);
                break;
            case 3:
                holder.tvStatus.setText("待评价");
                // 待评价
                holder.tvStatus.setSelected(false);
                holder.tvCountdownTime.setVisibility(View.GONE);
                holder.tvPriceFlag.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.btnAfterSales.setVisibility(View.VISIBLE);
                holder.btnComment.setVisibility(View.VISIBLE);
                // Among the states that show btnAfterSales, only state 3 selects it; states 1, 2
                // and 4 set it back to false.
                holder.btnAfterSales.setSelected(true);
                holder.btnBuy.setText("评价晒单");
                holder.btnAfterSales.setText("再次购买");
                // In state 3 the after-sales choice moves to btnComment, because btnAfterSales is
                // used there for buying again.
                holder.btnComment.setText(0 == bean.getServiceId() ? "申请售后" : "售后详情");
                holder.btnAfterSales.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_yellow_ff7800));
                holder.btnAfterSales.setStrokeData(1, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_yellow_ff7800)));
                holder.tvMore.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.tvStatus.setText("已完成");
                // 已完成
                holder.tvStatus.setSelected(false);
                holder.tvCountdownTime.setVisibility(View.GONE);
                holder.tvPriceFlag.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.btnAfterSales.setVisibility(View.VISIBLE);
                holder.btnComment.setVisibility(View.VISIBLE);
                holder.btnAfterSales.setSelected(false);
                holder.btnBuy.setText("再次购买");
                holder.btnAfterSales.setText(0 == bean.getServiceId() ? "申请售后" : "售后详情");
                holder.btnComment.setText(activity.getResources().getString(R.string.comment_again));
                holder.btnAfterSales.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
                holder.btnAfterSales.setStrokeData(1, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_e5e6ea)));
                holder.tvMore.setVisibility(View.VISIBLE);
                break;
            case 5:
                // 已失效
                holder.tvStatus.setText("已失效");
                holder.tvStatus.setSelected(true);
                holder.tvCountdownTime.setVisibility(View.GONE);
                holder.tvPriceFlag.setVisibility(View.INVISIBLE);
                holder.tvPrice.setVisibility(View.INVISIBLE);
                holder.btnComment.setVisibility(View.INVISIBLE);
                holder.btnAfterSales.setVisibility(View.INVISIBLE);
                holder.btnBuy.setText("再次购买");
                holder.tvMore.setVisibility(View.VISIBLE);
                break;
            case 6:
                // 已退款
                holder.tvStatus.setText("已退款");
                holder.tvStatus.setSelected(false);
                holder.tvCountdownTime.setVisibility(View.GONE);
                holder.tvPriceFlag.setVisibility(View.VISIBLE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.btnAfterSales.setVisibility(View.INVISIBLE);
                holder.btnComment.setVisibility(View.INVISIBLE);
                holder.btnBuy.setText("再次购买");
                holder.tvMore.setVisibility(View.VISIBLE);
                break;
        }

        // The tvMore tap is passed on as action 3; whatever it does is decided by the listener.
        holder.tvMore.setOnClickListener(v -> {
            listener.onAction(v, holder.getAbsoluteAdapterPosition(), 3);
        });

        // 申请售后、再次评价
        holder.btnComment.setOnClickListener(v -> {
            switch (bean.getOrderState()) {
                case 3:
                    // 待评价
                    if (0 == bean.getServiceId()) {
                        // 申请售后
                        UserServiceSelectTypeActivity.start(activity, bean);
                    } else {
                        // 售后详情
                        UserServiceDetailsActivity.start(activity, bean.getServiceId(), bean.getServiceType());
                    }
                    break;
                case 4:
                    // 再次评价
                    ProductBean productBean = new ProductBean();
                    productBean.setOrderId(bean.getOrderId());
                    productBean.setProductName(bean.getProductName());
                    productBean.setThumb(bean.getThumb());
                    productBean.setAgainComment(true);
                    UserCommentActivity.start(activity, productBean);
                    break;
            }
        });
        // 取消订单、查看物流、再次购买、申请售后
        holder.btnAfterSales.setOnClickListener(v -> {
            switch (bean.getOrderState()) {
                case 1:
                    // 待发货, 取消订单
                    if (0 == bean.getServiceId()) {
                        // The lambda handed to NewCommonDialog starts UserServiceTypeActivity with
                        // this order's id and 3.
                        new NewCommonDialog(activity, () -> {
                            UserServiceTypeActivity.start(activity, bean.getOrderId(), 3);
                        }).setTitleText("取消订单，退货，将扣除返现！")
                                .setSubmitText("同意")
                                .toggle();
                    } else {
                        // 售后详情
                        UserServiceDetailsActivity.start(activity, bean.getServiceId(), bean.getServiceType());
                    }
                    break;
                case 2:
                    // 查看物流
                    UserExpressDetailsActivity.start(activity, bean.getOrderId());
                    break;
                case 3:
                    // 再次购买
                    if (bean.getAppointmentType() == 4) {
                        ProductTeamDetailsActivity.open(activity, bean.getProductId(), bean.getEventId());
                    }
                    break;
                case 4:
                    if (0 == bean.getServiceId()) {
                        // 申请售后
                        UserServiceSelectTypeActivity.start(activity, bean);
                    } else {
                        // 售后详情
                        UserServiceDetailsActivity.start(activity, bean.getServiceId(), bean.getServiceType());
                    }
                    break;
            }
        });
        // 提醒发货、再次购买、调起支付
        holder.btnBuy.setOnClickListener(v -> {
            // With no listener, every buy-button tap is ignored, including the toast and comment
            // cases that never use the listener.
            if (null == listener) return;
            switch (bean.getOrderState()) {
                case 0:
                    // 去支付
                    listener.onAction(v, holder.getAbsoluteAdapterPosition(), 1);
                    break;
                case 1:
                    // 提醒发货提醒成功
                    ToastUtils.showToast((CharSequence) "提醒成功");
                    break;
                case 2:
                    // 确认收货
                    listener.onAction(v, holder.getAbsoluteAdapterPosition(), 2);
                    break;
                case 3:
                    // 评价晒单
                    ProductBean productBean = new ProductBean();
                    productBean.setOrderId(bean.getOrderId());
                    productBean.setProductName(bean.getProductName());
                    productBean.setThumb(bean.getThumb());
                    productBean.setAgainComment(false);
                    UserCommentActivity.start(activity, productBean);
                    break;
                // States 4, 5 and 6 share the buy-again behaviour, the same appointmentType 4
                // check used by btnAfterSales in state 3.
                case 4:
                case 5:
                case 6:
                    // 再次购买
                    if (bean.getAppointmentType() == 4) {
                        ProductTeamDetailsActivity.open(activity, bean.getProductId(), bean.getEventId());
                    }
                    break;
            }
        });
        // Rows in states 0 and 5 ignore taps on the row body; every other state opens the order
        // details by order id.
        holder.itemView.setOnClickListener(v -> {
            // 已失效、待付款
            if (bean.getOrderState() == 0
                    || bean.getOrderState() == 5) {
                return;
            }

            UserOrderDetailsActivity.start(activity, bean.getOrderId());
        });
    }

    /**
     * Views are filled by ButterKnife.bind in the constructor, using the binding class in this
     * package, so they are non-null until unbind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        public AppCompatTextView tvStoreName;
        @BindView(R.id.tv_countdown_time)
        public AppCompatTextView tvCountdownTime;
        @BindView(R.id.tv_status)
        public AppCompatTextView tvStatus;
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;
        @BindView(R.id.tv_price_flag)
        public AppCompatTextView tvPriceFlag;
        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;
        @BindView(R.id.tv_more)
        public AppCompatTextView tvMore;
        @BindView(R.id.btn_comment)
        public QMUIRoundButton btnComment;
        @BindView(R.id.btn_after_sales)
        public QMUIRoundButton btnAfterSales;
        @BindView(R.id.btn_buy)
        public QMUIRoundButton btnBuy;

        // 绑定时的适配器位置
        public int position;
        /**
         * Stores the position given at bind time, which can be RecyclerView.NO_POSITION (-1) if
         * the adapter had not settled it yet.
         */
        public static void updatePosition(ViewHolder holder, int position) {
            holder.setPosition(position);
        }

        /**
         * Returns the stored bind-time value, not the holder's current adapter position.
         */
        public static int getPosition(ViewHolder holder) {
            return holder.position;
        }

        private void setPosition(int position) {
            this.position = position;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding inside the constructor means a layout missing any of these ids fails as soon
            // as the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Gets the clicked view, the adapter position at click time and an action id: 1, 2 or 3 in
     * this binder.
     */
    public interface OrderActionListener {
        void onAction(View v, int position, int actionId);
    }
}
