/*
 * Maps the month and day of a date string to a zodiac sign name by checking fixed day ranges in
 * turn.
 */
package com.belbera.telling.utils;

/**
 * 根据月日计算星座
 */
public class ConstellationUtil {
    /**
     * 根据月日计算星座
     *
     * @param date 形如 yyyy-MM-dd 的日期
     * @return 星座名，无匹配时为空串
     */
    public static String constellation(String date) {
        // Dashes are removed and everything after the first four characters is read as a number,
        // so "yyyy-03-21" becomes 321. Month and day must be zero-padded: "yyyy-3-5" becomes 35,
        // which matches no range and returns "".
        String mdate = date.replaceAll("-", "");
        int monthDay = Integer.parseInt(mdate.substring(4, mdate.length()));
        if ((monthDay >= 321 && monthDay <= 420)) {
            return "白羊座";
        } else if ((monthDay >= 421 && monthDay <= 521)) {
            return "金牛座";
        } else if ((monthDay >= 522 && monthDay <= 621)) {
            return "双子座";
        } else if ((monthDay >= 622 && monthDay <= 722)) {
            return "巨蟹座";
        } else if ((monthDay >= 723 && monthDay <= 823)) {
            return "狮子座";
        } else if ((monthDay >= 824 && monthDay <= 923)) {
            return "处女座";
        } else if ((monthDay >= 924 && monthDay <= 1023)) {
            return "天秤座";
        } else if ((monthDay >= 1024 && monthDay <= 1122)) {
            return "天蝎座";
        } else if ((monthDay >= 1123 && monthDay <= 1221)) {
            return "射手座";
        } else if (((monthDay >= 1222 && monthDay <= 1231)) || ((monthDay >= 101 && monthDay <= 120))) {
            return "魔羯座";
        } else if ((monthDay >= 121 && monthDay <= 219)) {
            return "水瓶座";
        } else if ((monthDay >= 220 && monthDay <= 320)) {
            return "双鱼座";
        } else {
            return "";
        }
    }
}
