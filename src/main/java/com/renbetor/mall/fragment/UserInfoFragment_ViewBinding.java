/*
 * Wires the views of one inflated user-info layout to a UserInfoFragment and later undoes that
 * wiring. The constructor looks up each view by resource id in the given root. It stores most of
 * them into the fragment's fields. For every clickable view it installs a debounced listener that
 * forwards to the fragment's single onViewClicked. The binding keeps its own reference to each
 * clickable view so that unbind can detach those listeners and null both sets of references. The
 * expected order is to construct once while the views exist, then call unbind exactly once.
 */
package com.renbetor.mall.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the bound fragment plus one View per click handler, because the listeners must be
 * removable later even for views that the fragment itself never receives.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as the marker that tells a first
   * call from a repeated one.
   */
  public UserInfoFragment target;

  /**
   * Each View field below is kept only so unbind can clear its listener; the views from iv_setting
   * onward exist in this class alone and are never handed to the fragment.
   */
  public View loginView;

  public View headView;

  public View nameView;

  public View withdrawView;

  public View fansNumView;

  public View followNumView;

  public View collectNumView;

  public View settingView;

  public View userInfoView;

  public View allOrdersView;

  public View receiptOrdersView;

  public View evaluteOrdersView;

  public View afterSalesView;

  public View reserveView;

  public View receiptAddressView;

  public View bankView;

  public View finishedView;

  public View awardLayoutView;

  public View couponLayoutView;

  public View couponView;

  public View businessView;

  public View customerServiceView;

  public View addFriendView;

  /**
   * Must run on the UI thread because it touches views and sets listeners. If any id is missing or
   * has the wrong type, the lookup throws, and the constructor aborts with the fragment's fields
   * assigned up to that point and listeners already set on the earlier views.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // The quoted description goes into the exception message when the lookup fails, so it names
    // the fragment field that could not be filled.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", AppCompatImageView.class);
    // One local is reused for every clickable view; each block assigns it, records it in a binding
    // field and attaches the listener before the next lookup replaces it.
    View view;
    // The lookup and the cast are split here because the same View is needed twice: cast for the
    // fragment field, and uncast for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
    // Without this copy, unbind would have no way to reach the view to remove the listener.
    loginView = view;
    // Debouncing means that after one click is delivered, further clicks are dropped until the
    // main thread has run its re-enable step. The flag is shared by every such listener, so two
    // quick taps on different views produce only one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same method with the tapped view, so onViewClicked must tell
        // the buttons apart itself, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views get no listener and no binding field; unbind only has to null them in the
    // fragment.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", AppCompatTextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", QMUIRoundButton.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three buttons are bound as plain fields with no click handling, unlike btn_reserve
    // further down, which is clickable.
    target.btnReserveNum = Utils.findRequiredViewAsType(source, R.id.btn_reserve_num, "field 'btnReserveNum'", QMUIRoundButton.class);
    target.btnReceiptNum = Utils.findRequiredViewAsType(source, R.id.btn_receipt_num, "field 'btnReceiptNum'", QMUIRoundButton.class);
    target.btnEvaluteNum = Utils.findRequiredViewAsType(source, R.id.btn_evalute_num, "field 'btnEvaluteNum'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", AppCompatTextView.class);
    fansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum' and method 'onViewClicked'");
    target.tvFollowNum = Utils.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'", AppCompatTextView.class);
    followNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum' and method 'onViewClicked'");
    target.tvCollectNum = Utils.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'", AppCompatTextView.class);
    collectNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", AppCompatTextView.class);
    target.btnGender = Utils.findRequiredViewAsType(source, R.id.btn_gender, "field 'btnGender'", QMUIRoundButton.class);
    target.btnAddress = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btnAddress'", QMUIRoundButton.class);
    target.btnSchool = Utils.findRequiredViewAsType(source, R.id.btn_school, "field 'btnSchool'", QMUIRoundButton.class);
    target.tvAwardMoney = Utils.findRequiredViewAsType(source, R.id.tv_award_money, "field 'tvAwardMoney'", AppCompatTextView.class);
    target.tvMTCoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_mt_coin_money, "field 'tvMTCoinMoney'", AppCompatTextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", AppCompatTextView.class);
    // Here the description names only the method, since no fragment field receives this view; a
    // missing id fails with a message about onViewClicked instead.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_info, "method 'onViewClicked'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    allOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Container layouts such as ll_receipt, ll_evalute, ll_award and ll_coupon are clickable as a
    // whole, so a tap anywhere inside them that a child does not consume reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_receipt, "method 'onViewClicked'");
    receiptOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evalute, "method 'onViewClicked'");
    evaluteOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sales, "method 'onViewClicked'");
    afterSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reserve, "method 'onViewClicked'");
    reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receipt_address, "method 'onViewClicked'");
    receiptAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "method 'onViewClicked'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finished, "method 'onViewClicked'");
    finishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_award, "method 'onViewClicked'");
    awardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // ll_coupon and tv_coupon both forward clicks, so onViewClicked can receive either view for
    // what may be the same area of the screen.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onViewClicked'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business, "method 'onViewClicked'");
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last lookup; only when it succeeds has every field and listener in this class
    // been set, which unbind relies on because it dereferences every stored View without checks.
    view = Utils.findRequiredView(source, R.id.btn_add_friend, "method 'onViewClicked'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses overriding this must call through, or the fragment fields and listeners stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second call finds target already null and fails fast instead of dereferencing the View
    // fields it cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the loops below, so if anything later throws, a repeated unbind still reports
    // the bindings as cleared.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not touch them without a null check.
    target.smartRefreshLayout = null;
    target.ivRank = null;
    target.tvLogin = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvAccountBalance = null;
    target.btnWithdraw = null;
    target.btnReserveNum = null;
    target.btnReceiptNum = null;
    target.btnEvaluteNum = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvCollectNum = null;
    target.tvSign = null;
    target.btnGender = null;
    target.btnAddress = null;
    target.btnSchool = null;
    target.tvAwardMoney = null;
    target.tvMTCoinMoney = null;
    target.tvCouponNum = null;

    // Each anonymous listener captured the fragment as a final local, so leaving it attached would
    // keep the fragment reachable through the view for as long as the view lives.
    loginView.setOnClickListener(null);
    loginView = null;
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    fansNumView.setOnClickListener(null);
    fansNumView = null;
    followNumView.setOnClickListener(null);
    followNumView = null;
    collectNumView.setOnClickListener(null);
    collectNumView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    allOrdersView.setOnClickListener(null);
    allOrdersView = null;
    receiptOrdersView.setOnClickListener(null);
    receiptOrdersView = null;
    evaluteOrdersView.setOnClickListener(null);
    evaluteOrdersView = null;
    afterSalesView.setOnClickListener(null);
    afterSalesView = null;
    reserveView.setOnClickListener(null);
    reserveView = null;
    receiptAddressView.setOnClickListener(null);
    receiptAddressView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    finishedView.setOnClickListener(null);
    finishedView = null;
    awardLayoutView.setOnClickListener(null);
    awardLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    // After the last view is released, the binding references nothing, and the only valid thing
    // left to do with it is drop it.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
  }
}
