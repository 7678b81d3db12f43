/*
 * Reads two device identifiers: ANDROID_ID from the system settings through an Activity, and the
 * telephony device ID.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceIdUtils {

    /**
     * 获取 ANDROID_ID 值
     */
    public static String getAndroidId(Activity activity) {
        String androidId = Settings.System.getString(activity.getContentResolver(), Settings.System.ANDROID_ID);
        return androidId;
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        // The telephony ID is read only below Android 10. Newer versions, a missing telephony
        // service, or any thrown exception such as a denied permission all yield null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            String imeiStr = tm.getDeviceId();
            return imeiStr;
        } catch (Exception e) {
            return null;
        }
    }

}
