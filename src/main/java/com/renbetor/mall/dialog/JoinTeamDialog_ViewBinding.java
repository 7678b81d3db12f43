/*
 * Binds a JoinTeamDialog to its views. It writes the avatar, title and reward views into the
 * dialog's fields, and attaches debouncing click listeners to the cancel and submit views, which
 * forward to onViewClicked. It keeps the listener views so unbind can detach them; unbind also
 * nulls the three fields and may be called only once.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;

public class JoinTeamDialog_ViewBinding implements Unbinder {
  public JoinTeamDialog target;

  public View cancelView;

  public View submitView;

  @UiThread
  public JoinTeamDialog_ViewBinding(JoinTeamDialog target) {
      this(target, target.getWindow().getDecorView())
      ;
  }

  @UiThread
  public JoinTeamDialog_ViewBinding(JoinTeamDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // keep these ids and types.
    target.ivFirstImg = Utils.findRequiredViewAsType(source, R.id.iv_first_img, "field 'ivFirstImg'", ShapeableImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The debounce stops a quick double tap on submit from sharing twice.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinTeamDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.ivFirstImg = null;
    target.tvTitle = null;
    target.tvRewardMoney = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
