/*
 * Formats and masks card and phone strings by fixed character positions, checks whether a string
 * parses as an int, and writes, reads or clears plain text on the system clipboard. Reading uses
 * the application context, so it needs no Activity.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renbetor.mall.base.BaseApplication;

public class ClipUtils {

    /**
     * Keeps the first 4 and last 3 characters, so str must be non-null with at least 4 characters
     * or substring throws; "6222021234567890123" becomes "6222 **** **** 123".
     */
    public static String maskCardNumber(String str) {
        StringBuffer sb = new StringBuffer();
        sb.append(str.substring(0, 4));
        sb.append(" **** **** ");
        sb.append(str.substring(str.length() - 3));
        return sb.toString();
    }

    /**
     * Input that ValidateUtils.isValid rejects is returned unchanged. Otherwise characters 0-2,
     * 3-6 and the last 4 are joined with spaces, so "13812345678" becomes "138 1234 5678";
     * anything between index 7 and the last four is dropped.
     */
    public static String formatCardNumber(String str) {
        if (!ValidateUtils.isValid(str)) {
            return str;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(str.substring(0, 3));
        sb.append(" ");
        sb.append(str.substring(3, 7));
        sb.append(" ");
        sb.append(str.substring(str.length() - 4));
        return sb.toString();
    }

    /**
     * parseInt rejects null, empty text, decimals and values outside int range, so "12345678901"
     * gives false while "-42" gives true.
     */
    public static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * "13812345678" becomes "138 **** 5678"; the text needs at least 4 characters to reach the
     * last-four substring.
     */
    public static String maskPhone(String str) {
        if (!ValidateUtils.isValid(str)) {
            return str;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(str.substring(0, 3));
        sb.append(" **** ");
        sb.append(str.substring(str.length() - 4));
        return sb.toString();
    }

    /**
     * The cast to CharSequence selects ToastUtils' custom-view overload, and the toast appears
     * only when isTips is set and a clip is present after writing.
     */
    public static void copyToClipboard(Activity activity, String str, boolean isTips) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, str));

        if (cmb.hasPrimaryClip()) {
            cmb.getPrimaryClip().getItemAt(0).getText();
            if (isTips) {
                ToastUtils.showToast((CharSequence) "复制成功");
            }
        }
    }

    public static String getClipboardText() {
        ClipboardManager cmb = (ClipboardManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null && cmb.hasPrimaryClip()) {
            if (cmb.getPrimaryClip().getItemCount() > 0) {
                CharSequence txt = cmb.getPrimaryClip().getItemAt(0).getText();
                // A null item text becomes empty, so no service, no clip, no items and empty text
                // all end in the empty-string return.
                String value = txt == null ? "" : txt.toString();
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return "";
    }

    public static void clearClipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // clearPrimaryClip exists only from API 28; older devices get a plain clip whose text
            // is null instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboard.clearPrimaryClip();
            } else {
                ClipData clipData = ClipData.newPlainText(null, null);
                clipboard.setPrimaryClip(clipData);
            }
        }

    }
}
