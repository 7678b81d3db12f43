package com.renbetor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * A row of stars: shows a rating (setRating) and, unless the layout makes it an indicator, lets the
 * user set one by tapping or dragging.
 */
public class StarView extends AppCompatRatingBar {

    public StarView(Context context) {
        super(context);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The rating as whole stars. */
    public int getIntRating() {
        return Math.round(getRating());
    }
}
