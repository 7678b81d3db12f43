/*
 * Wires the reserve-list activity's views to its fields. The constructor looks up four required
 * views under the given root and stores them in the activity. It also attaches a debounced click
 * listener to the rule text, which forwards to the activity's onViewClicked. unbind reverses this
 * by nulling those fields and detaching the listener, and it may run only once.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserReserveListActivity_ViewBinding implements Unbinder {
    public UserReserveListActivity target;
    /**
     * Held separately from the activity's tvRule field so unbind can still detach the click
     * listener after that field has been cleared.
     */
    public View viewTvRule;

    @UiThread
    public UserReserveListActivity_ViewBinding(UserReserveListActivity userReserveListActivity) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(userReserveListActivity, userReserveListActivity.getWindow().getDecorView());
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UserReserveListActivity userReserveListActivity = this.target;
        if (userReserveListActivity == null) {
            // A second call throws because the first call nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userReserveListActivity.smartRefreshLayout = null;
        userReserveListActivity.commonTabView = null;
        userReserveListActivity.mContentViewPager = null;
        userReserveListActivity.tvRule = null;
        this.viewTvRule.setOnClickListener(null);
        this.viewTvRule = null;
    }

    @UiThread
    public UserReserveListActivity_ViewBinding(final UserReserveListActivity userReserveListActivity, View view) {
        this.target = userReserveListActivity;
        userReserveListActivity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        userReserveListActivity.commonTabView = Utils.findRequiredViewAsType(view, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
        userReserveListActivity.mContentViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
        // A single lookup serves both the tvRule field and the click handler, which is why the
        // error description names both.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
        userReserveListActivity.tvRule = Utils.castView(findRequiredView, R.id.tv_rule, "field 'tvRule'", AppCompatTextView.class);
        this.viewTvRule = findRequiredView;
        // The debouncing base class drops rapid repeat clicks before doClick forwards the view to
        // the activity.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                userReserveListActivity.onViewClicked(view2);
            }
        });
    }
}
