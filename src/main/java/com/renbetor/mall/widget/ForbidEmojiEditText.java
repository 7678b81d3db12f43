package com.renbetor.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.renbetor.mall.R;

import app.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForbidEmojiEditText extends AppCompatEditText {

    public static final int MAX_LENGTH = 1000;
    public int mShowMaxLength;

    public ForbidEmojiEditText(Context context) {
        super(context);
        mShowMaxLength = MAX_LENGTH;
        setFilters();
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShowMaxLength = MAX_LENGTH;
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ForbidEmojiEditText);
            mShowMaxLength = a.getInt(R.styleable.ForbidEmojiEditText_maxLength, MAX_LENGTH);
            a.recycle();
        }
        setFilters();
    }

    public ForbidEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShowMaxLength = MAX_LENGTH;
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ForbidEmojiEditText);
            mShowMaxLength = a.getInt(R.styleable.ForbidEmojiEditText_maxLength, MAX_LENGTH);
            a.recycle();
        }
        setFilters();
    }

    private void setFilters() {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile("[^\u0000-\uFFFF]|[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(source);
                if ( emojiMatcher.find()) {
                    ToastUtils.showToast((CharSequence) "不支持输入表情或特殊符号");
                    return "";
                }
                return null;
            }
        };
        setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(mShowMaxLength)});
    }

}
