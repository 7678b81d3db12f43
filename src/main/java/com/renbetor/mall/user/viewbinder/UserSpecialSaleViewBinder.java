/*
 * Binds ProductBean items into special-sale rows for a multitype RecyclerView adapter and keeps a
 * live countdown on them. Each bind records the holder's adapter position and adds the holder to
 * viewHolders once. refreshCountdownTimes then walks that list, re-reads each position and
 * rewrites only the countdown text from the adapter's current item. Order state chooses between
 * the live countdown and a fixed expiry time. Tapping a row opens the product details screen,
 * while the submit button reports the clicked position to the supplied listener.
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
import com.renbetor.mall.home.activity.ProductDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.renbetor.mall.listener.OnItemClickListener;
import app.util.DateUtils2;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class UserSpecialSaleViewBinder extends ItemViewBinder<ProductBean, UserSpecialSaleViewBinder.ViewHolder> {

    /**
     * Every holder this binder has bound, each added once thanks to the contains check; this class
     * never removes entries, so refreshCountdownTimes must check each one's position.
     */
    public List<ViewHolder> viewHolders = new ArrayList<>();
    public Activity activity;
    public OnItemClickListener clickListener;

    public UserSpecialSaleViewBinder(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.clickListener = listener;
    }

    public List<ViewHolder> getViewHolders() {
        return viewHolders;
    }

    /**
     * Meant to be called repeatedly from a timer; each holder's text comes from the item at its
     * current adapter position.
     */
    public void refreshCountdownTimes() {
        for (int i = 0; i < viewHolders.size(); i++) {
            ViewHolder holder = viewHolders.get(i);
            // Positions are re-read on each tick because inserts, removals and moves shift them
            // after binding; a holder bound at 4 sits at 3 once an earlier row is removed.
            ViewHolder.updatePosition(holder, holder.getAbsoluteAdapterPosition());
            int position = ViewHolder.getPosition(holder);
            // Reads the item list through getAdapter().getItems() and casts it to ProductBean; holders
            // without a position or beyond the current list size are skipped.
            if (position == RecyclerView.NO_POSITION || position >= getAdapter().getItems().size()) {
                continue;
            }
            holder.tvCountdownTime.setText(
                    ((ProductBean) getAdapter().getItems().get(position)).getCountTimeString());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflates with the parent's context and passes the parent only for layout params;
        // attachToRoot false leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_special_sale, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ProductBean product) {
        // Position and registration come first so a refresh can update this row right after the
        // bind.
        ViewHolder.updatePosition(viewHolder, viewHolder.getAbsoluteAdapterPosition());
        if (!viewHolders.contains(viewHolder)) {
            viewHolders.add(viewHolder);
        }
        viewHolder.tvStatus.setText(product.getOrderType() == 1 ? "抢购" : "开团");
        // The size argument is 10 dp converted to pixels, for example 30 px at density 3.0.
        ImageLoader.loadRoundedDefault(product.getThumb(), QMUIDisplayHelper.dp2px(activity, 10), viewHolder.ivImg);
        viewHolder.tvName.setText(product.getProductName());
        viewHolder.tvSpikePrice.setText(product.getSalePrice());
        // Order state 0 shows the button and live countdown and hides the fixed time; other states
        // do the reverse, and INVISIBLE keeps the hidden views' layout space.
        viewHolder.btnSubmit.setVisibility(product.getOrderState() == 0 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.tvCountdownTime.setVisibility(product.getOrderState() == 0 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.tvTime.setVisibility(product.getOrderState() == 0 ? View.INVISIBLE : View.VISIBLE);
        // States other than 0 and 5 clear the flag and leave the time text from whatever item this
        // holder showed before.
        switch (product.getOrderState()) {
            case 0:
                viewHolder.tvCountdownTimeFlag.setText("即将失效：");
                viewHolder.tvCountdownTime.setText(product.getCountTimeString());
                break;
            case 5:
                viewHolder.tvCountdownTimeFlag.setText("失效时间：");
                // A null or empty invalid time leaves tvTime untouched rather than going to the
                // date converter.
                if (!TextUtils.isEmpty(product.getInvalidTime())) {
                    viewHolder.tvTime.setText(DateUtils2.convertDateFormat(product.getInvalidTime(), DateUtils2.dateTimeFormat, DateUtils2.dashDateMinute));
                }
                break;
            default:
                viewHolder.tvCountdownTimeFlag.setText("");
                break;
        }
        // The lambda captures this bind's product, so a tap opens the item last bound to the row.
        viewHolder.itemView.setOnClickListener(v -> ProductDetailsActivity.launch(activity, product.getProductId(), product.getEventId(), product.getEventBatchId()));
        viewHolder.btnSubmit.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at click time, so it matches the row's current place; it
                // can be NO_POSITION (-1), which is passed on unchanged.
                clickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        public AppCompatTextView tvStatus;
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;
        @BindView(R.id.tv_warn)
        public AppCompatTextView tvWarn;
        @BindView(R.id.tv_countdown_time_flag)
        public AppCompatTextView tvCountdownTimeFlag;
        @BindView(R.id.tv_countdown_time)
        public AppCompatTextView tvCountdownTime;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.btn_submit)
        public QMUIRoundButton btnSubmit;

        // Adapter position recorded at bind and refresh time, used to refresh the countdown text
        public int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields before any bind code reads them.
            ButterKnife.bind(this, itemView);
        }

        private void setPosition(int position) {
            this.position = position;
        }

        /**
         * The binder stores and reads the position only through these static wrappers.
         */
        public static void updatePosition(ViewHolder holder, int position) {
            holder.setPosition(position);
        }

        public static int getPosition(ViewHolder item) {
            return item.position;
        }
    }
}
