/*
 * Fills the seven view fields of a HomeCommentViewBinder.ViewHolder from its row by resource id,
 * and clears them in unbind so the holder no longer keeps the views.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class HomeCommentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeCommentViewBinder.ViewHolder target;

  @UiThread
  public HomeCommentViewBinder$ViewHolder_ViewBinding(HomeCommentViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    // rvList is looked up as a RecyclerView so the comment binder can attach a nested adapter to
    // it. Like the other lookups, it throws with the quoted field name if the id is missing or the
    // type differs.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCommentViewBinder.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvList = null;
    target.tvProductName = null;
    target.viewLine = null;
  }
}
