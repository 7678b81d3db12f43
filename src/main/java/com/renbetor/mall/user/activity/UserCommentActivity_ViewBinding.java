package com.renbetor.mall.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.renbetor.mall.widget.StarView;

/**
 * Finds the review screen's text field, photo list, product image and name, three star widgets and
 * two rating rows in a view tree, and assigns them to the activity's fields. unbind nulls those
 * same fields and may run only once. No listeners are wired, so unbinding needs only to release
 * view references.
 */
public class UserCommentActivity_ViewBinding implements Unbinder {
  public UserCommentActivity target;

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target) {
    // The one-argument form searches the window decor view, so it must run after the layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws, with the quoted field
    // name in the message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ForbidEmojiEditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.svCommentStar = Utils.findRequiredViewAsType(source, R.id.sv_comment_star, "field 'svCommentStar'", StarView.class);
    target.svServiceStar = Utils.findRequiredViewAsType(source, R.id.sv_service_star, "field 'svServiceStar'", StarView.class);
    target.svExpressStar = Utils.findRequiredViewAsType(source, R.id.sv_express_star, "field 'svExpressStar'", StarView.class);
    target.llCommentStar = Utils.findRequiredViewAsType(source, R.id.ll_comment_star, "field 'llCommentStar'", LinearLayout.class);
    target.llServiceComment = Utils.findRequiredViewAsType(source, R.id.ll_service_comment, "field 'llServiceComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentActivity target = this.target;
    // The binding's own target reference doubles as the "still bound" flag, so a repeated unbind
    // fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvList = null;
    target.ivImg = null;
    target.tvName = null;
    target.svCommentStar = null;
    target.svServiceStar = null;
    target.svExpressStar = null;
    target.llCommentStar = null;
    target.llServiceComment = null;
  }
}
