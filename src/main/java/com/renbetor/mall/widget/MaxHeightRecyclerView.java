/*
 * Lets a RecyclerView grow with its content only up to a height read from the maxViewHeight
 * attribute; with no positive value it measures normally.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        // No attributes are read here, so mMaxHeight stays 0 and the height is never capped.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The default is the current value, 0. A negative result, such as the match_parent or
        // wrap_content constants, also disables the cap.
        this.mMaxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxViewHeight, mMaxHeight);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (this.mMaxHeight > 0) {
            // The parent's own height spec is replaced. For example, a 300px maximum turns an
            // EXACTLY 800 spec into AT_MOST 300, so the list takes at most 300px and less if its
            // content is shorter.
            heightSpec = MeasureSpec.makeMeasureSpec(this.mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
