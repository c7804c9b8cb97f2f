/*
 * Thin static helpers over Calendar and SimpleDateFormat that read the hour, the minute, the
 * weekday name and a formatted current date.
 */
package com.norderia.teachers.tools.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtil {

    /**
     * Ordered to match Calendar.DAY_OF_WEEK, where SUNDAY is 1, so getWeekDay subtracts one:
     * Sunday maps to index 0 and SATURDAY (7) to index 6.
     */
    public static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static int getHour(Calendar calendar) {
        // HOUR_OF_DAY counts 0 to 23, so 3 pm reads as 15.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Calendar calendar) {
        return calendar.get(Calendar.MINUTE);
    }

    public static String formatToday(String pattern) {
        // A new formatter is built on each call, so no formatter state is shared between callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static Calendar getToday() {
        return Calendar.getInstance();
    }

    public static String getWeekDay(Calendar calendar) {
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
