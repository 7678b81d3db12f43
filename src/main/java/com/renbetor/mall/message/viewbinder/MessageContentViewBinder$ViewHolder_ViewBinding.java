/*
 * Fills the time, title and content text views of a message row holder by id, failing when a view
 * is absent or of another type, and sets them back to null on unbind.
 */
package com.renbetor.mall.message.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class MessageContentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public MessageContentViewBinder.ViewHolder target;

  @UiThread
  public MessageContentViewBinder$ViewHolder_ViewBinding(
      MessageContentViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContentViewBinder.ViewHolder target = this.target;
    // A null target marks a binding that was already released; releasing it again throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
