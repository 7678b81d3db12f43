/*
 * Draws the switch itself and flips it on a tap. The constructor makes the view clickable and
 * installs a click listener that toggles checked, asks for a redraw, then calls onChangedListener
 * if one is set. setCheck only stores the value and redraws. onDraw reads checked on each pass to
 * pick the track colour and the knob's side.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * On/off switch drawn as a rounded track with a round knob. A tap flips it and tells the
 * listener; setCheck changes it without telling.
 */
public class SwitchButton extends View {

    @ColorInt
    public int onColor = 0xFFE5322D;

    @ColorInt
    public int offColor = 0xFFCCCCCC;

    @ColorInt
    public int knobColor = 0xFFFFFFFF;

    public boolean checked;

    public OnChangedListener onChangedListener;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The toggling lives in this view's own click listener, so a later setOnClickListener from
     * outside replaces it.
     */
    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> {
            // The state flips before the listener is called, so onChanged receives the new value.
            checked = !checked;
            invalidate();
            if (onChangedListener != null) {
                onChangedListener.onChanged(this, checked);
            }
        });
    }

    public void setCheck(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChoose() {
        return checked;
    }

    public void setOnChangedListener(OnChangedListener onChangedListener) {
        this.onChangedListener = onChangedListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // The track fills the whole view, and corner radii of half the height make its ends
        // semicircles.
        track.set(0, 0, getWidth(), height);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(track, height / 2, height / 2, paint);

        // The knob is inset by a tenth of the height: for a view 40 px tall, radius = 20 - 4 = 16.
        float radius = height / 2 - height / 10;
        // The knob's centre sits half a height in from the chosen end; for width 100 and height
        // 40, on gives x = 80 and off gives x = 20.
        float cx = checked ? getWidth() - height / 2 : height / 2;
        paint.setColor(knobColor);
        canvas.drawCircle(cx, height / 2, radius, paint);
    }

    public interface OnChangedListener {
        void onChanged(View v, boolean isChecked);
    }
}
