/*
 * Renders each of the user's group-buy orders as a list row with its product, team avatars,
 * sign-in progress and two action buttons. onCreateViewHolder inflates item_user_reserve.
 * onBindViewHolder fills every view from a ProductBean, then uses signState to pick the button
 * labels, colors and click codes. Button taps are not handled here: they go to the
 * OnActionListener from the constructor with the item, its adapter position at click time and an
 * action code. A tap on the row itself opens ProductTeamDetailsActivity for the item's product and
 * event, and the Activity also serves for resources, colors and dp conversion.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 约团购列表
 *
 */
public class UserReserveViewBinder extends ItemViewBinder<ProductBean, UserReserveViewBinder.ViewHolder> {
    public Activity activity;
    /**
     * May be null; each button handler checks it first, so with a null listener the buttons do
     * nothing.
     */
    public OnActionListener listener;

    public UserReserveViewBinder(Activity activity, OnActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_reserve, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {
        // Rows with isMy equal to 1 show the extra-rebate strip, with the avatar from getHeadImg
        // and the extra reward amount in red. Any other value removes the strip with GONE so it
        // takes no space. Both branches are needed because a recycled holder keeps the last row's
        // visibility.
        if (item.getIsMy() == 1) {
            holder.llExtraRebate.setVisibility(View.VISIBLE);
            ImageLoader.loadImageSimple(item.getHeadImg(), holder.ivTeamerImg);
            holder.tvExtraRebate.setText(Html.fromHtml("拼单完成额外奖励<font color='#f21553'>￥" + item.getExtraRebateAmount() + "</font>"));
        } else {
            holder.llExtraRebate.setVisibility(View.GONE);
        }
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity, 4), holder.ivImg);
        holder.tvName.setText(item.getProductName());
        // The invite rebate follows the 立返￥ prefix, e.g. 10 shows as 立返￥10.
        holder.tvAward.setText(String.format("立返￥%s", item.getInviteRebateAmount()));
        holder.tvSpikePrice.setText(item.getSalePrice());

        //头像
        if (item.getUserList() == null || item.getUserList().isEmpty()) {
            holder.ivFirstImg.setImageResource(R.mipmap.ic_team_user_default_small);
            holder.ivSecondImg.setImageResource(R.mipmap.ic_team_user_default_small);
        } else {
            if (item.getUserList().size() == 1) {
                ImageLoader.loadImageSimple(item.getUserList().get(0).getHeadImg(), holder.ivFirstImg);
                holder.ivSecondImg.setImageResource(R.mipmap.ic_team_user_default_small);
            } else {
                ImageLoader.loadImageSimple(item.getUserList().get(0).getHeadImg(), holder.ivFirstImg);
                ImageLoader.loadImageSimple(item.getUserList().get(1).getHeadImg(), holder.ivSecondImg);
            }
        }
        // Shows filled places against the total, e.g. personNum 2 and totalPerson 3 give 2/3.
        holder.tvNum.setText(String.format("%s/%s", item.getPersonNum(), item.getTotalPerson()));
        // Sign-in progress with the completed count in red, e.g. signDays 3 and totalDays 7 read
        // 签到领返现 (3/7次）.
        holder.tvSignMoney.setText(Html.fromHtml("签到领返现 (<font color='#f21553'>" + item.getSignDays() + "</font>/" + item.getTotalDays() + "次）"));

        //按钮
        switch (item.getSignState()) {
            case 1: {
                holder.btnLeft.setText("取消拼单");
                holder.btnRight.setText("邀请拼单");
                // States 1 to 3 reset clickable, selected and the red background, since a holder
                // last bound in state 4 would otherwise stay grey and unclickable.
                holder.btnRight.setClickable(true);
                holder.btnRight.setSelected(false);
                holder.btnRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_red_f21553));
                holder.btnLeft.setOnClickListener(view -> {
                    if (listener != null) {
                        // The position is read at click time, not at bind time, so it reflects
                        // moves made after binding. It is RecyclerView.NO_POSITION (-1) when the
                        // holder no longer maps to an adapter item.
                        listener.onActionClick(item, holder.getAbsoluteAdapterPosition(), 1);
                    }
                });
                holder.btnRight.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onActionClick(item, holder.getAbsoluteAdapterPosition(), 2);
                    }
                });
            }
            break;
            case 2: {
                holder.btnLeft.setText("取消拼单");
                holder.btnRight.setText(activity.getResources().getString(R.string.sign));
                holder.btnRight.setClickable(true);
                holder.btnRight.setSelected(false);
                holder.btnRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_red_f21553));
                holder.btnLeft.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onActionClick(item, holder.getAbsoluteAdapterPosition(), 1);
                    }
                });
                holder.btnRight.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onActionClick(item, holder.getAbsoluteAdapterPosition(), 3);
                    }
                });
            }
            break;
            case 3: {
                // State 3 changes the left action to 我要发货 with code 4 and the right one to the
                // sign-again string with code 5.
                holder.btnLeft.setText("我要发货");
                holder.btnRight.setText(activity.getResources().getString(R.string.sign_agin));
                holder.btnRight.setClickable(true);
                holder.btnRight.setSelected(false);
                holder.btnRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_red_f21553));
                holder.btnLeft.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onActionClick(item, holder.getAbsoluteAdapterPosition(), 4);
                    }
                });
                holder.btnRight.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onActionClick(item, holder.getAbsoluteAdapterPosition(), 5);
                    }
                });
            }
            break;
            case 4: {
                holder.btnLeft.setText("取消拼单");
                holder.btnRight.setText(activity.getResources().getString(R.string.sign));
                // In state 4 code 1 is the only action. The right button shows the sign string but
                // is grey, selected and not clickable.
                holder.btnRight.setClickable(false);
                holder.btnRight.setSelected(true);
                holder.btnRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_bcbcc4));
                holder.btnLeft.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onActionClick(item, holder.getAbsoluteAdapterPosition(), 1);
                    }
                });
            }
            break;
        }
        // Set on every bind so the lambda captures the current item; a recycled row would
        // otherwise open the previous product.
        holder.itemView.setOnClickListener(view -> ProductTeamDetailsActivity.open(activity, item.getProductId(), item.getEventId()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_extra_rebate)
        public LinearLayout llExtraRebate;
        @BindView(R.id.iv_teamer_img)
        public AppCompatImageView ivTeamerImg;
        @BindView(R.id.tv_extra_rebate)
        public AppCompatTextView tvExtraRebate;
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_reserve_status)
        public AppCompatTextView tvReserveStatus;
        @BindView(R.id.tv_award)
        public AppCompatTextView tvAward;
        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;
        @BindView(R.id.btn_left)
        public QMUIRoundButton btnLeft;
        @BindView(R.id.btn_right)
        public QMUIRoundButton btnRight;
        @BindView(R.id.tv_sign_money)
        public AppCompatTextView tvSignMoney;
        @BindView(R.id.iv_first_img)
        public AppCompatImageView ivFirstImg;
        @BindView(R.id.iv_second_img)
        public AppCompatImageView ivSecondImg;
        @BindView(R.id.tv_num)
        public AppCompatTextView tvNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the bound item, its adapter position at click time and, as the third argument,
     * the action code 1 to 5 chosen by signState and the button side.
     */
    public interface OnActionListener {
        void onActionClick(ProductBean bean, int position, int viewId);
    }
}
