// Stand-in for the com.belbera.calendarview library, written for this project.
package com.belbera.calendarview.bean;

public class DateBean {
    private int[] solar;
    private int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    public int[] getSolar() {
        return solar;
    }

    /** 1 = a day of the shown month. */
    public int getType() {
        return type;
    }
}
