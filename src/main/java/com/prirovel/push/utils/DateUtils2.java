/*
 * Converts between date strings, Date objects and epoch milliseconds using the pattern constants,
 * and turns millisecond durations into text. Most methods build a new SimpleDateFormat from
 * getDateTimeInstance and apply a pattern to it, so no formatter is shared between calls and
 * results follow the default time zone. Parse failures are not thrown: depending on the method
 * they are printed and turned into null, 0, "" or the input string. The day-offset helpers add
 * days through Calendar, which rolls over month and year ends.
 */
package com.prirovel.push.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static final String YEAR_PATTERN = "yyyy";
    public static final String MONTH_PATTERN = "MM";
    public static final String DAY_PATTERN = "dd";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String MONTH_DAY_PATTERN = "MM-dd";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String TIME_PATTERN = "HH:mm:ss";
    public static final String HOUR_MINUTE_PATTERN = "HH:mm";

    /**
     * Reads strDate as DATE_TIME_PATTERN and writes it in pattern. Null arguments give "". If
     * parsing or formatting fails, the input string is returned unchanged.
     */
    public static String formatStringDate(String strDate, String pattern) {
        if (strDate == null || pattern == null) {
            return "";
        }
        try {
            SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            formatter.applyPattern(pattern);
            return formatter.format(parseDate(strDate, DATE_TIME_PATTERN));
        } catch (Exception e) {
            e.printStackTrace();
            return strDate;
        }
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null || pattern == null) {
            return "";
        }
        try {
            SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            formatter.applyPattern(pattern);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatMillis(long millis, String pattern) {
        // Zero millis is treated as "no value" and gives "", so the epoch instant itself cannot be
        // formatted here.
        if (millis == 0 || pattern == null) {
            return "";
        }
        try {
            SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            formatter.applyPattern(pattern);
            return formatter.format(new Date(millis));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null when the text does not match the pattern; a null strDate or an invalid pattern
     * throws an exception that this ParseException handler does not catch.
     */
    public static Date parseDate(String strDate, String pattern) {
        try {
            SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
            formatter.applyPattern(pattern);
            return formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always parses with DATE_TIME_PATTERN, and a mismatch gives 0 after the stack trace is
     * printed.
     */
    public static long parseToMillis(String strDate) {
        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        formatter.applyPattern(DATE_TIME_PATTERN);
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Gives the same result as parseToMillis, but builds the formatter directly with the default
     * locale and returns 0 on a parse error without printing anything.
     */
    public static long parseToMillisSafe(String strDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN);
        try {
            Date date = sdf.parse(strDate);
            return date != null ? date.getTime() : 0;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Counts calendar days from date1 to date2 using only the year and the day of year, so the
     * time of day is ignored. When the years differ, it adds 365 or 366 for each year from year1
     * up to year2 (not including year2) and then adds day2 - day1. For example, day 365 of a
     * non-leap year to day 1 of the next year gives 365 + (1 - 365) = 1. The loop only runs when
     * year1 is less than year2.
     */
    public static int daysBetween(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar1.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap-year rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            return day2 - day1;
        }
    }

    /**
     * Formats the millis as HH:mm in the default time zone; parsing and reformatting gives the
     * same text back, and null is returned only if that step throws.
     */
    public static String formatHourMinute(long millis) {
        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        formatter.applyPattern(HOUR_MINUTE_PATTERN);
        try {
            Date d = formatter.parse(formatter.format(millis));
            return formatter.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化时间段
     * 小于1分钟 5s
     * 大于1分钟小于1小时 01:05
     * 大于1小时 11:05:07
     */
    public static String formatDuration(int ms) {
        String result;

        // Under one minute gives whole seconds, e.g. 9000 gives "9s"; under one hour gives mm:ss,
        // e.g. 65000 gives "01:05"; otherwise gives hh:mm:ss, e.g. 3725000 gives "01:02:05".
        if (ms < 60000) {
            result = ms % 60000 / 1000 + "s";
        } else if (ms < 3600000) {
            result = padTwoDigits(ms % 3600000 / 60000) + ":" + padTwoDigits((ms % 60000 / 1000));
        } else {
            result = padTwoDigits(ms / 3600000) + ":" + padTwoDigits(ms % 3600000 / 60000) + ":" + padTwoDigits(ms % 60000 / 1000);
        }

        return result;
    }

    public static String formatClock(int ms) {
        String result;
        // Unlike formatDuration, under one minute always shows 00:ss, e.g. 7000 gives "00:07" and
        // 42000 gives "00:42"; t only decides whether a leading zero is added.
        if (ms < 60000) {
            int t = ms % 60000 / 1000;
            result = "00:" + (t < 10 ? "0" : "") + ms / 1000;
        } else if (ms < 3600000) {
            result = padTwoDigits(ms % 3600000 / 60000) + ":" + padTwoDigits((ms % 60000 / 1000));
        } else {
            result = padTwoDigits(ms / 3600000) + ":" + padTwoDigits(ms % 3600000 / 60000) + ":" + padTwoDigits(ms % 60000 / 1000);
        }

        return result;
    }

    private static String padTwoDigits(int d) {
        // Pads 1 to 9 with a leading zero and returns "00" for zero or any negative value, so a
        // minus sign never appears.
        return d > 0 ? (d < 10 ? "0" + d : "" + d) : "00";
    }

    public static String formatMinutesSeconds(long millis) {
        String MM = "mm";
        String SS = "ss";

        // Minutes are not capped at 59: 3725000 ms gives 62 minutes and 5 seconds, so the result
        // is "62:05".
        int minutes = (int) (millis / (60 * 1000));
        int seconds = (int) ((millis / 1000) % 60);

        String strMinutes = String.format(Locale.CHINA, "%02d", minutes);
        String strSeconds = String.format(Locale.CHINA, "%02d", seconds);

        // The template letters are replaced by the padded numbers; replacing mm first cannot touch
        // the ss slot, because the digit strings contain no letters.
        return "mm:ss".replace(MM, strMinutes).replace(SS, strSeconds);
    }

    public static long endOfTodayMillis() {
        Calendar endOfDay = Calendar.getInstance();
        // Sets today's date to 23:59:59 in the default time zone; Calendar.set leaves MILLISECOND
        // unchanged, so the current milliseconds are carried over.
        endOfDay.set(
                endOfDay.get(Calendar.YEAR),
                endOfDay.get(Calendar.MONTH),
                endOfDay.get(Calendar.DATE),
                23, 59, 59);
        Date strDate = endOfDay.getTime();
        return strDate.getTime();
    }

    /**
     * Parses targetTime with DATE_TIME_PATTERN, shifts it by days (a negative number moves it
     * back), and formats it with the same pattern; a parse error returns "".
     */
    public static String addDaysToDateTime(String targetTime, int days) {
        String result = "";
        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        formatter.applyPattern(DATE_TIME_PATTERN);
        try {
            Date startDate = formatter.parse(targetTime);
            Calendar endOfDay = Calendar.getInstance();
            if (startDate != null) {
                endOfDay.setTime(startDate);
            }
            // Calendar is lenient by default, so going past the end of a month rolls into the next
            // one, e.g. day 30 plus 5 in a 31-day month becomes day 4 of the next month.
            endOfDay.set(Calendar.DATE, endOfDay.get(Calendar.DATE) + days);
            Date strDate = endOfDay.getTime();
            result = formatter.format(strDate);
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * Returns today plus days as MM-dd; the current time of day is kept but is not shown.
     */
    public static String getMonthDayAfterDays(int days) {
        Date farawayDay = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(farawayDay);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);

        Date strDate = calendar.getTime();

        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        formatter.applyPattern(MONTH_DAY_PATTERN);
        return formatter.format(strDate);
    }

    /**
     * Same day shift as getMonthDayAfterDays, formatted with DATE_PATTERN.
     */
    public static String getDateAfterDays(int days) {
        Date farawayDay = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(farawayDay);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);

        Date strDate = calendar.getTime();

        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        formatter.applyPattern(DATE_PATTERN);
        return formatter.format(strDate);
    }

    /**
     * Same day shift, formatted with DATE_TIME_PATTERN, so the current clock time appears in the
     * result.
     */
    public static String getDateTimeAfterDays(int days) {
        Date farawayDay = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(farawayDay);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + days);

        Date strDate = calendar.getTime();

        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        formatter.applyPattern(DATE_TIME_PATTERN);
        return formatter.format(strDate);
    }

    /**
     * Returns the current time with the seconds floored to a multiple of five and the milliseconds
     * set to zero.
     */
    public static long roundToNearestFiveSeconds() {
        Calendar calendar = Calendar.getInstance();
        int sec = calendar.get(Calendar.SECOND);
        if (sec % 5 != 0) {
            int rem = sec % 10;
            int div = sec / 10;
            // For example, sec 43 gives div 4 and rem 3, so 40; sec 47 gives rem 7, so 45; seconds
            // already on a multiple of five skip this step.
            int newSec = div * 10 + (rem < 5 ? 0 : 5);
            calendar.set(Calendar.SECOND, newSec);
        }
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
