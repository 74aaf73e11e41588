/*
 * Static helpers that parse and format dates with SimpleDateFormat patterns, and shift a date by
 * whole days through Calendar.
 */
package com.belbera.telling.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyDateUtil {

    /**
     *
     * 将字符串解析成时间类型date型
     *
     * @param source 日期
     * @param patten 解析格式
     * @return 将解析好date时间
     */
    public static Date parseDate(String source,String patten) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(patten);
        try {
            // Text that does not match patten is rethrown as an unchecked RuntimeException, so the
            // failure still reaches the caller without a checked exception.
            return simpleDateFormat.parse(source);
        } catch (ParseException e) {
            throw new RuntimeException("日期转化错误");
        }
    }

    /**
     *
     * 将日期转化成制定格式的字符串
     *
     * @param date
     * @param patten
     * @return 将date转成指定格式返回字符串
     */
    public static String dateFormate(Date date,String patten) {
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(patten);
        if(date==null)return "";
        return simpleDateFormat.format(date);
    }


    /**
     * 把日期加上days天
     * 可以指定天数负数往前推
     * @param days
     */
    public static Date incr(Date date,int days){
        if(date==null)return null;
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        // Uses the default time zone and rolls over month and year ends, so Jan 31 plus 1 gives
        // Feb 1. Negative days move back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }



}
