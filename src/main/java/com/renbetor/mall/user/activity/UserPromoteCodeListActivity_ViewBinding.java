/*
 * Binds the keyword screen's input field, submit button and list to the activity. Every text
 * change in the field goes to onTextChange, and submit clicks go to onViewClicked. The watcher and
 * the two listened views are kept so unbind can detach exactly what was attached.
 */
package com.renbetor.mall.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserPromoteCodeListActivity_ViewBinding implements Unbinder {
    public UserPromoteCodeListActivity target;

    public View codeView;

    public View submitView;

    /**
     * Kept because removing a text listener needs the same instance that was added.
     */
    public TextWatcher codeTextWatcher;

    @UiThread
    public UserPromoteCodeListActivity_ViewBinding(UserPromoteCodeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPromoteCodeListActivity_ViewBinding(final UserPromoteCodeListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onTextChange'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", ForbidEmojiEditText.class);
        codeView = view;
        // Only onTextChanged forwards, and it passes the whole current text rather than the
        // changed range. The watcher is attached through a TextView cast that castView has already
        // made sure holds.
        codeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChange(p0);
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(codeTextWatcher);
        // If the id is missing, this throws before the click listener is attached.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeat call throw. The watcher is removed before its
        // reference is dropped; otherwise the field would keep calling into the unbound activity.
        UserPromoteCodeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.btnSubmit = null;
        target.rvList = null;

        ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
        codeTextWatcher = null;
        codeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
