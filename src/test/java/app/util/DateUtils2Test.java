/*
 * Pins the outputs of DateUtils2's relative time, format conversion and countdown helpers against
 * a fixed current time, so the results never depend on the clock.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtils2Test {

    private static final String NOW = "2024-06-15 12:00:00";

    /** Called as the feed rows call it: (current time, created time, pattern, output pattern). */
    private static String relative(String created) {
        // The same dateTimeFormat pattern parses both NOW and created.
        return DateUtils2.formatRelativeTime(NOW, created, DateUtils2.dateTimeFormat, DateUtils2.chineseMonthDay);
    }

    @Test
    public void relativeTimeCountsBackFromNow() {
        // The gap picks the form: thirty seconds gives the just-now text, five minutes and three
        // hours give counts, five days gives month and day, and an earlier year gives a full date.
        assertEquals("刚刚", relative("2024-06-15 11:59:30"));
        assertEquals("5分钟前", relative("2024-06-15 11:55:00"));
        assertEquals("3小时前", relative("2024-06-15 09:00:00"));
        assertEquals("06月10日", relative("2024-06-10 08:00:00"));
        assertEquals("2023-12-31", relative("2023-12-31 08:00:00"));
        // a time the pattern can't read comes back as it is
        assertEquals("2024-06-10", relative("2024-06-10"));
    }

    @Test
    public void convertDateFormatRewritesServerTimesAndKeepsWhatItCannotRead() {
        assertEquals("2024.06.15 09:05",
                DateUtils2.convertDateFormat("2024-06-15 09:05:30", DateUtils2.dateTimeFormat, DateUtils2.dotDateMinute));
        // Text that the pattern can't parse is returned unchanged rather than failing.
        assertEquals("明天", DateUtils2.convertDateFormat("明天", DateUtils2.dateTimeFormat, DateUtils2.dotDateMinute));
    }

    @Test
    public void countdownRunsFromTheServerTimeToTheEnd() {
        // The end lies 1 h 2 min 5 s after NOW, so diffMillis gives 3725000 ms, which is 3725 s
        // and formats as 01:02:05.
        long seconds = DateUtils2.diffMillis(NOW, "2024-06-15 13:02:05", DateUtils2.dateTimeFormat) / 1000;
        assertEquals("01:02:05", DateUtils2.formatDuration(seconds, "%s:%s:%s"));
        // Hours are not wrapped at a day: 26 * 3600 + 9 = 93609 seconds gives 26 hours.
        assertEquals("26:00:09", DateUtils2.formatDuration(26 * 3600 + 9, "%s:%s:%s"));
    }
}
