/*
 * Toolbar back button whose constructors default the icon to the black back arrow unless the
 * caller passes another drawable.
 */
package app.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.renbetor.mall.R;

/**
 * 工具栏返回图标按钮
 */
public class BackButton extends ToolbarButton {

    /**
     * Sets the icon fields directly, so text stays null and textResId stays 0.
     */
    public BackButton() {
        this.iconResId = R.mipmap.ic_back_black;
        this.hasIcon = true;
    }

    public BackButton(@StringRes int textRes) {
        super(textRes, R.mipmap.ic_back_black);
    }

    public BackButton(String text) {
        super(text, R.mipmap.ic_back_black);
    }

    public BackButton(String text, @DrawableRes int iconRes) {
        super(text, iconRes);
    }

}
