/*
 * Binds FriendFragment's annotated view fields from an inflated layout, and routes clicks on the
 * two image views to onViewClicked through debounced listeners. unbind reverses this by nulling
 * the fields and detaching the listeners. The binding can be used only once: a second unbind
 * throws.
 */
package com.renbetor.mall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendFragment_ViewBinding implements Unbinder {
    public FriendFragment target;

    /**
     * Kept so unbind can detach the click listeners after the target's own fields have been
     * nulled.
     */
    public View viewIvImg, viewIvPhoto;

    @UiThread
    public FriendFragment_ViewBinding(final FriendFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the layout lacks that id, and the cast
        // is checked against the field's type.
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        viewIvImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", AppCompatImageView.class);
        viewIvPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendFragment target = this.target;
        // The target is cleared first, so a repeated unbind is caught here instead of touching
        // fields that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.commonTabView = null;
        target.mContentViewPager = null;
        target.ivPhoto = null;
        target.smartRefreshLayout = null;

        viewIvImg.setOnClickListener(null);
        viewIvImg = null;
        viewIvPhoto.setOnClickListener(null);
        viewIvPhoto = null;
    }
}
