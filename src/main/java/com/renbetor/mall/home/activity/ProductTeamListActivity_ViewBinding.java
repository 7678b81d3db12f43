/*
 * Connects ProductTeamListActivity's annotated fields and click handler to the views under a root
 * view. The one-argument constructor uses the window's decor view; each required view is looked up
 * by id and cast to its field's type, and the four clickable views route taps through a debouncing
 * listener to onViewClicked. unbind may be called only once: it clears the activity's view fields
 * and removes the click listeners, so those views no longer call into the activity.
 */
package com.renbetor.mall.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonScrollTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductTeamListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private ProductTeamListActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View llRecordView;
    private View llRecordNextView;
    private View btnSearchView;
    private View ivTopView;

    @UiThread
    public ProductTeamListActivity_ViewBinding(ProductTeamListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductTeamListActivity_ViewBinding(ProductTeamListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field, so a layout mismatch fails at bind time.
        target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonScrollTabView.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
        // A view with both a field and a click handler is looked up once and reused for the cast
        // and the listener.
        View view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
        target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        llRecordView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so one double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record_next, "field 'llRecordNext' and method 'onViewClicked'");
        target.llRecordNext = Utils.castView(view, R.id.ll_record_next, "field 'llRecordNext'", LinearLayout.class);
        llRecordNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", QMUIRoundButton.class);
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", AppCompatImageView.class);
        ivTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductTeamListActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTabView = null;
        target.mContentViewPager = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.ivHead = null;
        target.llRecord = null;
        target.llRecordNext = null;
        target.btnSearch = null;
        target.smartRefreshLayout = null;
        target.ivTop = null;

        // Listeners are removed so the views no longer hold anonymous classes that call back into
        // the activity.
        llRecordView.setOnClickListener(null);
        llRecordView = null;
        llRecordNextView.setOnClickListener(null);
        llRecordNextView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        ivTopView.setOnClickListener(null);
        ivTopView = null;
    }
}
