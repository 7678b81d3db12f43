/*
 * Wires the views of the user info details screen into UserInfoDetailsActivity fields and routes
 * clicks on eleven views to the activity's single onViewClicked handler, then undoes both in
 * unbind. The two-argument constructor does every lookup against a root view; the one-argument
 * form uses the activity window's decor view as that root. Views that take clicks are also kept in
 * this binding's own fields so unbind can detach their listeners, even for views the activity has
 * no field for. unbind must run at most once after construction; a second call throws.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserInfoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  public UserInfoDetailsActivity activity;

  /**
   * Each ...View field holds a clickable view found in the constructor so unbind can remove its
   * listener and then drop the reference.
   */
  public View ivHeadView;

  public View tvFansNumView;

  public View tvFollowNumView;

  public View tvCollectNumView;

  public View btnFocusView;

  /**
   * This and the next five views are bound for clicks only; the activity has no field for them, so
   * these fields are the only references unbind can use to detach their listeners.
   */
  public View tvUserInfoView;

  public View tvAddFriendView;

  public View tvOrderView;

  public View tvPromoteView;

  public View tvAwardView;

  public View tvSettingView;

  @UiThread
  public UserInfoDetailsActivity_ViewBinding(UserInfoDetailsActivity target) {
    // The decor view is the root of the whole window's view tree, so every id below is searched
    // across the full screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDetailsActivity_ViewBinding(final UserInfoDetailsActivity target, View source) {
    this.activity = target;

    // Reused holder for views that need more than a typed field, such as a click listener.
    View view;
    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Finding the raw view first lets the same instance be cast into the activity field,
    // remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    ivHeadView = view;
    // Every clickable view forwards to the same onViewClicked with itself as the argument, so the
    // handler receives the clicked view and can branch on it; the debouncing listener filters
    // rapid repeated clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", AppCompatTextView.class);
    tvFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum' and method 'onViewClicked'");
    target.tvFollowNum = Utils.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'", AppCompatTextView.class);
    tvFollowNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum' and method 'onViewClicked'");
    target.tvCollectNum = Utils.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'", AppCompatTextView.class);
    tvCollectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are display-only: they get fields but no listeners, so unbind only nulls them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", AppCompatTextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", AppCompatTextView.class);
    target.btnGender = Utils.findRequiredViewAsType(source, R.id.btn_gender, "field 'btnGender'", QMUIRoundButton.class);
    target.btnAddress = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btnAddress'", QMUIRoundButton.class);
    target.btnSchool = Utils.findRequiredViewAsType(source, R.id.btn_school, "field 'btnSchool'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onViewClicked'");
    target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", QMUIRoundButton.class);
    btnFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.clHeadBg = Utils.findRequiredViewAsType(source, R.id.cl_head_bg, "field 'clHeadBg'", ConstraintLayout.class);
    target.ivToolbarHead = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_head, "field 'ivToolbarHead'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.ivPopupHead = Utils.findRequiredViewAsType(source, R.id.iv_popup_head, "field 'ivPopupHead'", AppCompatImageView.class);
    target.tvPopupName = Utils.findRequiredViewAsType(source, R.id.tv_popup_name, "field 'tvPopupName'", AppCompatTextView.class);
    target.tvPopupAccount = Utils.findRequiredViewAsType(source, R.id.tv_popup_account, "field 'tvPopupAccount'", AppCompatTextView.class);
    // Only findRequiredView is used here because no activity field exists for this view, so the
    // cast step is skipped.
    view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'onViewClicked'");
    tvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onViewClicked'");
    tvAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_promote, "method 'onViewClicked'");
    tvPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_award, "method 'onViewClicked'");
    tvAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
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
    // Reading and clearing activity before anything else makes a repeated call hit the null check
    // and throw instead of touching released views.
    UserInfoDetailsActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Releases the activity's references to the bound views.
    target.commonTabView = null;
    target.mContentViewPager = null;
    target.smartRefreshLayout = null;
    target.ivHead = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvCollectNum = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvSign = null;
    target.btnGender = null;
    target.btnAddress = null;
    target.btnSchool = null;
    target.btnFocus = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.clHeadBg = null;
    target.ivToolbarHead = null;
    target.tvTitle = null;
    target.drawerLayout = null;
    target.ivPopupHead = null;
    target.tvPopupName = null;
    target.tvPopupAccount = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // holds the target activity and would otherwise keep it reachable from the view.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvFansNumView.setOnClickListener(null);
    tvFansNumView = null;
    tvFollowNumView.setOnClickListener(null);
    tvFollowNumView = null;
    tvCollectNumView.setOnClickListener(null);
    tvCollectNumView = null;
    btnFocusView.setOnClickListener(null);
    btnFocusView = null;
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvPromoteView.setOnClickListener(null);
    tvPromoteView = null;
    tvAwardView.setOnClickListener(null);
    tvAwardView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
