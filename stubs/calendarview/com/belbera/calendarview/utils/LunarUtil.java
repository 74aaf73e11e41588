// Stand-in for the com.belbera.calendarview library, written for this project.
package com.belbera.calendarview.utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public class LunarUtil {

    /** Lunar {month, day} of a solar date, e.g. {"冬月", "初五"}. */
    public static String[] solarToLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        return new String[]{lunar.getMonthInChinese() + "月", lunar.getDayInChinese()};
    }
}
