/*
 * Turns each ProductBean into one row of a multitype RecyclerView list. onCreateViewHolder
 * inflates item_product_buy, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then copies the bean's image, name, price, cashback and order time onto those
 * views, and wires a click that opens ProductTeamDetailsActivity for the bean's product and event.
 * The activity given to the constructor is shared by every bind, both for the dp conversion and as
 * the context of the opened screen.
 */
package com.renbetor.mall.home.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;

import app.store.AppPreferences;
import app.util.DateUtils2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class ProductBuyViewBinder extends ItemViewBinder<ProductBean, ProductBuyViewBinder.ViewHolder> {

    public Activity activity;

    public ProductBuyViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater parameter goes unused; a new one is taken from the parent's context.
        // attachToRoot is false so that RecyclerView can add the view itself.
        View root = LayoutInflater.from(parent.getContext())
                .inflate( R.layout.item_product_buy, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {

        // The corner radius is 4 dp converted to pixels for the activity's screen density, so at
        // density 2 it is 8 px.
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity, 4), holder.ivImg);

        // Only productState 2 shows llDown. INVISIBLE rather than GONE keeps its space, so the row
        // layout does not shift.
        holder.llDown.setVisibility(item.getProductState() == 2 ? View.VISIBLE : View.INVISIBLE);

        holder.tvName.setText(item.getProductName());

        holder.tvSpikePrice.setText(item.getSalePrice());

        // A stored preference flag picks between the per-day cashback label and the plain cashback
        // label. Both labels insert getRebateAmount() after the yuan sign.
        if (AppPreferences.isShow()) {
            holder.tvAward.setText(String.format("每天返现：¥%s",item.getRebateAmount()));
        } else {
            holder.tvAward.setText(String.format("返现：¥%s",item.getRebateAmount()));
        }

        // With no create time the text is cleared, so a recycled holder does not keep the
        // previous row's time.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            holder.tvTime.setText(String.format("下单时间 %s", DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.chineseMonthDayTime)));
        } else {
            holder.tvTime.setText("");
        }

        // The listener is replaced on every bind, so a recycled row opens the bean it currently
        // shows.
        holder.itemView.setOnClickListener(view -> {
            ProductTeamDetailsActivity.open(activity, item.getProductId(), item.getEventId());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;

        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        @BindView(R.id.tv_award)
        public AppCompatTextView tvAward;

        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;

        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;

        @BindView(R.id.ll_down)
        public LinearLayout llDown;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
