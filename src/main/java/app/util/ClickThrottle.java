/*
 * Tells whether a click comes within 500 ms, 2 s or 10 s of an earlier one, using static
 * timestamps shared by every caller. Each check stores the current time before returning, so one
 * call both tests and restarts its window, and all three checks also write lastClickTime. The
 * timestamps start at 0, so the first check of each kind returns false.
 */
package app.util;

public class ClickThrottle {

    public static final int shortIntervalMs = 500;

    public static final int mediumIntervalMs = 2000;

    public static final int longIntervalMs = 10000;

    public static long lastClickTime;
    public static long lastShortClickTime;

    public static long lastMediumClickTime;

    /**
     * Measures from lastClickTime, which any of the three checks updates, and also resets
     * lastShortClickTime, so a following short check measures from this call.
     */
    public static boolean isWithinLongInterval() {
        long now = System.currentTimeMillis();
        boolean between10Seconds = now - lastClickTime < longIntervalMs;
        lastShortClickTime = now;
        lastClickTime = now;
        return between10Seconds;
    }

    public static boolean isWithinMediumInterval() {
        long now = System.currentTimeMillis();
        boolean betweenMediumTime = now - lastMediumClickTime < mediumIntervalMs;
        lastMediumClickTime = now;
        lastClickTime = now;
        return betweenMediumTime;
    }

    public static boolean isWithinShortInterval() {
        long now = System.currentTimeMillis();
        boolean betweenShortTime = now - lastShortClickTime < shortIntervalMs;
        lastShortClickTime = now;
        lastClickTime = now;
        return betweenShortTime;
    }

}
