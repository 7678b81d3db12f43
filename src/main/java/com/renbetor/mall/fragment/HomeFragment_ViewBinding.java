/*
 * Connects HomeFragment's fields and click handler to an inflated layout. The constructor finds
 * the refresh layout, list and two images, and sends clicks on the leader-board image, top button
 * and search button to target.onViewClicked. It keeps the three clickable views so that unbind can
 * remove their listeners and clear the target's fields, and unbind works once only.
 */
package com.renbetor.mall.fragment;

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

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * A non-null target also means the bindings are still live; unbind sets it to null.
     */
    public HomeFragment target;

    public View leaderBoardView;
    public View topView;
    public View searchView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error thrown when the id is missing or the
        // view has the wrong type.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The lookup and the cast are separate steps because the same view also receives a click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_leader_board, "field 'ivLeaderBoard' and method 'onViewClicked'");
        target.ivLeaderBoard = Utils.castView(view, R.id.iv_leader_board, "field 'ivLeaderBoard'", AppCompatImageView.class);
        leaderBoardView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", AppCompatImageView.class);
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_search has no field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws because target was already cleared. Removing the listeners stops the
     * views from holding the fragment through the anonymous listeners.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.rvList = null;
        target.ivLeaderBoard = null;
        target.ivTop = null;

        leaderBoardView.setOnClickListener(null);
        leaderBoardView = null;
        topView.setOnClickListener(null);
        topView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
