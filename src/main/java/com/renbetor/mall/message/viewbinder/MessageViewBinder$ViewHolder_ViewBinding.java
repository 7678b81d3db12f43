/*
 * Looks up the icon, name, time, content and count views of a message category row by id and
 * stores them in the holder; unbind sets them back to null. Each lookup fails if its view is
 * missing or of a different class.
 */
package com.renbetor.mall.message.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class MessageViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public MessageViewBinder.ViewHolder target;

  @UiThread
  public MessageViewBinder$ViewHolder_ViewBinding(MessageViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageViewBinder.ViewHolder target = this.target;
    // Guards against a second unbind, because the first call leaves the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvNum = null;
  }
}
