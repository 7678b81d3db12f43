/*
 * Binds SuggestionActivity's counter, text field and list fields from the layout and hooks two
 * callbacks. Every text change is passed to onTextChange, and submit clicks go to onClick. unbind
 * reverses this by nulling the activity's view fields and detaching the watcher and listener, and
 * it may be called only once.
 */
package com.renbetor.mall.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ForbidEmojiEditText;

public class SuggestionActivity_ViewBinding implements Unbinder {
    public SuggestionActivity target;

    public View viewEtContent;
    /**
     * Kept so unbind can remove exactly this watcher instance from the text field.
     */
    public TextWatcher viewEtContentTextWatcher;

    public View viewBtnSubmit;

    @UiThread
    public SuggestionActivity_ViewBinding(SuggestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
        this.target = target;

        View view;
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
        // One lookup serves both the etContent field and the text watcher; castView throws if the
        // view is not a ForbidEmojiEditText.
        view = Utils.findRequiredView(source, R.id.et_suggestion_content, "field 'etContent' and method 'onTextChange'");
        target.etContent = Utils.castView(view, R.id.et_suggestion_content, "field 'etContent'", ForbidEmojiEditText.class);
        viewEtContent = view;
        viewEtContentTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            // Only onTextChanged forwards, since the before and after callbacks are empty, so
            // onTextChange receives the full new text after each edit.
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChange(p0);
            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(viewEtContentTextWatcher);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be nulled after this.target is cleared, and
        // the null check makes a repeated unbind throw.
        SuggestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not touch tvNum, etContent or rvList.
        target.tvNum = null;
        target.etContent = null;
        target.rvList = null;

        ((TextView) viewEtContent).removeTextChangedListener(viewEtContentTextWatcher);
        viewEtContentTextWatcher = null;
        viewEtContent = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
