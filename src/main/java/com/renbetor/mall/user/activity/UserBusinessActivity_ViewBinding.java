/*
 * Looks up three emoji-filtered input fields and a submit button in a view tree, stores the fields
 * on the activity, and routes button taps to the activity's onViewClicked through a debouncing
 * listener. The binding keeps its own reference to the button so unbind can detach the listener.
 * It clears everything it set, and it can be unbound only once.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ForbidEmojiEditText;

public class UserBusinessActivity_ViewBinding implements Unbinder {
  public UserBusinessActivity activity;

  public View btnSubmit;

  @UiThread
  public UserBusinessActivity_ViewBinding(UserBusinessActivity activity) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserBusinessActivity_ViewBinding(UserBusinessActivity activity, View view) {
    this.activity = activity;

    activity.etName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", ForbidEmojiEditText.class);
    activity.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", ForbidEmojiEditText.class);
    activity.etType = Utils.findRequiredViewAsType(view, R.id.et_type, "field 'etType'", ForbidEmojiEditText.class);
    btnSubmit = Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClicked'");
    // The debouncing listener drops a tap that follows another too closely, which keeps a quick
    // double tap from submitting twice.
    btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBusinessActivity activity = this.activity;
    // A null activity means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.etName = null;
    activity.etPhone = null;
    activity.etType = null;

    // The listener is removed before the reference is dropped, so the button no longer holds the
    // inner class that refers back to the activity.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
