/*
 * Renders one coupon row per CouponBean: the amount alone and inside a name text, the spending
 * threshold, the formatted claim time, and a button that opens MainActivity. Nothing is reported
 * back to the caller. The activity given at construction is used only as the launch context.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.MainActivity;
import com.renbetor.mall.bean.CouponBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.DateUtils2;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @Description: 优惠卷
 */
public class UserCouponViewBinder extends ItemViewBinder<CouponBean, UserCouponViewBinder.ViewHolder> {
    public Activity activity;

    public UserCouponViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CouponBean bean) {
        // The amount string is shown as given, and again inside the name. For example, amount "10"
        // gives "10元抵扣券".
        holder.tvMoney.setText(bean.getCouponAmount());
        holder.tvName.setText(String.format("%s元抵扣券", bean.getCouponAmount()));
        //使用条件
        holder.tvNameType.setText(String.format("满%s可用", bean.getConditions()));
        //领取时间
        holder.tvTime.setText(String.format("领取时间：%s", DateUtils2.convertDateFormat(bean.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateMinute)));
        // Every coupon's button makes the same call, MainActivity.launchPage with page 0, whatever
        // the coupon holds.
        holder.btnSubmit.setOnClickListener(v -> MainActivity.launchPage(activity, 0));
    }

    /**
     * Holds the five views of a coupon row, filled by resource id in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        public AppCompatTextView tvMoney;
        @BindView(R.id.tv_name_type)
        public AppCompatTextView tvNameType;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.btn_submit)
        public QMUIRoundButton btnSubmit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
