/*
 * Connects HomeExerciseListActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id, assigns the fields, and sets debounced listeners that forward
 * clicks to onViewClicked. unbind runs once, clearing the fields and detaching those listeners.
 */
package com.renbetor.mall.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeExerciseListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which treats null as already cleared.
     */
    public HomeExerciseListActivity target;

    /**
     * Kept only so unbind can remove the click listeners. btn_share_award has no activity field.
     */
    public View viewProductImg;
    public View viewShareAward;

    @UiThread
    public HomeExerciseListActivity_ViewBinding(HomeExerciseListActivity target) {
        // Searches the decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeExerciseListActivity_ViewBinding(final HomeExerciseListActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // One lookup provides both the ivProductImg field and the clickable view.
        view = Utils.findRequiredView(source, R.id.iv_product_img, "field 'ivProductImg' and method 'onViewClicked'");
        target.ivProductImg = Utils.castView(view, R.id.iv_product_img, "field 'ivProductImg'", AppCompatImageView.class);
        viewProductImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // Throws if btn_share_award is missing from the layout, even though only its click is
        // bound.
        View shareAward = Utils.findRequiredView(source, R.id.btn_share_award, "method 'onViewClicked'");
        viewShareAward = shareAward;
        shareAward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeExerciseListActivity target = this.target;
        // A second unbind throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.ivProductImg = null;
        target.rvList = null;

        // Detaching the listeners breaks their reference to the activity held through target.
        viewProductImg.setOnClickListener(null);
        viewProductImg = null;
        viewShareAward.setOnClickListener(null);
        viewShareAward = null;
    }
}
