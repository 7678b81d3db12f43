/*
 * Adds solid-colour dividers between RecyclerView items. getItemOffsets reserves space (a top gap
 * for linear lists, a bottom gap for grids) and onDraw paints a bar of the divider height above
 * each visible child except the first. Height comes from a dimension resource and colour from a
 * colour resource, with defaults used by the shorter constructors.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable mDivider;

    public int mDividerHeight;

    public final Rect mBounds = new Rect();

    public MyItemDecoration(Context context) {
        this(context, R.dimen.light_line_size);
    }

    public MyItemDecoration( Context context, @DimenRes int dimenResId) {
        this(context, dimenResId, R.color.color_eeeeee);
    }

    public MyItemDecoration( Context context, @DimenRes int dimenResId, @ColorRes int colorResId ) {
        // Casting truncates the pixel value, so 1.5px becomes 1 and anything below 1px becomes 0.
        this.mDividerHeight = (int) context.getResources().getDimension(dimenResId);
        this.mDivider = new ColorDrawable( ContextCompat.getColor( context, colorResId) );
    }

    private void drawVertical(Canvas canvas, RecyclerView recyclerView) {
        canvas.save();
        int left;
        int right;
        // When clipping to padding, the canvas is clipped to the padded area so dividers never run
        // into the padding.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            left = 0;
            right = recyclerView.getWidth();
        }

        int childCount = recyclerView.getChildCount();
        // Starts at 1, so no divider is drawn above whichever child is first on screen.
        for (int i = 1; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            recyclerView.getDecoratedBoundsWithMargins(child, mBounds);
            final ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar sits just above the child's top margin. For example, top 100, margin 0 and
            // height 1 give bounds from 99 to 100.
            final int top = child.getTop() - layoutParams.topMargin - mDividerHeight;
            final int bottom = child.getTop() - layoutParams.topMargin;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Grids get the gap at the bottom of every item, including the first.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else if (mDivider == null || position == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, mDividerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn before a layout manager is attached.
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        drawVertical(c, parent);
    }

}
