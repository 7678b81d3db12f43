/*
 * Shows one product row with rebate figures: rounded thumbnail, name, price, buyer count, order
 * count, and order, reward and commission amounts. onCreateViewHolder inflates the row and the
 * ViewHolder binds eight views through ButterKnife. onBindViewHolder copies the ProductBean values
 * in, writing "0" for any of the three amount strings that is null or empty. These rows get no
 * click handling.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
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

import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class UserPromoteRebateDetailsViewBinder extends ItemViewBinder<ProductBean, UserPromoteRebateDetailsViewBinder.ViewHolder> {

    /**
     * Context for image loading and dp conversion.
     */
    public Activity activity;

    public UserPromoteRebateDetailsViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_promote_details_rebate, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {

        // Corner radius of 5 dp in pixels, for example 10 px at density 2.0.
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity,5), holder.ivImg);

        holder.tvName.setText(item.getProductName());
        // The price gets a currency sign in front, so 39.9 shows as "¥39.9".
        holder.tvMoney.setText(String.format("¥%s", item.getSalePrice()));
        // The counts go through String.valueOf so they are set as text rather than passed to
        // setText as a number.
        holder.tvBuyNum.setText(String.valueOf(item.getProductUserCount()));
        holder.tvOrderNum.setText(String.valueOf(item.getProductOrderCount()));
        // TextUtils.isEmpty is true for both null and "", so either shows "0"; a value such as
        // "12.00" is shown unchanged.
        holder.tvOrderMoney.setText(TextUtils.isEmpty(item.getProductOrderAmount()) ? "0" : item.getProductOrderAmount());
        holder.tvAwardNum.setText(TextUtils.isEmpty(item.getProductRedAmount()) ? "0" : item.getProductRedAmount());
        // The same test with the branches swapped; the result matches the two lines above.
        holder.tvRebateNum.setText(!TextUtils.isEmpty(item.getProductCommAmount()) ? item.getProductCommAmount() : "0");

    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_money)
        public AppCompatTextView tvMoney;
        @BindView(R.id.tv_buy_num)
        public AppCompatTextView tvBuyNum;
        @BindView(R.id.tv_order_num)
        public AppCompatTextView tvOrderNum;
        @BindView(R.id.tv_order_money)
        public AppCompatTextView tvOrderMoney;
        @BindView(R.id.tv_award_num)
        public AppCompatTextView tvAwardNum;
        @BindView(R.id.tv_rebate_num)
        public AppCompatTextView tvRebateNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds all eight annotated views; onBindViewHolder uses each of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
