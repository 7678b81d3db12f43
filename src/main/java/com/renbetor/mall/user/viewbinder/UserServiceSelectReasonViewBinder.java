/*
 * Draws one return or refund reason from a ServiceDetailRes.ReasonBean as a selectable row.
 * onBindViewHolder writes the reason name and copies the bean's select flag onto the marker view's
 * selected state. Row clicks go to the listener with the adapter position. The row changes no
 * state itself, so the listener's owner must update the beans and refresh the list before a new
 * choice appears.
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
import com.renbetor.mall.bean.response.ServiceDetailRes;

import com.renbetor.mall.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class UserServiceSelectReasonViewBinder extends ItemViewBinder<ServiceDetailRes.ReasonBean, UserServiceSelectReasonViewBinder.ViewHolder> {

    public Activity activity;
    public OnItemClickListener clickListener;

    public UserServiceSelectReasonViewBinder(Activity activity, OnItemClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_service_select_reason, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServiceDetailRes.ReasonBean item) {
        holder.tvName.setText(item.getReasonName());
        // setSelected lets a state-dependent drawable or colour on the marker show the choice
        // without changing any text.
        holder.tvSelect.setSelected(item.isSelect());
        // The listener is set again on every bind, replacing the one left from the holder's
        // previous item.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null){
                clickListener.onItemClick(holder.getAdapterPosition());
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_select)
        public AppCompatTextView tvSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
