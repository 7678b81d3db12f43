/*
 * Connects a LikeAndCollectDialog to its layout. The constructors look up the three count text
 * views and the submit view, store the text views in the dialog's fields, and send submit clicks
 * to the dialog's onViewClicked. unbind undoes this and may run only once, because a second call
 * finds target already cleared and throws.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class LikeAndCollectDialog_ViewBinding implements Unbinder {
  public LikeAndCollectDialog target;

  public View submitView;

  @UiThread
  public LikeAndCollectDialog_ViewBinding(LikeAndCollectDialog target) {
    // The one-argument form searches the dialog's whole decor view, so the dialog's content view
    // must be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeAndCollectDialog_ViewBinding(final LikeAndCollectDialog target, View source) {
    this.target = target;

    View view;
    target.tvArticleNum = Utils.findRequiredViewAsType(source, R.id.tv_article_num, "field 'tvArticleNum'", AppCompatTextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", AppCompatTextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    // The submit view is kept here so that unbind can still remove its listener after the target
    // reference has been cleared.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeAndCollectDialog target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArticleNum = null;
    target.tvLikeNum = null;
    target.tvCollectNum = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
