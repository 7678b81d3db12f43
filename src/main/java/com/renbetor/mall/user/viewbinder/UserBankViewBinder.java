/*
 * Renders one bank-card row per UserInfo: a masked card number, an optional selection checkbox, a
 * sign or cancel status button, and a delete button. The button look depends on the card's state.
 * With the hideSelect flag from construction set, the checkbox is gone for every row; otherwise
 * only state 1 rows show it. Clicks reach the listener as a position plus an action code: 1 for
 * the checkbox, 2 for the status button, 3 for delete.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.ClipUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @Description: 银行卡
 */
public class UserBankViewBinder extends ItemViewBinder<UserInfo, UserBankViewBinder.ViewHolder> {
    public Activity activity;
    public boolean hideSelect;
    public OnBankActionListener listener;

    public interface OnBankActionListener {
        /**
         * pos is the holder's absolute adapter position at click time, so it can be
         * RecyclerView.NO_POSITION (-1) for a removed row.
         */
        void onAction(int pos, int type);
    }

    public UserBankViewBinder(Activity activity, boolean hideSelect, OnBankActionListener listener) {
        this.activity = activity;
        this.hideSelect = hideSelect;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_bank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo bean) {
        //选择按钮是否显示
        if (hideSelect) {
            holder.cbSelect.setVisibility(View.GONE);
        } else {
            //只有签约生效的才能选择
            holder.cbSelect.setVisibility(bean.getState() == 1 ? View.VISIBLE : View.INVISIBLE);
            // Restores the bean's stored selection, because a recycled holder still carries the
            // check state of its previous row.
            holder.cbSelect.setChecked(bean.isSelect());
        }
        //银行卡号
        holder.tvBankNum.setText(ClipUtils.maskCardNumber(bean.getCardNo()));
        //银行卡签约状态 1:已签约
        if (bean.getState() == 1) {
            // A signed card (state 1) hides delete and offers cancelling, with the status button
            // in its selected state on a light background. Any other state shows delete and offers
            // signing on a pink background.
            holder.btnDelete.setVisibility(View.GONE);
            holder.btnStatus.setText("解约");
            holder.btnStatus.setSelected(true);
            holder.btnStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background_f5f6f8));
        } else {
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnStatus.setText("签约");
            holder.btnStatus.setSelected(false);
            holder.btnStatus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_red_fee7ed));
        }
        holder.cbSelect.setOnClickListener((v) -> {
            // The bean's select flag is updated from the checkbox before the listener runs, so the
            // listener sees the new value.
            bean.setSelect(holder.cbSelect.isChecked());
            listener.onAction(holder.getAbsoluteAdapterPosition(), 1);
        });
        holder.btnStatus.setOnClickListener(v -> {
            if (null != listener) {
                listener.onAction(holder.getAbsoluteAdapterPosition(), 2);
            }
        });

        holder.btnDelete.setOnClickListener(v -> {
            if (null != listener) {
                listener.onAction(holder.getAbsoluteAdapterPosition(), 3);
            }
        });
    }

    /**
     * Holds the four views of a bank-card row, filled by resource id in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_num)
        public AppCompatTextView tvBankNum;
        @BindView(R.id.cb_select)
        public AppCompatCheckBox cbSelect;
        @BindView(R.id.btn_status)
        public QMUIRoundButton btnStatus;
        @BindView(R.id.btn_delete)
        public QMUIRoundButton btnDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
