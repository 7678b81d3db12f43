/*
 * Wires the login screen's views into LoginActivity with ButterKnife. The constructor looks up
 * each required view, casts it into the matching activity field and attaches listeners that
 * forward to onTextChanged and onViewClicked. It keeps its own reference to every view that gets a
 * listener, including views the activity has no field for, so unbind can detach them. unbind
 * clears the activity's fields and listeners, and each binding may be unbound only once.
 */
package com.renbetor.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  public LoginActivity target;

  public View phoneCodeView;
  public TextWatcher phoneCodeWatcher;
  public View tvCodeView;
  public View tvLoginView;
  public View ivPhoneLoginView;
  public View wechatLoginView;
  public View userAgreementView;
  public View agreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method that need the view, and they appear in the
    // error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.et_login_phone_code, "field 'etLoginPhoneCode' and method 'onTextChanged'");
    target.etLoginPhoneCode = Utils.castView(view, R.id.et_login_phone_code, "field 'etLoginPhoneCode'", AppCompatEditText.class);
    phoneCodeView = view;
    // Only the during-change callback is forwarded, and it passes just the new text; the before
    // and after callbacks are empty.
    phoneCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneCodeWatcher);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", AppCompatTextView.class);
    tvCodeView = view;
    // Each click listener debounces rapid repeat clicks and forwards the view to onViewClicked,
    // which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_login, "field 'ivPhoneLogin' and method 'onViewClicked'");
    target.ivPhoneLogin = Utils.castView(view, R.id.iv_phone_login, "field 'ivPhoneLogin'", AppCompatImageView.class);
    ivPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat and agreement views have no field in the activity; they are kept only here, so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onViewClicked'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled here, which is why LoginActivity's countdown checks tvCode
    // for null.
    target.etLoginPhoneCode = null;
    target.etLoginCode = null;
    target.tvCode = null;
    target.tvLogin = null;
    target.cbAgreement = null;
    target.ivPhoneLogin = null;

    ((TextView) phoneCodeView).removeTextChangedListener(phoneCodeWatcher);
    phoneCodeWatcher = null;
    phoneCodeView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivPhoneLoginView.setOnClickListener(null);
    ivPhoneLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
