/*
 * Produces lowercase hexadecimal MD5 digests of bytes or strings, and all digests pass through
 * toHexString. It also builds a string from a HashMap: getSet orders the keys, and getMapString
 * joins the entries as key=value pairs separated by "&" and then appends BUDING_KEY.
 */
package com.belbera.telling.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

public class MD5Util {

    private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * 布丁账单密钥
     */
    public static final String BUDING_KEY = "BUDING_KEY_PLACEHOLDER";

    /**
     * byte转换成16进制id
     * @param md byte数据
     * @return 16进制id
     */
    public static String toHexString(byte[] md)
    {
        // Each byte becomes two characters, high nibble first. Masking with 0xf0 before the
        // unsigned shift keeps negative bytes in range, so byte -1 gives "ff" and 0x3C gives "3c".
        StringBuilder stringBuilder = new StringBuilder(md.length * 2);
        for (int i = 0; i < md.length; i++) {
            stringBuilder.append(HEX_DIGITS[(md[i] & 0xf0) >>> 4]);
            stringBuilder.append(HEX_DIGITS[(md[i] & 0x0f)]);
        }
        return stringBuilder.toString();
    }

    /**
     * 计算字节数据的MD5值,然后转换成16进值id
     * @param b Byte
     * @return 16进制id
     */
    public static String md5(byte[] b) {
        try {
            // Returns an empty string only if MD5 is unavailable. An error in update is ignored,
            // so a null array yields the digest of no bytes.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            try{
                messageDigest.update(b);
            }catch(Exception e){}
            return toHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     *  将字符串转换成字节 并计算得到MD5值,然后转换成16进值id
     * @param str
     * @return 16进制id
     */
    public static String md5(String str) {
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("MD5");
            try {
                // Hashes the UTF-8 bytes, and falls back to the platform default charset only if
                // UTF-8 encoding throws.
                messageDigest.update(str.getBytes("utf-8"));
            } catch (Exception e) {
                messageDigest.update(str.getBytes());
            }
            return toHexString(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     *  对 HashMap适配器中数据的key值不区分使用排序
     * @param hashMap 适配器
     * @return key值排序结果
     */
    public static Set<String> getSet(HashMap<String, String> hashMap){
        Set<String> keySet = hashMap.keySet();
        ArrayList<String> list = new ArrayList<String>(keySet);
        // The case-insensitive sort is followed by a copy into a TreeSet, which reorders by the
        // String natural, case-sensitive order. So keys "b", "A", "a" come back as "A", "a", "b".
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                String str1 = o1.toLowerCase();
                String str2 = o2.toLowerCase();
                return str1.compareTo(str2);
            }
        });
        return new TreeSet<String>(list);
    }

    /**
     * 将HashMap按key排序拼接成key=value&形式的字符串,并在末尾追加密钥
     * @param hashMap 适配器
     * @return 拼接后的字符串
     */

    public static String getMapString(HashMap<String, String> hashMap){
        String string = "";
        for (String str : getSet(hashMap)) {
            string += str + "=" + hashMap.get(str) + "&";
        }
        // Drops the trailing "&" before appending the key, so {b=2, a=1} gives "a=1&b=2" followed
        // by BUDING_KEY. An empty map makes substring(0, -1) throw.
        return string.substring(0, string.length() - 1) + BUDING_KEY;
    }
}
