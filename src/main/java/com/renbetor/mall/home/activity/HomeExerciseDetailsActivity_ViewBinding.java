/*
 * Connects HomeExerciseDetailsActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id under a root view, assigns it to the activity's field, and
 * attaches debounced click listeners that forward to onViewClicked. unbind reverses this once,
 * nulling the fields and detaching the listeners.
 */
package com.renbetor.mall.home.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class HomeExerciseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    public HomeExerciseDetailsActivity target;

    /**
     * These keep the clickable views so unbind can detach their listeners. iv_promote has no
     * activity field, so viewPromote is the only reference to it.
     */
    public View viewInviteFriend;
    public View viewPromote;

    @UiThread
    public HomeExerciseDetailsActivity_ViewBinding(HomeExerciseDetailsActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeExerciseDetailsActivity_ViewBinding(final HomeExerciseDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerViewPager'", BannerViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvProgressNum = Utils.findRequiredViewAsType(source, R.id.tv_progress_num, "field 'tvProgressNum'", AppCompatTextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", AppCompatTextView.class);
        View view;
        // One lookup serves both the tvInviteFriend field and the click listener on the same view.
        view = Utils.findRequiredView(source, R.id.tv_invite_friend, "field 'tvInviteFriend' and method 'onViewClicked'");
        target.tvInviteFriend = Utils.castView(view, R.id.tv_invite_friend, "field 'tvInviteFriend'", AppCompatTextView.class);
        viewInviteFriend = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one
        // has been re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
        View promote = Utils.findRequiredView(source, R.id.iv_promote, "method 'onViewClicked'");
        viewPromote = promote;
        promote.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeExerciseDetailsActivity target = this.target;
        // A second unbind throws instead of failing on already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.tvName = null;
        target.ivHead = null;
        target.bannerViewPager = null;
        target.progressBar = null;
        target.tvProgressNum = null;
        target.tvFlag = null;
        target.tvInviteFriend = null;
        target.rvList = null;
        target.emptyView = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        viewInviteFriend.setOnClickListener(null);
        viewInviteFriend = null;
        viewPromote.setOnClickListener(null);
        viewPromote = null;
    }
}
