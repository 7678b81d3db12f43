/*
 * Binds the views of CreatePhotoArticleActivity for ButterKnife. The constructor finds each
 * required view by id, casts it and stores it in the activity's fields. It then routes body text
 * changes to onTextChange and clicks on five views to onViewClicked. It keeps its own reference to
 * every view it gave a listener, so unbind can detach those listeners after clearing the
 * activity's fields. unbind may run once; a second call throws.
 */
package com.renbetor.mall.friend.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CreatePhotoArticleActivity_ViewBinding implements Unbinder {
  public CreatePhotoArticleActivity target;

  /**
   * Views holding listeners, kept only so unbind can remove them; the relation, draft and address
   * views have no field on the activity.
   */
  public View contentView;
  public TextWatcher contentTextWatcher;
  public View submitView;
  public View agreementView;
  public View relationProductView;
  public View draftView;

  @UiThread
  public CreatePhotoArticleActivity_ViewBinding(CreatePhotoArticleActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePhotoArticleActivity_ViewBinding(final CreatePhotoArticleActivity target,
                                                View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type, so a mismatched layout shows up at bind time.
    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ForbidEmojiEditText.class);
    // et_content is looked up once and used both for the field and for the text watcher.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onTextChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", ForbidEmojiEditText.class);
    contentView = view;
    // Only onTextChanged forwards to the activity; the before and after hooks stay empty.
    contentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(contentTextWatcher);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
    target.tvRelationProductFlag = Utils.findRequiredViewAsType(source, R.id.tv_relation_product_flag, "field 'tvRelationProductFlag'", AppCompatTextView.class);
    target.btnProductNum = Utils.findRequiredViewAsType(source, R.id.btn_product_num, "field 'btnProductNum'", QMUIRoundButton.class);
    target.ivProductFirst = Utils.findRequiredViewAsType(source, R.id.iv_product_img_first, "field 'ivProductFirst'", AppCompatImageView.class);
    target.ivProductSecond = Utils.findRequiredViewAsType(source, R.id.iv_product_img_second, "field 'ivProductSecond'", AppCompatImageView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", AppCompatTextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views only carry click handlers and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_relation_product, "method 'onViewClicked'");
    relationProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_draft, "method 'onViewClicked'");
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Declared after the constructor but assigned in it like the other listener views.
   */
  public View addressView;

  @Override
  @CallSuper
  public void unbind() {
    CreatePhotoArticleActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, the handler methods would find null views, which is why the
    // listeners are detached below.
    target.rvPhotoList = null;
    target.etTitle = null;
    target.etContent = null;
    target.tvNum = null;
    target.tvRelationProductFlag = null;
    target.btnProductNum = null;
    target.ivProductFirst = null;
    target.ivProductSecond = null;
    target.llProduct = null;
    target.tvAddress = null;
    target.tvSubmit = null;
    target.cbAgreement = null;
    target.tvAgreement = null;

    ((TextView) contentView).removeTextChangedListener(contentTextWatcher);
    // The watcher was removed just above while its reference was still set; clearing it first
    // would lose the handle needed to detach it.
    contentTextWatcher = null;
    contentView = null;
    // Each click listener is detached before its view reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    relationProductView.setOnClickListener(null);
    relationProductView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
