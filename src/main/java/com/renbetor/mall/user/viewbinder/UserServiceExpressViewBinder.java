/*
 * Renders one step of an after-sale service timeline from a ServiceDetailRes in a RecyclerView
 * list driven by the MultiType library. onCreateViewHolder inflates the item layout, and the
 * ViewHolder binds its views through ButterKnife. onBindViewHolder sets the connector lines from
 * the item's position in the adapter, shows the optional description and the time, and picks the
 * step text and dot colour from the service state and service type. The grey dot is the default,
 * and states 5, 6 and 7 switch it to yellow.
 */
package com.renbetor.mall.user.viewbinder;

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
import com.renbetor.mall.bean.response.ServiceDetailRes;

import me.drakeet.multitype.ItemViewBinder;

public class UserServiceExpressViewBinder extends ItemViewBinder<ServiceDetailRes, UserServiceExpressViewBinder.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_service_express, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ServiceDetailRes item) {
        // The top connector is made invisible rather than gone on the first row, so the row keeps
        // its layout while no line leads into the first step.
        holder.viewLineTop.setVisibility(holder.getAbsoluteAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        // The lower line is removed entirely on the last row. For example, with 4 items the row at
        // position 3 has no line below it. The item count is read at bind time.
        holder.viewLine.setVisibility(holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // An empty or null description removes the view instead of leaving a blank gap.
        holder.tvDescription.setVisibility(!TextUtils.isEmpty(item.getDescription()) ? View.VISIBLE : View.GONE);
        holder.tvDescription.setText(item.getDescription());
        holder.tvTime.setText(item.getCreateTime());
        // The dot is reset to grey on every bind because holders are recycled, and only the
        // final-state cases below override it.
        holder.ivOval.setImageResource(R.drawable.oval_grey_12dp);
        // States 1 and 2 use different wording when the service type is 3. States 3 and 4 show the
        // inbound and outbound waybill numbers. A state not listed here sets no text.
        switch (item.getServiceState()) {
            case 1:
                if (item.getServiceType() == 3) {
                    holder.tvContext.setText("您的退款申请已提交");
                } else {
                    holder.tvContext.setText("您已提交售后申请");
                }
                break;
            case 2:
                if (item.getServiceType() == 3) {
                    holder.tvContext.setText("商家同意了您的申请");
                } else {
                    holder.tvContext.setText("商家同意了您的请求");
                }
                break;
            case 3:
                holder.tvContext.setText(String.format("您已寄回商品，运单号：%s", item.getInExpressNo()));
                break;
            case 4:
                holder.tvContext.setText(String.format("更换商品已发出，运单号：%s", item.getOutExpressNo()));
                break;
            // State 5 picks its message by service type 1, 2 or 3. Any other type sets no text,
            // but the dot still turns yellow.
            case 5:
                switch (item.getServiceType()) {
                    case 1:
                        holder.tvContext.setText("审核完成，退款成功");
                        break;
                    case 2:
                        holder.tvContext.setText("审核完成，换货成功");
                        break;
                    case 3:
                        holder.tvContext.setText("您的申请已完成");
                        break;
                }
                holder.ivOval.setImageResource(R.drawable.oval_yellow_12dp);
                break;
            case 6:
                holder.tvContext.setText("商家拒绝了您的请求");
                holder.ivOval.setImageResource(R.drawable.oval_yellow_12dp);
                break;
            case 7:
                holder.tvContext.setText("您已取消售后");
                holder.ivOval.setImageResource(R.drawable.oval_yellow_12dp);
                break;
        }

    }

    /**
     * Holds the six views of one timeline row. The fields are public so the binding class in the
     * same package can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_line_top)
        public View viewLineTop;
        @BindView(R.id.iv_oval)
        public AppCompatImageView ivOval;
        @BindView(R.id.view_line)
        public View viewLine;
        @BindView(R.id.tv_context)
        public AppCompatTextView tvContext;
        @BindView(R.id.tv_description)
        public AppCompatTextView tvDescription;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every field once per holder, before any
            // onBindViewHolder call reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
