/*
 * Opens system date and time pickers and writes the chosen value into a given TextView. Each
 * method starts its picker at the values in the Calendar passed in and formats the result with
 * zero padding when the user confirms. The two date methods are identical.
 */
package com.belbera.telling.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期、时间选择器
 */
public class DialogUtil {
    /**
     * 日期选择器
     *
     * @param activity  mActivity
     * @param theme     样式
     * @param textView  当前的textView
     * @param calendar  日历
     */
    public static void showDatePickerDialog(Activity activity, int theme, final TextView textView, Calendar calendar) {
        // The picker is built with the Calendar's year, its month taken directly from
        // Calendar.MONTH, and its day. Both the picker and Calendar count months from 0, so no
        // adjustment is needed on the way in.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, theme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month,
                                          int dayOfMonth) {
                        String mYear = String.format("%04d", year);
                        // The picker reports months from 0, so 1 is added here; a month index of 2
                        // with day 5 gives "03" and "05", and the text reads yyyy-03-05.
                        String mMonth = String.format("%02d", month + 1);
                        String mDay = String.format("%02d", dayOfMonth);
                        textView.setText(mYear + "-" + mMonth + "-" + mDay);

                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    public static void showDatePickerDialog2(Activity activity, int theme, final TextView textView, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, theme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month,
                                          int dayOfMonth) {
                        String mYear = String.format("%04d", year);
                        String mMonth = String.format("%02d", month + 1);
                        String mDay = String.format("%02d", dayOfMonth);
                        // The output matches showDatePickerDialog exactly, yyyy-MM-dd with zero
                        // padding.
                        textView.setText(mYear + "-" + mMonth + "-" + mDay);

                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    /**
     * 时间选择器
     *
     * @param activity  mActivity
     * @param theme     样式
     * @param calendar  日历
     * @param textView  当前的textView
     */
    public static void showTimePickerDialog(Activity activity, int theme, final TextView textView, Calendar calendar) {
        // The final true selects 24-hour mode, so hourOfDay runs from 0 to 23 and no AM/PM is
        // shown.
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, theme,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                        String mHour = String.format("%02d", hourOfDay);
                        String mMin = String.format("%02d", minute);
                        // Hour 9 and minute 5 are written as "09:05".
                        textView.setText(mHour + ":" + mMin);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }
}
