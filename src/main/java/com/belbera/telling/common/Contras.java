/*
 * Shared constants: the server addresses (overridable through system properties), the map from a
 * constellation name to the sign name used in fortune URLs, and the five elements for BaziAdapter.
 */
package com.belbera.telling.common;

import com.belbera.telling.R;

import java.util.HashMap;
import java.util.Map;

public class Contras {
    public static final String HOST = System.getProperty("telling.host", "http://203.0.113.10:7096");
    public static final String FORTUNE_HOST = System.getProperty("telling.fortune.host", "http://192.168.0.106:8002");

    //星座名 -> 运势接口的英文星座名，键与 ConstellationUtil.constellation 的返回值一致
    public static final Map<String, String> cMap = new HashMap<>();

    static {
        cMap.put("白羊座", "aries");
        cMap.put("金牛座", "taurus");
        cMap.put("双子座", "gemini");
        cMap.put("巨蟹座", "cancer");
        cMap.put("狮子座", "leo");
        cMap.put("处女座", "virgo");
        cMap.put("天秤座", "libra");
        cMap.put("天蝎座", "scorpio");
        cMap.put("射手座", "sagittarius");
        cMap.put("魔羯座", "capricorn");
        cMap.put("水瓶座", "aquarius");
        cMap.put("双鱼座", "pisces");
    }

    public static final String[] arrayT = {"金", "木", "水", "火", "土"};
    public static final int[] arrayI = {R.drawable.bazi_jin, R.drawable.bazi_mu, R.drawable.bazi_shui, R.drawable.bazi_huo, R.drawable.bazi_tu};
}
