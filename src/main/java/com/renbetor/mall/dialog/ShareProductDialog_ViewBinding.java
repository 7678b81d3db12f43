/*
 * Connects a ShareProductDialog to its layout by finding the header, rank and content views and
 * storing them in the dialog's fields. It also attaches debouncing click listeners to the submit
 * and close views, and both listeners call onViewClicked. The two listener views are kept so
 * unbind can detach them, and unbind may run only once.
 */
package com.renbetor.mall.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class ShareProductDialog_ViewBinding implements Unbinder {

    public ShareProductDialog target;

    public View submitView;
    public View closeView;

    @UiThread
    public ShareProductDialog_ViewBinding(ShareProductDialog dialog) {
        // Searches the window's decor view, which holds the content set by the dialog constructor.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public ShareProductDialog_ViewBinding(ShareProductDialog target, View view) {
        this.target = target;

        target.llHead = Utils.findRequiredViewAsType(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.tvRank = Utils.findRequiredViewAsType(view, R.id.tv_rank, "field 'tvRank'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);

        View view1 = Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view1;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap does not confirm twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
        closeView = view2;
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
        ShareProductDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llHead = null;
        target.tvRank = null;
        target.tvContent = null;

        // Clearing the listeners stops the views from holding this binding and, through it, the
        // dialog.
        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
