/*
 * A banner indicator drawn as a fixed 40 by 20 dp rounded box showing "current/total". It draws
 * nothing when there is at most one page. Colours and text size are plain fields read on each
 * draw.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class RoundIndicator extends BaseIndicator {

    @ColorInt
    public int textColor = 0xFFFFFFFF;

    @ColorInt
    public int backgroundColor = 0x66333333;

    /**
     * Passed straight to Paint.setTextSize, so the unit is pixels, not sp.
     */
    public int textSize = 24;

    public RoundIndicator(Context context) {
        this(context, null);
    }

    public RoundIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With a single page there is nothing to count, so only the base drawing happens.
        if (config.getIndicatorSize() <= 1) {
            return;
        }

        mPaint.setColor(backgroundColor);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), BannerUtils.dp2px(10), BannerUtils.dp2px(10), mPaint);

        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        mPaint.setFakeBoldText(true);

        // Adds 1 to the position, so position 0 of 5 pages shows as "1/5".
        String strIndex = (config.getCurrentPosition() + 1) + "/" + config.getIndicatorSize();
        int strWidth = (int) mPaint.measureText(strIndex);
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // Centres the text box vertically. With height 40, top -30 and bottom 8: (40 - 8 - 30) / 2
        // + 30 = 31, so the glyphs span 1 to 39.
        int baseline = (getMeasuredHeight() - fmi.bottom + fmi.top)/2-fmi.top;

        canvas.drawText(strIndex, (getWidth() - strWidth) / 2f, baseline, mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever super measured, so layout specs never change the size.
        setMeasuredDimension(BannerUtils.dp2px(40), BannerUtils.dp2px(20));
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTextColor(@ColorInt int color) {
        this.textColor = color;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
