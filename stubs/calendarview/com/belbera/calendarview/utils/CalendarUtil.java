// Stand-in for the com.belbera.calendarview library, written for this project.
package com.belbera.calendarview.utils;

import java.util.Calendar;

public class CalendarUtil {

    /** Today as {year, month, day}. */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }
}
