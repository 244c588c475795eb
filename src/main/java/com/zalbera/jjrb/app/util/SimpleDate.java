package com.zalbera.jjrb.app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。
 */
public final class SimpleDate {

    private SimpleDate() {
    }

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * A calendar on the birthday given as "yyyy-MM-dd", as the birthday picker starts from it.
     * An empty or unreadable birthday gives today.
     */
    public static Calendar initBirthdayDate(String birthday) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthday)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            format.setLenient(false);
            try {
                calendar.setTime(format.parse(birthday.trim()));
            } catch (ParseException ignored) {
            }
        }
        return calendar;
    }
}
