// Stand-in for PictureSelector camerax's DateUtils (not served here): time-stamped file names.
package com.luck.lib.camerax.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static long lastMillis;

    private DateUtils() {
    }

    /**
     * prefix + yyyyMMddHHmmssSSS, without extension. Two calls never return the same name: a call
     * in the same millisecond as the previous one uses the next millisecond.
     */
    public static synchronized String getCreateFileName(String prefix) {
        long now = System.currentTimeMillis();
        if (now <= lastMillis) {
            now = lastMillis + 1;
        }
        lastMillis = now;
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(now));
    }
}
