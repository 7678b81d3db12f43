/*
 * Connects UserTeamRulesActivity's tvNum field to the view with id tv_num, looked up under the
 * given root or the window's decor view by default. unbind clears both the field and the target,
 * and a second call throws IllegalStateException.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserTeamRulesActivity_ViewBinding implements Unbinder {
  public UserTeamRulesActivity target;

  @UiThread
  public UserTeamRulesActivity_ViewBinding(UserTeamRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTeamRulesActivity_ViewBinding(UserTeamRulesActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed tv_num view throws at bind time rather than leaving tvNum null.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTeamRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
  }
}
