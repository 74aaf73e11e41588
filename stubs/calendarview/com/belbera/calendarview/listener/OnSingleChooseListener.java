// Stand-in for the com.belbera.calendarview library, written for this project.
package com.belbera.calendarview.listener;

import android.view.View;

import com.belbera.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
