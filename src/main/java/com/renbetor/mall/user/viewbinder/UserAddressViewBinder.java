/*
 * Renders AddressBean items as address rows in a MultiType list. Each row shows the name, a masked
 * phone number and the full address. When isDefault is 1, a default badge is shown and the address
 * text is indented. The row, its edit button and its delete icon each report one action to a
 * single listener, as an integer code plus the row's absolute adapter position.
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
import com.renbetor.mall.bean.AddressBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.ClipUtils;

import me.drakeet.multitype.ItemViewBinder;

public class UserAddressViewBinder extends ItemViewBinder<AddressBean, UserAddressViewBinder.ViewHolder> {
    public Activity activity;
    /**
     * Optional; when null, all three taps are ignored.
     */
    public OnAddressActionListener listener;

    public UserAddressViewBinder(Activity activity, OnAddressActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AddressBean item) {
        //名称
        holder.tvName.setText(item.getName());
        //手机
        holder.tvPhone.setText(ClipUtils.maskPhone(item.getPhone()));
        //地址
        //是否默认
        if (item.getIsDefault() == 1) {
            // Only an isDefault value of exactly 1 shows the badge; any other value, including 0,
            // hides it.
            holder.btnDefault.setVisibility(View.VISIBLE);
            // Eight leading spaces are added only together with the visible badge. A value like "A
            // Street" becomes "        A Street".
            holder.tvAddress.setText(String.format("        %s", item.getFullAddress()));
        } else {
            // Both branches set the badge's visibility and the address text, so a recycled row
            // drops both the badge and the indent.
            holder.btnDefault.setVisibility(View.GONE);
            holder.tvAddress.setText(item.getFullAddress());
        }

        // Code 0 is the row tap, 1 the edit button and 2 the delete icon. The position is read
        // when tapped and indexes the whole shared adapter list.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemAction(holder.getAbsoluteAdapterPosition(), 0);
        });
        // Edit action, reported as code 1.
        holder.btnUpdate.setOnClickListener(v -> {
            if (listener != null) listener.onItemAction(holder.getAbsoluteAdapterPosition(), 1);
        });
        // Delete action, reported as code 2.
        holder.ivDelete.setOnClickListener(v -> {
            if (listener != null) listener.onItemAction(holder.getAbsoluteAdapterPosition(), 2);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_phone)
        public AppCompatTextView tvPhone;
        @BindView(R.id.tv_address)
        public AppCompatTextView tvAddress;
        @BindView(R.id.btn_default)
        public QMUIRoundButton btnDefault;
        @BindView(R.id.btn_update)
        public QMUIRoundButton btnUpdate;
        @BindView(R.id.iv_delete)
        public AppCompatImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * type is a plain int rather than an enum, so implementers must switch on 0, 1 and 2 exactly
     * as the click handlers send them.
     */
    public interface OnAddressActionListener {
        //0： item点击；1：编辑；2：删除
        void onItemAction(int position, int type);
    }
}
