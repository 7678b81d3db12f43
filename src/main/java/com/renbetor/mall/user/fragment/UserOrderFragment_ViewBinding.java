/*
 * Sets the fragment's view fields by looking up ids in the source view, failing with the field
 * name in the message if a required view is missing or of the wrong type. Clicks on the warn
 * button go through a debouncing listener to onViewClicked. unbind nulls the fields and the
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.renbetor.mall.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.UIEmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserOrderFragment_ViewBinding implements Unbinder {
  public UserOrderFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's btnWarn
   * field is cleared.
   */
  public View btnWarnView;

  @UiThread
  public UserOrderFragment_ViewBinding(final UserOrderFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextWithIcon.class);
    view = Utils.findRequiredView(source, R.id.btn_warn, "field 'btnWarn' and method 'onViewClicked'");
    target.btnWarn = Utils.castView(view, R.id.btn_warn, "field 'btnWarn'", QMUIRoundButton.class);
    btnWarnView = view;
    // The debouncing listener drops a click that follows another too closely, so onViewClicked
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;
    target.etSearch = null;
    target.btnWarn = null;

    btnWarnView.setOnClickListener(null);
    btnWarnView = null;
  }
}
