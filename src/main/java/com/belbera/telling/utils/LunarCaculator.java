/*
 * Lunar calendar look-ups through com.nlf.calendar: initGanZhi keeps the year, month and day 干支
 * of a solar date for getGanZhi to return, plus the 生肖 of a year and the Chinese weekday of a date.
 */
package com.belbera.telling.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public class LunarCaculator {
    private static LunarCaculator instance;
    private String[] ganZhi = new String[3];

    public static LunarCaculator getInstance() {
        if (instance == null) {
            instance = new LunarCaculator();
        }
        return instance;
    }

    public void initGanZhi(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        ganZhi = new String[]{lunar.getYearInGanZhi(), lunar.getMonthInGanZhi(), lunar.getDayInGanZhi()};
    }

    /**
     * 最近一次 initGanZhi 的年、月、日干支
     */
    public String[] getGanZhi() {
        return ganZhi;
    }

    /**
     * 农历某年的生肖
     */
    public String getAnimalYear(int year) {
        return Lunar.fromYmd(year, 1, 1).getYearShengXiao();
    }

    /**
     * 公历日期是星期几，如 星期五
     */
    public String caculateWeekDay(int year, int month, int day) {
        return "星期" + Solar.fromYmd(year, month, day).getWeekInChinese();
    }
}
