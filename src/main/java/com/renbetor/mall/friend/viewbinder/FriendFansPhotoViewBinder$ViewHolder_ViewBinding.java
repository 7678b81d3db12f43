/*
 * Connects each view field of the photo-feed row holder to its view in the inflated row, and
 * clears those fields again on unbind. The constructor looks up fifteen views under the source
 * view by id and casts each to the field's declared type. unbind nulls the same fields and drops
 * the holder reference, so the holder stops pointing at views it no longer owns.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhpan.bannerview.BannerViewPager;

public class FriendFansPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public FriendFansPhotoViewBinder.ViewHolder target;

  @UiThread
  public FriendFansPhotoViewBinder$ViewHolder_ViewBinding(FriendFansPhotoViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: butterknife's Utils throws, naming the field, when the id is absent
    // under source or the view has another type. The layout and these ids must therefore stay in
    // step.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // The holder declares this field as BannerViewPager<FileBean>, while the lookup passes the raw
    // class, so the item type is not checked here.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerViewPager'", BannerViewPager.class);
    target.btnProductNum = Utils.findRequiredViewAsType(source, R.id.btn_product_num, "field 'btnProductNum'", QMUIRoundButton.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.ivProductFirst = Utils.findRequiredViewAsType(source, R.id.iv_product_img_first, "field 'ivProductFirst'", AppCompatImageView.class);
    target.ivProductSecond = Utils.findRequiredViewAsType(source, R.id.iv_product_img_second, "field 'ivProductSecond'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", AppCompatImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", AppCompatTextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", AppCompatTextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFansPhotoViewBinder.ViewHolder target = this.target;
    // A repeated unbind fails loudly here instead of silently nulling fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so once the guard has passed, the binding never
    // touches the holder again.
    this.target = null;

    // These are the same fifteen fields the constructor set, nulled in the same order.
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivMore = null;
    target.llTitle = null;
    target.bannerViewPager = null;
    target.btnProductNum = null;
    target.llProduct = null;
    target.ivProductFirst = null;
    target.ivProductSecond = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.tvLike = null;
    target.tvCollect = null;
    target.tvComment = null;
  }
}
