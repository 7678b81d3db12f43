package com.renbetor.mall.adapter;

import android.view.View;

/**
 * Holds the item click listener that CommonHeadViewbinder calls with the clicked view and its
 * adapter position.
 */
public class CommonRvAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
