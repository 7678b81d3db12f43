/*
 * Turns each PromoteRes into a numbered row with its key word and a copy button. The activity and
 * listener come in through the constructor. onCreateViewHolder inflates the row and the ViewHolder
 * binds its views, after which onBindViewHolder sets both texts and puts a fresh click handler on
 * the button on every bind.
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
import com.renbetor.mall.bean.response.PromoteRes;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.renbetor.mall.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one promote code row; copy taps are passed to the OnItemClickListener along with the row
 * position.
 */
public class UserPromoteCodeViewBinder extends ItemViewBinder<PromoteRes, UserPromoteCodeViewBinder.ViewHolder> {

    public Activity activity;
    /**
     * May be null; copy taps then do nothing.
     */
    public OnItemClickListener copyListener;

    public UserPromoteCodeViewBinder(Activity activity, OnItemClickListener copyListener) {
        this.activity = activity;
        this.copyListener = copyListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only for layout params.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_promote_code, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PromoteRes item) {
        // Rows are numbered from 1: the item at adapter position 0 shows "1", position 4 shows
        // "5".
        holder.tvNum.setText(String.valueOf((holder.getAbsoluteAdapterPosition() + 1)));
        holder.tvCode.setText(item.getKeyWord());
        // Each bind replaces the previous listener, so a recycled row does not report for the item
        // it showed before.
        holder.btnCopy.setOnClickListener(view -> {
            if (copyListener != null) {
                // The position is read when the tap happens, not at bind time, so it follows
                // inserts and removals made since the row was bound.
                copyListener.onItemClick(holder.getAbsoluteAdapterPosition());
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_num)
        public AppCompatTextView tvNum;
        @BindView(R.id.tv_code)
        public AppCompatTextView tvCode;
        @BindView(R.id.btn_copy)
        public QMUIRoundButton btnCopy;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds tvNum, tvCode and btnCopy; onBindViewHolder relies on all three being set
            // here.
            ButterKnife.bind(this, itemView);
        }
    }
}
