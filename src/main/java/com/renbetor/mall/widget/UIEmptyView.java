/*
 * Builds its image, text and retry button in code and starts hidden. Every public show method goes
 * through show, which sets the text and shows the image only for a non-zero resource id. show also
 * shows the retry button only for the error state, then makes the whole view visible. hide hides
 * only the container and leaves the children as they were last set.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * State view of a list: hidden while the list has rows, a "no data" text (with an optional image)
 * when it has none, and an error text with a retry button when loading failed.
 */
public class UIEmptyView extends LinearLayout {

    public static final String NOT_DATA_TEXT = "暂无数据";
    public static final String ERROR_TEXT = "加载失败";

    public ImageView ivImg;
    public TextView tvText;
    public Button btnRetry;

    public UIEmptyView(Context context) {
        this(context, null);
    }

    public UIEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The children stack vertically and centred, in the order image, text, button.
     */
    public UIEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ivImg = new ImageView(context);
        // The image and the button start gone, so that plain text is all that appears until a
        // caller asks for more.
        ivImg.setVisibility(GONE);
        addView(ivImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvText = new TextView(context);
        tvText.setTextColor(Color.parseColor("#999999"));
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvText.setGravity(Gravity.CENTER);
        addView(tvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        btnRetry = new Button(context);
        btnRetry.setText("重新加载");
        btnRetry.setVisibility(GONE);
        addView(btnRetry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Nothing appears until a show method is called.
        setVisibility(GONE);
    }

    public void showNotData() {
        showNotData(NOT_DATA_TEXT);
    }

    public void showNotData(String text) {
        show(text, 0, false);
    }

    public void showNotData(String text, @DrawableRes int imgResId) {
        show(text, imgResId, false);
    }

    public void showError() {
        show(ERROR_TEXT, 0, true);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** The retry button's action (shown with the error state). */
    public void setBtnListener(View.OnClickListener listener) {
        // The listener stays on the button in every state; the button can only be tapped after
        // showError has made it visible.
        btnRetry.setOnClickListener(listener);
    }

    private void show(String text, int imgResId, boolean retry) {
        tvText.setText(text);
        // A zero id leaves the previous drawable in place rather than clearing it; the next line
        // hides the image instead.
        if (imgResId != 0) {
            ivImg.setImageResource(imgResId);
        }
        ivImg.setVisibility(imgResId != 0 ? VISIBLE : GONE);
        // Only showError passes true, so the no-data states always hide the retry button.
        btnRetry.setVisibility(retry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
