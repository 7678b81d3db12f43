/*
 * Changes how an AppBarLayout reacts to nested scrolling. mScrollEnabled turns off every
 * overridden callback. The other two flags keep a fling from moving the bar while a new touch is
 * under way. onNestedPreScroll sets mNonTouchScrolling when a non-touch (fling) scroll arrives.
 * The next onInterceptTouchEvent copies it into mSkipScroll, which makes the pre-scroll and scroll
 * callbacks skip the base handling, and onStopNestedScroll clears both. On a finger press the base
 * behavior's running scroller is stopped through reflection.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public static final String TAG = "AppBarLayoutBehavior";
    /**
     * True from an intercepted touch that arrived during non-touch scrolling until the nested
     * scroll stops; while true, nested scroll deltas are not passed to the base class.
     */
    public boolean mSkipScroll;
    /**
     * Set when a nested pre-scroll of the non-touch type arrives. It is turned into mSkipScroll at
     * the next intercepted touch event.
     */
    public boolean mNonTouchScrolling;
    /**
     * Compared with the type argument of the nested scroll callbacks; in the nested scrolling API,
     * 1 marks scrolling not driven by a touch, such as a fling.
     */
    public static final int TYPE_NON_TOUCH = 1;

    /**
     * When false, every overridden callback returns at once without calling the base class, so the
     * bar neither intercepts touches nor follows nested scrolls.
     */
    public boolean mScrollEnabled = true;

    public FixAppBarLayoutBehavior() {
        super();
    }



    /**
     * 设置是否可以滚动
     * @param enabled 是否可以滚动
     */
    public void setScrollEnabled(boolean enabled){
        this.mScrollEnabled = enabled;
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Returning false here also skips the fling abort below.
        if(!this.mScrollEnabled){
            return false;
        }
        // Recomputed on every intercepted event, so skipping only lasts while a non-touch scroll
        // is still marked as running.
        mSkipScroll = false;
        if (mNonTouchScrolling) {
            mSkipScroll = true;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // 按下时停止正在进行的惯性滚动
                Field f = getScrollerField();
                // The field is not public, so access must be forced before reading it.
                f.setAccessible(true);
                Object obj = f.get(this);
                // The instanceof check guards against a null field value or a value of another
                // type.
                if (obj instanceof OverScroller) {
                    ((OverScroller) obj).abortAnimation();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // The failure is only printed; the event still goes on to the base class below.
                e.printStackTrace();
            }
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if(!this.mScrollEnabled){
            return;
        }
        // Marks the fling for the next onInterceptTouchEvent. The current call is still processed,
        // unless an earlier intercept already set mSkipScroll.
        if (type == TYPE_NON_TOUCH) {
            mNonTouchScrolling = true;
        }
        if (!mSkipScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if(!this.mScrollEnabled){
            return false;
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        // While disabled, the flags are not reset here, so they keep their last values.
        if(!this.mScrollEnabled){
            return;
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Cleared after the base class finishes, so the next scroll starts with no skipping.
        mNonTouchScrolling = false;
        mSkipScroll = false;
    }

    private Field getScrollerField() throws NoSuchFieldException {
        Field field;
        try {
            // getDeclaredField only sees fields declared on that exact class. The first attempt
            // looks for mScroller two levels above the runtime class. The fallback looks for
            // scroller three levels above this class. If both fail, the exception reaches the
            // caller's catch.
            field = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            field = FixAppBarLayoutBehavior.class.getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
        }
        return field;
    }


    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        // Returning false reports the fling as not consumed by this behavior.
        if(!this.mScrollEnabled){
            return false;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Like onNestedPreScroll, unconsumed scroll is ignored while mSkipScroll is set.
        if(!this.mScrollEnabled){
            return;
        }
        if (!mSkipScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }
}
