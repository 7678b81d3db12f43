/*
 * Renders a vertical timeline of logistics steps, one ExpressBean per row: the step text, its
 * time, a status icon, and connector lines above and below the dot. The row's adapter position
 * decides which connectors show. A private helper can turn digit runs inside a text view into
 * colored spans.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ExpressBean;

import app.util.ValidateUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @Description: 物流
 */
public class UserExpressViewBinder extends ItemViewBinder<ExpressBean, UserExpressViewBinder.ViewHolder> {
    public Activity activity;

    public UserExpressViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_express, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ExpressBean bean) {
        // The first row hides the line above its dot. INVISIBLE keeps that space, so the dot stays
        // in the same place as on other rows.
        holder.viewLineTop.setVisibility(holder.getAbsoluteAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
        // The last row drops the line below its dot. For example, with 4 items, row 0 has no top
        // line and row 3 has no bottom line.
        holder.viewLine.setVisibility(holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.tvContext.setText(bean.getContext());
        holder.tvTime.setText(bean.getCreateTime());
        //根据状态展示不同的图标
        if (bean.getStatus() == 3) {
            // Status 3 gets the final-step icon; every other status gets the grey dot.
            holder.ivOval.setImageResource(R.mipmap.ic_express_final);
        } else {
            holder.ivOval.setImageResource(R.drawable.oval_grey_12dp);
        }
    }

    /**
     * 将电话号码设置成可点击的
     */
    private void linkPhoneNumbers(TextView textView, String content) {
        // Each regex match in content gets a span drawn in the red color resource with no
        // underline, and the result replaces the view's text.
        SpannableString spannableString = new SpannableString(content);
        //正则表达式
        String regEx = "\\d{7,18}|\\d{3,4}-\\d{7,18}|\\d{5,6}-\\d{3,6}|(\\d{3,6}-){2,3}\\d{3,6}";
        //提取数字和-
        List<String> matches = ValidateUtils.findMatches(content, regEx);
        // The pattern accepts any of these: 7 to 18 digits alone; 3 to 4 digits, a dash, then 7 to
        // 18 digits; 5 to 6 digits, a dash, then 3 to 6 digits; or 3 to 4 dash-joined groups of 3
        // to 6 digits.
        if (matches.size() > 0) {
            for (int i = 0; i < matches.size(); i++) {
                // indexOf returns the first occurrence, so a number that appears twice gets every
                // one of its spans on its first copy.
                int index = content.indexOf(matches.get(i));
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // getColor with a theme argument needs API level 23 or higher.
                        ds.setColor(activity.getResources().getColor(R.color.color_red_f71718, null));
                        ds.setUnderlineText(false);
                    }
                };
                // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a match stays
                // outside the span.
                spannableString.setSpan(clickableSpan, index, index + matches.get(i).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
        //这里如果不设置，会没有效果
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Holds the five views of a timeline row, filled by resource id in the constructor.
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
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
