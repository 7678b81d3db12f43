package com.renbetor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * The state shown over a list that has nothing to show: a message (with an image when one is
 * given) for an empty list, or the error message with a retry button. Hidden until one of the
 * show calls.
 */
public class UIEmptyView extends LinearLayout {

    public ImageView imageView;
    public TextView textView;
    public Button button;

    public UIEmptyView(Context context) {
        this(context, null);
    }

    public UIEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        imageView = new ImageView(context);
        int size = QMUIDisplayHelper.dp2px(context, 96);
        addView(imageView, new LayoutParams(size, size));

        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = QMUIDisplayHelper.dp2px(context, 12);
        addView(textView, textParams);

        button = new Button(context);
        button.setText("重新加载");
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = QMUIDisplayHelper.dp2px(context, 16);
        addView(button, buttonParams);

        setVisibility(GONE);
    }

    public void showError() {
        show("加载失败，请检查网络后重试", 0, true);
    }

    public void showNotData() {
        showNotData("暂无数据");
    }

    public void showNotData(String text) {
        show(text, 0, false);
    }

    public void showNotData(String text, @DrawableRes int imageRes) {
        show(text, imageRes, false);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setBtnListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    private void show(String text, @DrawableRes int imageRes, boolean withButton) {
        textView.setText(text);
        if (imageRes != 0) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
        button.setVisibility(withButton ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
