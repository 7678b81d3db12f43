/*
 * Shows messages through two lazily created static toasts that are reused, so a new message
 * replaces the last one's text. Also hides the soft keyboard and offers an unchecked cast.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.renbetor.mall.R;
import com.renbetor.mall.base.BaseApplication;

public class ToastUtils {

    public static Toast shortToast;
    public static Toast customToast;

    /**
     * A String argument binds to the String overload, so callers reach this centered custom-layout
     * toast only through a CharSequence static type, as the casts elsewhere do.
     */
    public static void showToast(@NonNull CharSequence text) {
        if (customToast == null) {
            customToast = new Toast(BaseApplication.getInstance());
            View customView = View.inflate(BaseApplication.getInstance(), R.layout.my_toast,null);
            customToast.setView(customView);
            customToast.setGravity(Gravity.CENTER, 0, 0);
        }
        ((TextView) customToast.getView().findViewById(R.id.tv_toast_text)).setText(text);
        customToast.show();
    }

    public static void showToast(String text) {
        showToast(text, Gravity.CENTER);
    }

    public static void showToast(String text, int gravity) {
        // text must be non-null because equals is called on it; an empty string shows nothing.
        if (!text.equals("")) {
            if (shortToast == null) {
                shortToast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
            } else {
                shortToast.setText(text);
            }
            setToastGravity(gravity);
            shortToast.show();
        }
    }

    /**
     * Cancels only the standard toast; the custom toast is untouched.
     */
    public static void cancelToast() {
        if (shortToast != null) {
            shortToast.cancel();
        }
    }

    /**
     * Has no effect until a first showToast(String...) call has created the standard toast.
     */
    public static void setToastGravity(int gravity) {
        if (shortToast != null) {
            shortToast.setGravity(gravity, 0, 0);
        }
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //强制转换
    public static <T> T cast(Object obj) {
        // The cast is unchecked here, so a wrong type fails with ClassCastException at the
        // caller's assignment, not in this method.
        return (T) obj;
    }
}
