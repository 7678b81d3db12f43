/*
 * Connects UserExpressDetailsActivity to its layout. The constructors look up each view by id
 * under the given root, cast it to the field's type and store it on the activity. They also attach
 * debouncing click listeners to the copy button and tvMore, and both listeners forward to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may be called
 * only once per binding.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserExpressDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  public UserExpressDetailsActivity target;

  /**
   * Held here, apart from target.btnCopyNo, so that unbind can still detach the listener after the
   * activity's fields have been nulled.
   */
  public View viewCopyNo;

  public View viewMore;

  @UiThread
  public UserExpressDetailsActivity_ViewBinding(UserExpressDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserExpressDetailsActivity_ViewBinding(final UserExpressDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type, instead of leaving the field null.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", AppCompatTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_no, "field 'btnCopyNo' and method 'onViewClicked'");
    target.btnCopyNo = Utils.castView(view, R.id.btn_copy_no, "field 'btnCopyNo'", QMUIRoundButton.class);
    viewCopyNo = view;
    // DebouncingOnClickListener drops further clicks until its shared flag is reset on a later
    // main-thread pass, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clExpressDetail = Utils.findRequiredViewAsType(source, R.id.cl_express_detail, "field 'clExpressDetail'", ConstraintLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UserExpressDetailsActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.ivImg = null;
    target.tvProductName = null;
    target.tvNum = null;
    target.viewLine = null;
    target.tvExpressNo = null;
    target.btnCopyNo = null;
    target.clExpressDetail = null;
    target.rvList = null;
    target.tvMore = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    viewCopyNo.setOnClickListener(null);
    viewCopyNo = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
