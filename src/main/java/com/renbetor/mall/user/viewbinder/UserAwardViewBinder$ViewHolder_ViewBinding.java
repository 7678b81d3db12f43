/*
 * Binds the six widget fields of an award-row view holder to views in its item layout, and clears
 * them again on request. The constructor looks up each view by resource id and casts it to the
 * field's declared type. unbind detaches the holder and nulls those same fields, and it works only
 * once.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserAwardViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserAwardViewBinder.ViewHolder target;

  @UiThread
  public UserAwardViewBinder$ViewHolder_ViewBinding(UserAwardViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view has another
    // class. The quoted field name is put into that error message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", AppCompatTextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAwardViewBinder.ViewHolder target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvOriginalPrice = null;
    target.tvTime = null;
    target.btnSubmit = null;
  }
}
