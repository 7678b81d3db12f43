/*
 * Wires a QRCodeDialog to its layout. It looks up the three display views by id and assigns them
 * to the dialog's public fields, and it attaches debouncing click listeners on the share and save
 * views that forward to onViewClicked. unbind reverses this once, clearing the fields and
 * listeners and dropping the reference to the dialog.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class QRCodeDialog_ViewBinding implements Unbinder {

    public QRCodeDialog target;

    public View wechatView;
    public View loadView;

    @UiThread
    public QRCodeDialog_ViewBinding(QRCodeDialog dialog) {
        // Uses the dialog window's decor view as the search root, so the content must already be
        // set before this constructor runs.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeDialog_ViewBinding(QRCodeDialog target, View view) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted names only label that error.
        target.ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.ivQRCode = Utils.findRequiredViewAsType(view, R.id.iv_qr_code, "field 'ivQRCode'", AppCompatImageView.class);

        View view1 = Utils.findRequiredView(view, R.id.tv_wechat, "method 'onViewClicked'");
        wechatView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.tv_load, "method 'onViewClicked'");
        loadView = view2;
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
        QRCodeDialog target = this.target;
        // A second unbind call fails here, since target is set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
        target.ivQRCode = null;

        wechatView.setOnClickListener(null);
        wechatView = null;
        loadView.setOnClickListener(null);
        loadView = null;
    }
}
