// Stand-in for the com.belbera.calendarview library, written for this project.
package com.belbera.calendarview.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
