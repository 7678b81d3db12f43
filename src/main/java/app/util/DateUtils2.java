/*
 * Formats and parses dates with the SimpleDateFormat patterns kept in the public fields below, and
 * derives week spans, relative-time labels, padded durations and year counts from them. Each
 * method creates its own formatter or Calendar on every call, working in the default time zone.
 * Parse failures are printed and replaced by a fallback that differs by method: 0, the input
 * string, or the current time. The pattern fields are not final, so reassigning dateTimeFormat
 * changes the default used by parseUnixSeconds and formatMillis.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils2 {

    public static String dotYearMonth = "yyyy.MM";
    public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * 月
     */
    public static String monthFormat = "MM";
    public static String yearMonthFormat = "yyyy-MM";
    /**
     * yyyy.MM.dd
     */
    public static String dotDateFormat = "yyyy.MM.dd";
    /**
     * yyyy-MM-dd
     */
    public static String dateFormat = "yyyy-MM-dd";
    public static String slashDateFormat = "yyyy/MM/dd";
    /**
     * yyyy年MM月dd日
     */
    public static String chineseDate = "yyyy年MM月dd日";
    /**
     * MM月dd日 EEEE
     */
    public static String chineseMonthDayWeek = "MM月dd日 EEEE";
    /**
     * MM月dd日 HH:mm
     */
    public static String chineseMonthDayTime = "MM月dd日 HH:mm";
    /**
     * yyyy年MM月dd日HH时
     */
    public static String chineseDateHour = "yyyy年MM月dd日HH时";
    /**
     * yyyy年MM月dd日 HH:mm:ss
     */
    public static String chineseDateTimeSeconds = "yyyy年MM月dd日 HH:mm:ss";
    /**
     * 中文月日格式 MM月dd日
     */
    public static String chineseMonthDay = "MM月dd日";
    /**
     * MM-dd
     */
    public static String monthDayFormat = "MM-dd";
    public static String dashDateMinute = "yyyy-MM-dd HH:mm";
    public static String dotDateMinute = "yyyy.MM.dd HH:mm";

    public static String dotShortDateMinute = "MM.dd HH:mm";

    public static String dateMinuteFormat = "yyyy-MM-dd HH:mm";
    /**
     * 时
     */
    public static String hourFormat = "HH";
    /**
     * 分
     */
    public static String minuteFormat = "mm";
    public static String timeFormat = "HH:mm:ss";
    public static String shortDateMinute = "MM-dd HH:mm";
    public static String shortTimeFormat = "HH:mm";

    /**
     * Returns whole epoch seconds and drops the milliseconds; a null or empty pattern means
     * dateTimeFormat. "1970-01-01 00:01:05" in a UTC zone gives 65. A parse failure returns 0, the
     * same value as the epoch itself.
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseUnixSeconds(String timeString, String formatter) {
        if (formatter == null || formatter.isEmpty()) {
            formatter = dateTimeFormat;
        }
        try {
            Date date = new SimpleDateFormat(formatter).parse(timeString);
            return date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * If formatting throws, the empty string is returned.
     */
    public static String formatNow(String formatter) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatter, Locale.getDefault());
        try {
            return sdf.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * timeString is epoch milliseconds as decimal text; null, empty or the literal text "null"
     * give "". With the default pattern, "0" in a UTC zone yields "1970-01-01 00:00:00".
     * Non-numeric text makes Long.parseLong throw NumberFormatException.
     */
    public static String formatMillis(String timeString, String formatter) {
        if (timeString == null || timeString.isEmpty() || timeString.equals("null")) {
            return "";
        }
        if (formatter == null || formatter.isEmpty()) {
            formatter = dateTimeFormat;
        }
        SimpleDateFormat f = new SimpleDateFormat(formatter);
        return f.format(new Date(Long.parseLong(timeString)));
    }

    /**
     * Returns "monday,sunday" for the Monday-to-Sunday week that holds time.
     */
    public static String formatWeekSpan(Date time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        // A Sunday is moved back one day so it stays in the week that ends on it.
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        int d = cal.get(Calendar.DAY_OF_WEEK);
        // With Monday as the first day, this moves back to Monday. For a Wednesday, DAY_OF_WEEK is
        // 4, so the shift is 2 - 4 = -2 days. A Sunday was moved to Saturday above, so the shift
        // is -5 and lands on the preceding Monday.
        cal.add(Calendar.DAY_OF_MONTH, cal.getFirstDayOfWeek() - d);
        String monday = sdf.format(cal.getTime());
        cal.add(Calendar.DAY_OF_MONTH, 6);
        String sunday = sdf.format(cal.getTime());
        return monday + "," + sunday;
    }

    /**
     * Uses the default locale, so EEEE patterns print weekday names in the device language.
     */
    public static String formatDate(Date time, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(time);
    }

    /**
     * A string that does not match fromFormat is returned unchanged.
     */
    public static String convertDateFormat(String dateString, String fromFormat, String toFormat) {
        try {
            Date date = new SimpleDateFormat(fromFormat).parse(dateString);
            return formatDate(date, toFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }
    }

    /**
     * Returns "monday,sunday" for the week after the one that holds time.
     */
    public static String formatWeekSpanAlt(Date time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar monday = Calendar.getInstance();
        Calendar sunday = Calendar.getInstance();
        monday.setTime(time);
        sunday.setTime(time);
        // Maps Calendar's Sunday=1..Saturday=7 onto Monday=1..Sunday=7. For a Wednesday (3),
        // monday moves 1 - 3 + 7 = 5 days and sunday moves 4 + 7 = 11, landing on next week's
        // Monday and Sunday. For a Sunday (7), the moves are 1 and 7.
        int dayOfWeek = monday.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek <= 0) dayOfWeek = 7;
        int d = 7 - dayOfWeek;
        monday.add(Calendar.DAY_OF_MONTH, 1 - dayOfWeek + 7);
        sunday.add(Calendar.DAY_OF_MONTH, d + 7);
        String mondayText = sdf.format(monday.getTime());
        String sundayText = sdf.format(sunday.getTime());
        return mondayText + "," + sundayText;
    }

    /**
     * Labels timeString against nowString, both read with inputPattern. The label is one text up
     * to a minute, whole minutes up to an hour, whole hours up to a day, and a date after that.
     * Input that does not parse returns timeString.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRelativeTime(String nowString, String timeString, String inputPattern, String outputPattern) {
        try {
            // A time that doesn't match the pattern ends in the handler below.
            Date now = new SimpleDateFormat(inputPattern).parse(nowString);
            Date time = new SimpleDateFormat(inputPattern).parse(timeString);
            long diff = now.getTime() - time.getTime();
            // The bounds are inclusive, and a negative diff (a time after now) also gets this
            // label.
            if (diff <= 60000) {
                return "刚刚";
            }
            if (diff <= 3600000) {
                // The division truncates: 150000 ms shows 2 minutes, and exactly 3600000 ms shows
                // 60 minutes rather than 1 hour.
                return String.format("%s分钟前", diff / 60000);
            }
            if (diff <= 86400000) {
                return String.format("%s小时前", diff / 3600000);
            }
            Calendar nowCal = Calendar.getInstance();
            Calendar timeCal = Calendar.getInstance();
            nowCal.setTime(now);
            timeCal.setTime(time);
            // A time in the same year as now uses outputPattern; any other year falls back to
            // dateFormat.
            if (timeCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
                // The created time's date is formatted here.
                return formatDate(time, outputPattern);
            } else {
                return formatDate(time, dateFormat);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return timeString;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String timeString, String pattern) {
        // Starting from now means a failed parse returns the current time, which the caller cannot
        // tell apart from a real result.
        Date d = new Date();
        try {
            d = new SimpleDateFormat(pattern).parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Gives the previous week. For a Wednesday (3), monday moves 1 - 3 - 7 = -9 days and sunday
     * moves 4 - 7 = -3, giving the prior Monday and Sunday.
     */
    public static String formatWeekSpanOffset(Date time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar monday = Calendar.getInstance();
        Calendar sunday = Calendar.getInstance();
        monday.setTime(time);
        sunday.setTime(time);
        int dayOfWeek = monday.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek <= 0) dayOfWeek = 7;
        int d = 7 - dayOfWeek;
        monday.add(Calendar.DAY_OF_MONTH, 1 - dayOfWeek - 7);
        sunday.add(Calendar.DAY_OF_MONTH, d - 7);
        String mondayText = sdf.format(monday.getTime());
        String sundayText = sdf.format(sunday.getTime());
        return mondayText + "," + sundayText;
    }

    /**
     * Calendar.add clamps the day, so on March 31 an offset of -1 gives the last day of February.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMonthOffset(int offset, String format) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, offset);
        return new SimpleDateFormat(format).format(cal.getTime());
    }

    /**
     * If datePart does not match dateFormat, the calendar keeps the current time and today's
     * weekday name is returned.
     */
    public static String getWeekdayName(String datePart) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        String[] days = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int i;
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(datePart));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) i = 0;

        return days[i];
    }

    /**
     * Returns after minus before in milliseconds. With timeFormat, "08:00:00" and "09:30:00" give
     * 5400000.
     */
    public static long diffMillis(String before, String after, String format) {
        SimpleDateFormat fm = new SimpleDateFormat(format);
        Date d1 = null, d2 = null;
        try {
            d1 = fm.parse(before);
            d2 = fm.parse(after);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar cal1 = new GregorianCalendar();
        GregorianCalendar cal2 = new GregorianCalendar();
        cal1.setTime(d1);
        cal2.setTime(d2);
        return cal2.getTimeInMillis() - cal1.getTimeInMillis();
    }

    /**
     * Each part is padded to at least two digits and passed as the three %s arguments of format,
     * in the order hours, minutes, seconds. For 3725 s there are 5 seconds and 62 minutes, which
     * carry to 1 hour 2 minutes, so "%s:%s:%s" gives "01:02:05". Hours are not capped.
     */
    public static String formatDuration(long durationSeconds, String format) {
        long seconds = durationSeconds % 60;
        long minutes = durationSeconds / 60;
        long hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }

        String hoursText = String.valueOf(hours);
        String minutesText = String.valueOf(minutes);
        String secondsText = String.valueOf(seconds);

        if (hours < 10) {
            hoursText = String.format("0%s", hours);
        }
        if (minutes < 10) {
            minutesText = String.format("0%s", minutes);
        }
        if (seconds < 10) {
            secondsText = String.format("0%s", seconds);
        }

        return String.format(format, hoursText, minutesText, secondsText);
    }

    /**
     * Reads the year from characters 0-3, the month from 5-6 and the day from 8 onward, as in
     * yyyy-MM-dd. It adds one to the year difference once this year's month and day have been
     * reached.
     */
    public static int yearsSince(String birthday_text, Date now) {
        int by = Integer.parseInt(birthday_text.substring(0, 4));
        int bm = Integer.parseInt(birthday_text.substring(5, 7));
        int bd = Integer.parseInt(birthday_text.substring(8));

        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        int ey = cal.get(Calendar.YEAR);
        int em = cal.get(Calendar.MONTH) + 1;
        int ed = cal.get(Calendar.DATE);
        int y = ey - by;
        int m = em - bm;
        int d = ed - bd;
        // For a 2000-05-10 birthday: 2024-05-10 gives 25, and 2024-05-09 falls through to 24. A
        // date in 2000 gives 1 from May 10 onward and 0 before it, and any earlier year gives 0.
        if (y < 0) {
            return 0;
        } else if (y == 0) {
            if (m < 0) {
                return 0;
            } else if (m == 0) {
                if (d < 0) {
                    return 0;
                } else if (d >= 0) {
                    return 1;
                }
            } else if (m > 0) {
                return 1;
            }
        } else if (y > 0) {
            if (m >= 0) {
                if (m == 0) {
                    if (d >= 0 && d >= 0) {
                        return y + 1;
                    }
                } else if (m > 0) {
                    return y + 1;
                }
            }
        }
        return y;
    }
}
