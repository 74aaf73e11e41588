/*
 * Static helpers around the current date: formatting now, leap years, month lengths and the last
 * day of a month, and turning a span of milliseconds into hours, minutes and seconds.
 */
package com.belbera.telling.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    /**
     * 按格式返回当前时间
     */
    public static String getNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 按格式返回今天的日期
     */
    public static String getFormatDayStr(String pattern) {
        return getNow(pattern);
    }

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 今年某月的最后一天，如 2024-02-29
     *
     * @param month 1-12
     */
    public static String getLastDayOfMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * 某日期(yyyy-MM-dd)所在月份的天数
     */
    public static int getDaysOfMonth(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(MyDateUtil.parseDate(date, "yyyy-MM-dd"));
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒数转为 "X小时X分X秒"
     */
    public static String getDatePoor(long diff) {
        long totalSeconds = diff / 1000;
        long hour = totalSeconds / 3600;
        long min = totalSeconds % 3600 / 60;
        long sec = totalSeconds % 60;
        return hour + "小时" + min + "分" + sec + "秒";
    }
}
