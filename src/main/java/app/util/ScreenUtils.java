/*
 * Reads sizes in pixels. The no-argument methods use the application's display metrics, and the
 * Activity methods use the window's real display or the system navigation-bar dimension.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.renbetor.mall.base.BaseApplication;

/**
 * Sizes of the screen and the navigation bar, in pixels.
 */
public class ScreenUtils {

    /**
     * Needs BaseApplication.getInstance() to be set, which happens in the application's onCreate;
     * before that it is null.
     */
    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The height of the whole display, navigation bar included.
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimension, so the result is 0 rather
        // than a resource lookup error.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
