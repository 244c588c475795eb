/*
 * Turns a date into the short text the lists show, trying the nearest case first: under a minute,
 * under an hour, the same calendar day, the same year, and otherwise the full date. A null date
 * gives "". Future dates skip the relative cases and fall through to the two date patterns.
 */
package com.zalbera.jjrb.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the lists show them: "刚刚" within a minute, "N分钟前" within an hour, "N小时前" the same
 * day, "MM-dd HH:mm" this year, else "yyyy-MM-dd".
 */
public final class DateFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private DateFormatter() {
    }

    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        // The minute cases run before the day check, so 23:50 yesterday, seen at 00:10, shows 20
        // minutes and not a date.
        if (diff >= 0 && diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        boolean sameYear = then.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        if (diff >= 0 && sameYear && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            // Whole hours, rounded down: 3 h 20 min is 12,000,000 ms, and divided by 3,600,000
            // that gives 3.
            return (diff / HOUR) + "小时前";
        }
        if (sameYear) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
