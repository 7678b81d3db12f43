/*
 * Resizes an activity's root content view as the soft keyboard opens or closes. A global layout
 * listener added in the constructor measures the visible window height on each layout pass; when
 * it changes, the view's height is set from that height or from the root height, and a new layout
 * is requested. attach keeps no reference, and the registered listener is what keeps the adjuster
 * in use.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.util.ScreenUtils;

public class SoftKeyboardAdjuster {

    public int previousVisibleHeight;
    public int extraHeight;
    public Activity activity;
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;

    public SoftKeyboardAdjuster(Activity activity, int extraHeight) {
        this.activity = activity;
        // Takes the first child of android.R.id.content, the layout given to setContentView, so
        // the content has to be set before attaching.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);

        //给Activity的contentView添加全局布局监听器
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //调整布局
                SoftKeyboardAdjuster.this.adjustLayout();
            }
        });
        this.extraHeight = extraHeight;
        this.contentLayoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
    }

    private void adjustLayout() {
        int visibleHeight = getVisibleHeight();
        // Skips work when the visible height is unchanged.
        if (visibleHeight != previousVisibleHeight) {
            // The keyboard counts as shown when more than a quarter of the root height is hidden:
            // with root 2000 and visible 1200, 800 > 500, so the height becomes 1200 + 100 +
            // extraHeight.
            int screenHeight = contentView.getRootView().getHeight();
            //虚拟键盘显示
            if ((screenHeight - visibleHeight) > (screenHeight / 4)) {
                //可见高度加上100和额外高度
                contentLayoutParams.height = visibleHeight + 100 + extraHeight;
            } else {
                //虚拟键盘隐藏
                int nsh = ScreenUtils.getScreenHeight(activity);
                int nnbh = ScreenUtils.getNavigationBarHeight(activity);
                //差值不小于导航栏高度时减去导航栏高度
                if (nsh - visibleHeight >= nnbh) {
                    contentLayoutParams.height = screenHeight - nnbh;
                } else {
                    contentLayoutParams.height = screenHeight;
                }
            }
            //重新请求布局
            contentView.requestLayout();
            // Recorded after the update so the layout pass started by requestLayout, which sees
            // the same height, does nothing.
            previousVisibleHeight = visibleHeight;
        }
    }

    /**
     * 为Activity添加设置调整虚拟键盘与内容布局重叠的方法
     *
     * @param activity    Activity
     * @param extraHeight 调整尺寸
     */
    public static void attach(Activity activity, int extraHeight) {
        new SoftKeyboardAdjuster(activity, extraHeight);
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window area left uncovered by system UI such as the keyboard, taken from
        // the visible display frame.
        return (r.bottom - r.top);
    }

}
