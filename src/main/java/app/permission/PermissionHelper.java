/*
 * Static helpers that check runtime permissions, start permission requests from an Activity or a
 * Fragment, and read the arrays handed to a permission-result callback. The single-permission
 * request methods wrap the permission in a one-element array and pass it to the matching
 * multi-permission overload. The two result checks scan the callback's requestPermissions and
 * grantResults arrays in step, by shared index.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {
    public PermissionHelper() {
        // Throwing here means even a reflective call cannot build an instance, so the class is
        // used only through its static methods.
        throw new AssertionError();
    }

    /**
     * 判断权限
     */
    public static boolean hasPermission(@NonNull final Context ctx, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限
     */
    public static void requestPermission(@NonNull Activity activity, @NonNull String permission, @IntRange(from = 0) int requestCode) {
        requestPermissions(activity, new String[]{permission}, requestCode);
    }
    public static void requestPermission(@NonNull Fragment fragment, @NonNull String permission, @IntRange(from = 0) int requestCode) {
        requestPermissions(fragment, new String[]{permission}, requestCode);
    }

    /**
     * 请求多个权限
     */
    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @IntRange(from = 0) int requestCode) {
        // This goes through the Fragment rather than ActivityCompat, so the answer and its
        // requestCode come back to that Fragment's own result callback.
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * 是否拥有权限
     */
    public static boolean isPermissionGranted(@NonNull String permission, @NonNull final String[] requestPermissions, @NonNull int[] grantResults) {
        // Index i pairs requestPermissions[i] with grantResults[i], so grantResults must be at
        // least as long. The first granted match returns true, so a permission listed twice counts
        // as granted if any copy was granted.
        for (int i = 0, len = requestPermissions.length; i < len; i++) {
            if (permission.equals(requestPermissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * 所需权限是否均未被拒绝
     */
    public static boolean noPermissionDenied(@NonNull String[] permissions, @NonNull final String[] requestPermissions, @NonNull int[] grantResults) {
        // Only requested entries that are named in permissions are judged, and a wanted permission
        // absent from the callback arrays is not counted as denied. For example, permissions
        // {CAMERA}, requested {CAMERA, RECORD_AUDIO} and results {GRANTED, DENIED} give true.
        // Empty arrays also give true.
        for (int k = 0, length2 = requestPermissions.length; k < length2; k++) {
            for (int i = 0, length1 = permissions.length; i < length1; i++) {
                if (permissions[i].equals(requestPermissions[k])) {
                    if (grantResults[k] != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
