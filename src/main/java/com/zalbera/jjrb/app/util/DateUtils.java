package com.zalbera.jjrb.app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for the server's "yyyy-MM-dd HH:mm:ss" times, in the device's time zone.
 */
public class DateUtils {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    /**
     * "yyyy-MM-dd HH:mm"; "" for null.
     */
    public static String dateFormat(Date date) {
        return dateFormat(date, DEFAULT_FORMAT);
    }

    public static String dateFormat(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd HH:mm" without seconds; null when it is
     * neither.
     */
    public static Date parseDateFromDateTimeFormat(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        for (String pattern : new String[]{DATE_TIME_FORMAT, DEFAULT_FORMAT}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The date's year; 0 for null.
     */
    public static int getYear(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Milliseconds of a server time; 0 when it does not parse.
     */
    public static long dateToStamp(String time) {
        Date date = parseDateFromDateTimeFormat(time);
        return date == null ? 0L : date.getTime();
    }

    /**
     * True when stamp is still ahead of now, by less than 24 hours.
     */
    public static boolean lessThanOneDayFromNow(long stamp, long now) {
        return stamp > now && stamp - now < DAY;
    }

    /**
     * A server time as people read it: "刚刚" under a minute ago, "N分钟前" under an hour, "N小时前"
     * under a day; older times as "MM-dd" this year and "yyyy-MM-dd" before, followed by " HH:mm"
     * when showTime. A time that does not parse is returned as it is.
     */
    public static String handleDate2Format(String time, boolean showTime) {
        Date date = parseDateFromDateTimeFormat(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff >= 0 && diff < DAY) {
            return diff / HOUR + "小时前";
        }
        String pattern = getYear(date) == getCurrentYear() ? "MM-dd" : "yyyy-MM-dd";
        return dateFormat(date, showTime ? pattern + " HH:mm" : pattern);
    }
}
