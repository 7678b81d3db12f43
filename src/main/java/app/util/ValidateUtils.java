/*
 * Null-tolerant text checks: each returns false, or an empty list, for null input instead of
 * throwing.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input checks: phone numbers, e-mail addresses, patterns.
 */
public class ValidateUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches covers the whole string, so a 10-digit "1380013800" and a "+86"-prefixed number
        // both fail.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isValid(String str) {
        // Whitespace-only text such as "  " counts as invalid; the first check keeps trim off
        // null.
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str.trim());
    }

    /**
     * Whether the whole of value matches regex.
     */
    public static boolean matches(String value, String regex) {
        return value != null && value.matches(regex);
    }

    public static List<String> findMatches(String content, String regex) {
        List<String> matches = new ArrayList<>();
        if (content == null) {
            return matches;
        }
        Matcher matcher = Pattern.compile(regex).matcher(content);
        // find resumes after each match, so non-overlapping matches are collected in order; regex
        // is compiled again on every call.
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }
}
