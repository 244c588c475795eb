package com.zalbera.jjrb.app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates of the points log: each entry's time is cut to its day ("yyyy-MM-dd"), so entries of one
 * day share a value and group together, and a day is shown as "MM月dd日", with the year in front
 * when it is not the current one.
 */
public final class IntegralDetailDateFormatter {

    private static final Pattern DAY = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    private IntegralDetailDateFormatter() {
    }

    /**
     * The day of a time such as "2024-05-20 08:30:00": "2024-05-20". A value without a leading
     * date comes back unchanged.
     */
    public static String normalize(String createTime) {
        if (createTime == null) {
            return null;
        }
        Matcher m = DAY.matcher(createTime.trim());
        if (!m.find()) {
            return createTime;
        }
        return String.format(java.util.Locale.ROOT, "%s-%02d-%02d", m.group(1),
                Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    /**
     * "05月20日" for a day of currentYear, "2023年05月20日" for another year; a value that is not a
     * day is shown as it is (an empty string for null).
     */
    public static String formatForDisplay(String day, int currentYear) {
        if (day == null) {
            return "";
        }
        Matcher m = DAY.matcher(day.trim());
        if (!m.find()) {
            return day;
        }
        String monthDay = String.format(java.util.Locale.ROOT, "%02d月%02d日",
                Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        return Integer.parseInt(m.group(1)) == currentYear ? monthDay : m.group(1) + "年" + monthDay;
    }
}
