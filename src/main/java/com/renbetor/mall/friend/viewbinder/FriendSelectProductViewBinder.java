/*
 * Shows a selectable product row with its thumbnail, name, sale price, reward amount and checkbox.
 * The checked state comes from a shared set that the caller supplies through setSelectedProducts.
 * When nine products are already selected, a checkbox tap is reverted. Otherwise the tap writes
 * the new state into the product and passes the product to the listener, which is left to update
 * the set. Tapping the image opens the product details screen.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductDetailsActivity;
import com.renbetor.mall.listener.GenericListener;

import app.util.ImageLoader;
import app.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.LinkedHashSet;

import me.drakeet.multitype.ItemViewBinder;

public class FriendSelectProductViewBinder extends ItemViewBinder<ProductBean, FriendSelectProductViewBinder.ViewHolder> {
    public Activity activity;
    public GenericListener listener;
    /**
     * Supplied by the caller and only read here; null is treated like an empty set.
     */
    public LinkedHashSet<ProductBean> selectedProducts;

    public FriendSelectProductViewBinder(Activity activity, GenericListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setSelectedProducts(LinkedHashSet<ProductBean> selectedProducts) {
        this.selectedProducts = selectedProducts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_select_product, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ProductBean item) {
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity, 8), viewHolder.ivImg);
        viewHolder.tvName.setText(item.getProductName());
        viewHolder.tvSpikePrice.setText(item.getSalePrice());
        // The reward amount is shown after a fixed label and a yuan sign.
        viewHolder.tvAward.setText(String.format("红包¥%s", item.getRebateAmount()));

        // Rows are recycled, so the checkbox is reset on every bind; the membership test relies on
        // ProductBean's equality.
        if (selectedProducts == null || selectedProducts.isEmpty()) {
            viewHolder.cbSelect.setChecked(false);
        } else {
            viewHolder.cbSelect.setChecked(selectedProducts.contains(item));
        }


        viewHolder.cbSelect.setOnClickListener(view -> {
            // At most 9 products can be selected
            if (viewHolder.cbSelect.isChecked() && selectedProducts != null && selectedProducts.size() == 9) {
                // The checkbox has already toggled by the time the listener runs, so checked means
                // the user is adding one; with 9 already selected, e.g. a tenth tap, it is
                // unchecked again and a toast is shown.
                viewHolder.cbSelect.setChecked(false);
                ToastUtils.showToast((CharSequence) "商品已满9件");
            } else {
                // Unchecking always reaches this branch; the product's own select flag is updated
                // to match the box before the listener sees it.
                item.setSelect(viewHolder.cbSelect.isChecked());
                listener.clickListener(item);
            }
        });

        viewHolder.ivImg.setOnClickListener(view -> {
            // Passes the product, event and event batch ids to the details screen.
            ProductDetailsActivity.launch(activity, item.getProductId(), item.getEventId(), item.getEventBatchId());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_spike_price_flag)
        public AppCompatTextView tvSpikePriceFlag;
        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;
        @BindView(R.id.tv_award)
        public AppCompatTextView tvAward;
        @BindView(R.id.cb_select)
        public AppCompatCheckBox cbSelect;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
