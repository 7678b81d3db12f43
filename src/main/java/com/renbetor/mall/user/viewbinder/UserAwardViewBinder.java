/*
 * Renders one earned-reward row per ProductBean in a multi-type RecyclerView list: product name,
 * reward amount, formatted time, a type label and an image. The holder is inflated from the award
 * item layout, and ButterKnife fills its fields. Binding reads the bean's redpacket type twice:
 * first to pick the image, then to set the label and image again. It also wires the submit button
 * to the listener given at construction. The activity serves only as the context for dp-to-pixel
 * conversion.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.DateUtils2;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @Description: 佣金奖励
 */
public class UserAwardViewBinder extends ItemViewBinder<ProductBean, UserAwardViewBinder.ViewHolder> {
    /**
     * Used as the context for turning the 7dp image corner radius into pixels.
     */
    public Activity activity;
    /**
     * May be null; the submit click checks it before calling.
     */
    public OnSubmitListener listener;

    public interface OnSubmitListener {
        /**
         * pos is the holder's absolute adapter position read at click time, not at bind time.
         */
        void onSubmit(ProductBean bean, int pos);
    }

    public UserAwardViewBinder(Activity activity, OnSubmitListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates through the parent's context rather than the supplied inflater. attachToRoot is
        // false so that RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_award, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean bean) {
        holder.tvName.setText(bean.getProductName());
        //奖励金额
        holder.tvOriginalPrice.setText(bean.getRebateAmount());
        //获得时间
        holder.tvTime.setText(String.format("获得时间：%s", DateUtils2.convertDateFormat(bean.getBalanceTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateMinute)));
        // Type 3 shows a fixed reward image. Every other type loads the thumbnail with 7dp rounded
        // corners.
        if (bean.getRedpacketType() == 3) {
            //当为奖励时，展示特殊红包图
            holder.ivImg.setImageResource(R.mipmap.ic_exercise_reward_flag);
        } else {
            ImageLoader.loadRoundedDefault(bean.getThumb(), QMUIDisplayHelper.dp2px(activity, 7), holder.ivImg);
        }
        //type 1：抢购 2：接龙 3：奖励 4：拼单立返 5：签到 6：额外奖励
        switch (bean.getRedpacketType()) {
            case 1://抢购
                holder.tvRank.setText("抢购");
                //封面
                ImageLoader.loadRoundedDefault(bean.getThumb(), QMUIDisplayHelper.dp2px(activity, 7), holder.ivImg);
                break;
            case 2://接龙
                holder.tvRank.setText("接龙");
                ImageLoader.loadRoundedDefault(bean.getThumb(), QMUIDisplayHelper.dp2px(activity, 7), holder.ivImg);
                break;
            case 3://奖励
                holder.tvRank.setText("奖励");
                holder.ivImg.setImageResource(R.mipmap.ic_exercise_reward_flag);
                break;
            case 4: //拼单立返
                holder.tvRank.setText("拼单立返");
                //封面
                ImageLoader.loadRoundedDefault(bean.getThumb(), QMUIDisplayHelper.dp2px(activity, 7), holder.ivImg);
                break;
            case 5: //签到
                holder.tvRank.setText("签到");
                //封面
                ImageLoader.loadRoundedDefault(bean.getThumb(), QMUIDisplayHelper.dp2px(activity, 7), holder.ivImg);
                break;
            case 6: //额外奖励
                holder.tvRank.setText("额外奖励");
                //封面
                ImageLoader.loadRoundedDefault(bean.getThumb(), QMUIDisplayHelper.dp2px(activity, 7), holder.ivImg);
                break;
        }
        // The listener is set on every bind, replacing the one from the holder's previous item.
        // The position is read when the click happens, so it reflects later inserts or removals.
        // It is RecyclerView.NO_POSITION (-1) if the item is gone.
        holder.btnSubmit.setOnClickListener(v -> {
            if (null != listener) {
                listener.onSubmit(bean, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    /**
     * Holds the six views of an award row. The constructor fills them by resource id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_rank)
        public AppCompatTextView tvRank;
        @BindView(R.id.tv_original_price)
        public AppCompatTextView tvOriginalPrice;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.btn_submit)
        public QMUIRoundButton btnSubmit;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs after super so itemView is set. If any annotated view is missing from the
            // layout, this call throws.
            ButterKnife.bind(this, itemView);
        }
    }
}
