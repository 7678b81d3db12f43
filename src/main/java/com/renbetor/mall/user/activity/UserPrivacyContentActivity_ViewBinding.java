/*
 * Binds the five views of UserPrivacyContentActivity into its fields and clears them in unbind. No
 * listeners are attached here, because the switches get theirs from the activity's initListener.
 * Every lookup is required, so the layout must hold both sections and all three switches even
 * though only one section is shown at a time.
 */
package com.renbetor.mall.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.SwitchButton;

public class UserPrivacyContentActivity_ViewBinding implements Unbinder {
  public UserPrivacyContentActivity target;

  @UiThread
  public UserPrivacyContentActivity_ViewBinding(UserPrivacyContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyContentActivity_ViewBinding(UserPrivacyContentActivity target, View source) {
    this.target = target;

    target.btnManageRecommend = Utils.findRequiredViewAsType(source, R.id.btn_manage_recommend, "field 'btnManageRecommend'", SwitchButton.class);
    target.btnProgramAdSetting = Utils.findRequiredViewAsType(source, R.id.btn_program_ad_setting, "field 'btnProgramAdSetting'", SwitchButton.class);
    target.btnPersonalAdSetting = Utils.findRequiredViewAsType(source, R.id.btn_personal_ad_setting, "field 'btnPersonalAdSetting'", SwitchButton.class);
    target.llManagePush = Utils.findRequiredViewAsType(source, R.id.ll_manage_push, "field 'llManagePush'", LinearLayout.class);
    target.llManageRecommend = Utils.findRequiredViewAsType(source, R.id.ll_manage_recommend, "field 'llManageRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyContentActivity target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnManageRecommend = null;
    target.btnProgramAdSetting = null;
    target.btnPersonalAdSetting = null;
    target.llManagePush = null;
    target.llManageRecommend = null;
  }
}
