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

import common.core.base.listener.CopyListener;

import k.a.a.e_2;

/**
 * Binds one promote code row; copy taps are passed to the CopyListener along with the row
 * position.
 */
public class UserPromoteCodeViewBinder extends e_2<PromoteRes, UserPromoteCodeViewBinder.ViewHolder> {

    public Activity activity;
    public CopyListener copyListener;

    public UserPromoteCodeViewBinder(Activity activity, CopyListener copyListener) {
        this.activity = activity;
        this.copyListener = copyListener;
    }

    @NonNull
    @Override
    public ViewHolder a(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_promote_code, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void a(@NonNull ViewHolder holder, @NonNull PromoteRes item) {
        // The shown number starts at 1, so adapter position 0 is shown as "1".
        holder.tvNum.setText(String.valueOf((holder.getAbsoluteAdapterPosition() + 1)));
        holder.tvCode.setText(item.getKeyWord());
        // A new listener is set on every bind, which replaces the one from the row's earlier item
        // when views are recycled.
        holder.btnCopy.setOnClickListener(view -> {
            if (copyListener != null) {
                // The position is read at click time, not at bind time, so it is still right after
                // items move; it can be NO_POSITION (-1) if the row is being removed.
                copyListener.onCopy(holder.getAbsoluteAdapterPosition());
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
            ButterKnife.bind(this, itemView);
        }
    }
}
