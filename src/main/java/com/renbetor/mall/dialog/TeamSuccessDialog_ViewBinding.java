/*
 * Binds a TeamSuccessDialog to its layout by looking up the two avatar views and the title by id
 * into the dialog's fields. The cancel and submit views get debouncing listeners that both call
 * onViewClicked, which tells them apart by id. unbind clears the fields, detaches both listeners
 * and drops the dialog, and it throws if called again.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;

public class TeamSuccessDialog_ViewBinding implements Unbinder {

    public TeamSuccessDialog target;

    public View cancelView;
    public View submitView;

    @UiThread
    public TeamSuccessDialog_ViewBinding(TeamSuccessDialog dialog) {
        // The decor view is the search root, so setContentView must have run first, as the dialog
        // constructor ensures.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public TeamSuccessDialog_ViewBinding(TeamSuccessDialog target, View view) {
        this.target = target;

        // A missing view, or a view of another type, throws at once with the field named in the
        // message.
        target.ivFirstImg = Utils.findRequiredViewAsType(view, R.id.iv_first_img, "field 'ivFirstImg'", ShapeableImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.ivSecondImg = Utils.findRequiredViewAsType(view, R.id.iv_second_img, "field 'ivSecondImg'", ShapeableImageView.class);

        View view1 = Utils.findRequiredView(view, R.id.iv_cancel, "method 'onViewClicked'");
        cancelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TeamSuccessDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivFirstImg = null;
        target.tvTitle = null;
        target.ivSecondImg = null;

        // Listeners are removed before the references are dropped, since the views would otherwise
        // keep calling into the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
