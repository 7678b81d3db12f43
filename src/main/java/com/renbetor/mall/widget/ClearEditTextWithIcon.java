/*
 * Extends EditText to show an optional left icon and, while it has focus and holds text, a clear
 * button at its right end; tapping that area empties the text. init registers the view as its own
 * touch, text and focus listener. Every change of state goes through manageClearButton, which sets
 * the right compound drawable to the delete image or to null and keeps the top and bottom
 * drawables.
 */
package com.renbetor.mall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.renbetor.mall.R;

public class ClearEditTextWithIcon extends AppCompatEditText implements View.OnTouchListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * Its bounds must be set, because setCompoundDrawables draws with a drawable's existing
     * bounds.
     */
    public Drawable deleteImage;

    /**
     * Null until setIconResource is called. It is written into the left slot on every add or
     * remove, so a left drawable set in XML is replaced.
     */
    public Drawable icon;

    private void init() {
        deleteImage = getResources().getDrawable(R.mipmap.ic_edit_delete, null);

        setOnTouchListener(this);
        addTextChangedListener(this);
        setOnFocusChangeListener(this);

        deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
    }

    public void addClearButton() {
        this.setCompoundDrawables(icon, getCompoundDrawables()[1],
                deleteImage, getCompoundDrawables()[3]);
    }

    /**
     * Empty text removes the button; non-empty text shows it only while focused.
     */
    public void manageClearButton() {
        if (this.getText().toString().equals(""))
            removeClearButton();
        else if (hasFocus())
            addClearButton();
        else
            removeClearButton();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            manageClearButton();
        } else {
            removeClearButton();
        }
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        manageClearButton();
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Slot 2 is the right drawable. With no button shown, the touch is passed on untouched.
        if (getCompoundDrawables()[2] == null) {
            return false;
        }
        // Only the finger lifting is handled, so a press that ends elsewhere does not clear.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Hit zone is the right edge strip. For example, with width 600, right padding 20 and
        // image width 40, any lift at x above 540 clears.
        if (event.getX() > this.getWidth()
                - this.getPaddingRight()
                - deleteImage.getIntrinsicWidth()) {
            // setText triggers onTextChanged, which also removes the button through
            // manageClearButton.
            this.setText("");
            removeClearButton();
        }
        // Returns false so the EditText still handles the touch itself, for example by placing the
        // cursor.
        return false;
    }

    public void removeClearButton() {
        this.setCompoundDrawables(icon, getCompoundDrawables()[1], null,
                getCompoundDrawables()[3]);
    }

    public ClearEditTextWithIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ClearEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditTextWithIcon(Context context) {
        super(context);
        init();
    }

    public void setDeleteImage(@DrawableRes int deleteImageRes) {
        // Bounds are set for the same reason as in init, then the button is redrawn with the new
        // image.
        this.deleteImage = getResources().getDrawable(deleteImageRes, null);
        deleteImage.setBounds(0, 0, deleteImage.getIntrinsicWidth(), deleteImage.getIntrinsicHeight());
        manageClearButton();
    }

    public void setIconResource(@DrawableRes int imageRes) {
        // Shown on the next add or remove; manageClearButton applies it right away.
        this.icon = getResources().getDrawable(imageRes, null);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        manageClearButton();
    }
}
