/*
 * Binds InvoiceBean items into rows with a select icon, the invoice type and the title.
 * onBindViewHolder sets the icon from isSelect and the type text from invoiceType, then wires two
 * clicks. The icon click reports the row position to the OnItemClickListener, and the name click
 * opens UserInvoiceUpdateActivity with the bean. This binder only displays isSelect and never
 * changes it; any change of selection is left to the listener.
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
import com.renbetor.mall.bean.InvoiceBean;
import com.renbetor.mall.user.activity.UserInvoiceUpdateActivity;

import com.renbetor.mall.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class UserInvoiceViewBinder extends ItemViewBinder<InvoiceBean, UserInvoiceViewBinder.ViewHolder> {

    public OnItemClickListener listener;
    public Activity activity;

    public UserInvoiceViewBinder(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    @NonNull
    public UserInvoiceViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_invoice, parent, false);
        return new UserInvoiceViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull UserInvoiceViewBinder.ViewHolder viewHolder, @NonNull InvoiceBean bean) {

        // Selected items show ic_selected and others show ic_unselected. The icon is set on every
        // bind, so a recycled row never keeps an old one.
        viewHolder.ivSelect.setImageResource(bean.isSelect() ? R.mipmap.ic_selected : R.mipmap.ic_unselected);
        // invoiceType 1 shows the electronic ordinary invoice label. Any other value, including 0,
        // shows the VAT special invoice label.
        viewHolder.tvType.setText(bean.getInvoiceType() == 1 ? "电子普通发票" : "增值税专用发票");

        // The title follows a prefix that ends in a full-width colon, and a null title prints as
        // "null".
        viewHolder.tvName.setText(String.format("抬头：%s", bean.getTitle()));
        viewHolder.ivSelect.setOnClickListener(v -> {
            // Tapping an icon that is already selected, or tapping with no listener set, does
            // nothing. The listener therefore hears only of taps on unselected rows.
            if (null != listener && !bean.isSelect()) {
                listener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
        viewHolder.tvName.setOnClickListener(v -> {
            //编辑发票
            UserInvoiceUpdateActivity.start(activity, bean);
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        public AppCompatImageView ivSelect;
        @BindView(R.id.tv_type)
        public AppCompatTextView tvType;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
