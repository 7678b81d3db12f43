package app.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a listener when the soft keyboard of an activity shows or hides: the keyboard counts as
 * shown while more than a quarter of the window's root view is covered.
 */
public class KeyboardHelper {

    public View rootView;
    public Listener listener;
    public boolean shown;

    public KeyboardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    public static KeyboardHelper attach(Activity activity) {
        return new KeyboardHelper(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void onLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        boolean nowShown = height - visible.height() > height / 4;
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (listener != null) {
            if (shown) {
                listener.onShown();
            } else {
                listener.onHidden();
            }
        }
    }

    public interface Listener {
        void onShown();

        void onHidden();
    }
}
