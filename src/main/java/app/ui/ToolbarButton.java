/*
 * Holds what a toolbar button shows: text as a string or string resource, plus an optional icon
 * resource, with hasIcon set by the constructors.
 */
package app.ui;

import android.annotation.SuppressLint;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ToolbarButton {

    /**
     * 文本 ResId
     */
    @StringRes
    public int textResId;

    /**
     * 文本
     */
    public String text;

    /**
     * 图标 ResId
     */
    public int iconResId;

    /**
     * 是否有 ICON
     */
    public boolean hasIcon;

    public ToolbarButton() {
        // nop
    }

    @SuppressLint("ResourceType")
    public ToolbarButton(@StringRes int textRes, @DrawableRes int iconRes) {
        this.textResId = textRes;
        this.iconResId = iconRes;
        // A resource id of 0 or less counts as no icon.
        this.hasIcon = iconRes > 0;
    }

    @SuppressLint("ResourceType")
    public ToolbarButton(String text, @DrawableRes int iconRes) {
        this.text = text;
        this.iconResId = iconRes;
        this.hasIcon = iconRes > 0;
    }

    public ToolbarButton(String text) {
        this.text = text;
        this.hasIcon = false;
    }

    public ToolbarButton(@DrawableRes int iconRes) {
        // Icon-only button built through the text constructor, so hasIcon still depends on iconRes
        // being positive.
        this("", iconRes);
    }

}
