/*
 * A ScrollView that passes every scroll position change to a single optional listener, along with
 * the old and new offsets.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public interface ScrollViewListener
    {
        void onScrolled(ObservableScrollView scrollView,
                        int x, int y, int oldx, int oldy);

    }
    /**
     * Null by default, and setting a new listener replaces the old one.
     */
    public ScrollViewListener mScrollViewListener = null;
    public ObservableScrollView(Context context)
    {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY)
    {
        // super runs first, so the listener sees the view with its scroll state already updated.
        super.onScrollChanged(x, y, oldX, oldY);
        if (mScrollViewListener != null)
        {
            mScrollViewListener.onScrolled(this, x, y, oldX, oldY);
        }
    }

    /**
     * Passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener){
        this.mScrollViewListener = scrollViewListener;

    }
}
