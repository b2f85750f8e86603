/*
 * Stateless date comparison for theme modification stamps.
 */
package com.garronia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Compares the theme's modification times.
 */
public class DateUtils {

    /**
     * True when both texts parse with the pattern to the same instant. A null or unparseable
     * text gives false, which makes the caller download the theme again.
     */
    public static boolean isSameDateTime(String first, String second, String pattern) {
        if (first == null || second == null) {
            return false;
        }
        // A new SimpleDateFormat is made per call because instances are not thread-safe. Locale.US
        // makes month and day names parse the same under any device locale.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            return format.parse(first).getTime() == format.parse(second).getTime();
        } catch (ParseException e) {
            return false;
        }
    }
}
