/*
 * Connects the leaderboard screen to its layout. The two-argument constructor looks up twelve
 * required views by id and stores them in the activity's fields: the refresh layout, three
 * image-and-text podium groups, the list and the empty view. The one-argument constructor uses the
 * activity window's decor view as the source. unbind nulls every one of those fields and can run
 * only once, because it clears target first and throws when target is already null.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserLeaderBoardListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind, and that is what the
   * repeat-call check tests.
   */
  public UserLeaderBoardListActivity target;

  @UiThread
  public UserLeaderBoardListActivity_ViewBinding(UserLeaderBoardListActivity target) {
    // Binding through the decor view requires the activity's layout to be set already, or the
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLeaderBoardListActivity_ViewBinding(UserLeaderBoardListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view's type does
    // not match the field, so every id must exist in the layout used.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivSecondImg = Utils.findRequiredViewAsType(source, R.id.iv_second_img, "field 'ivSecondImg'", AppCompatImageView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", AppCompatTextView.class);
    target.tvSecondMoney = Utils.findRequiredViewAsType(source, R.id.tv_second_money, "field 'tvSecondMoney'", AppCompatTextView.class);
    target.ivFirstImg = Utils.findRequiredViewAsType(source, R.id.iv_first_img, "field 'ivFirstImg'", AppCompatImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", AppCompatTextView.class);
    target.tvFirstMoney = Utils.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tvFirstMoney'", AppCompatTextView.class);
    target.ivThirdImg = Utils.findRequiredViewAsType(source, R.id.iv_third_img, "field 'ivThirdImg'", AppCompatImageView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", AppCompatTextView.class);
    target.tvThirdMoney = Utils.findRequiredViewAsType(source, R.id.tv_third_money, "field 'tvThirdMoney'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLeaderBoardListActivity target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity. No listeners are attached here, so
    // there is nothing else to detach.
    target.smartRefreshLayout = null;
    target.ivSecondImg = null;
    target.tvSecondName = null;
    target.tvSecondMoney = null;
    target.ivFirstImg = null;
    target.tvFirstName = null;
    target.tvFirstMoney = null;
    target.ivThirdImg = null;
    target.tvThirdName = null;
    target.tvThirdMoney = null;
    target.rvList = null;
    target.emptyView = null;
  }
}
