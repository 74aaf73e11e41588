/*
 * Lenient readers and writers for org.json objects, arrays and plain Maps. Every method catches
 * its own exceptions and returns the caller's default dv, or null, instead of throwing. The
 * JSONObject overloads of getString, getBoolean, getInt, getLong and getDuoble try the key as
 * given and then its lower-case form, using the typed JSONObject getters. get and getFloat look up
 * the exact key only and convert any value through its text. The array helpers fetch one element
 * by index and hand object elements to these readers.
 */
package com.belbera.telling.utils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * 为某个包装下的 json串设置值
     * @param object  一般json对象
     * @param key  一般json对象key
     * @param value  一般json对象value
     */
    public static void setObj(JSONObject object, String key, Object value) {
        // Skips the put when the key is null or empty or the value is null, so this method can
        // never remove or clear a key. A null object is caught and ignored.
        try {
            if (key == null || key.equals("")) {
                return;
            }
            if (value == null) {
                return;
            }
            object.put(key, value);
        } catch (Exception e) {
        }

    }

    /***
     * 根据索引获得一个JsonObject
     * @param index    索引
     * @param jsonArray  json数组
     * @return  json对象
     */
    public static JSONObject getJsonObj(int index, JSONArray jsonArray) {
        try {
            // Returns null when index is out of range or the element there is not a JSON object.
            return jsonArray.getJSONObject(index);
        } catch (Exception e) {
        }
        return null;
    }
    /***
     * 获得 json数组
     * @param key   键名
     * @param jsonobje  json对象
     * @return  json数组
     */
    public static JSONArray getJsonArray(String key, JSONObject jsonobje) {
        try {
            // Returns null when the key is absent, the value is not an array or jsonobje is null.
            if (!jsonobje.has(key)) {
                return null;
            }
            return jsonobje.getJSONArray(key);
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * 从一个json数组中，根据key、index 与默认值 dv得到一个字符串
     * @param key  json 键名称
     * @param dv  默认值
     * @param index  JSONArry 索引
     * @param jsa  JSONArry
     * @return   从原有数据获得的值或者默认值
     */
    public static String getStringByArray(String key, String dv,int index,JSONArray jsa){
        try {
            // An object element is read through getString, with its lower-case key fallback. Any
            // other element is returned through toString and key is ignored, so for
            // ["x",{"k":"v"}] index 0 gives "x" and index 1 with key "k" gives "v". An
            // out-of-range index returns dv.
            Object obj=jsa.get(index);
            if(obj instanceof JSONObject){
                return    getString(key, dv, (JSONObject)obj);
            }else{
                return obj.toString();
            }
        } catch (Exception e) {
        }
        return dv;
    }
    /**
     * 从一个json数组中，根据key、index 与默认值 dv得到一个字符串
     * @param key  json 键名称
     * @param dv  默认值
     * @param index  JSONArry 索引
     * @param jsa  JSONArry
     * @return   从原有数据获得的值或者默认值
     */

    public static String getByArray(String key, String dv,int index,JSONArray jsa){
        try {
            // Works like getStringByArray, except that object elements go through get, which
            // matches the key exactly and turns any value type into text.
            Object obj=jsa.get(index);
            if(obj instanceof JSONObject){
                return    get((JSONObject)obj,key, dv);
            }else{
                return obj.toString();
            }
        } catch (Exception e) {
        }
        return dv;
    }
    public static int getIntByArray(String key, int dv,int index,JSONArray jsa){
        try {
            // Only object elements are read. A plain value at index, or a value whose text does
            // not parse as an int, returns dv.
            Object obj=jsa.get(index);
            if(obj instanceof JSONObject){
                return    get((JSONObject)obj,key, dv);
            }
        } catch (Exception e) {
        }
        return dv;
    }

    public static double getDoubleByArray(String key, double dv,int index,JSONArray jsa){
        try {
            // Non-object elements return dv. Object elements use getDuoble with its lower-case key
            // fallback.
            Object obj=jsa.get(index);
            if(obj instanceof JSONObject){
                return    getDuoble(key, dv, (JSONObject)obj);
            }
        } catch (Exception e) {
        }

        return dv;
    }
    /***
     * json数据格式化显示
     * @param jsonobj    json对象数据源
     * @param param  key 列表\逗号分隔
     * @return   路径由json数据 不符合jonsobj规范返回为空字符串
     */
    public static String getShowString(JSONObject jsonobj,String param){
        String result="";
        try {

            // Each comma-separated key adds "[key=value]", and keys missing from jsonobj are
            // skipped. Example: "a,b" on {"a":1} gives "[a=1]". Keys are not trimmed, so "a, b"
            // looks up " b". A null param gives an empty string.
            String[] par = param.split(",");
            for (String key : par) {
                try{
                    result += "[" + key + "=" + jsonobj.get(key) + "]";
                }catch(Exception e){}
            }
        } catch (Exception e) {}
        return result;
    }


    public static void reNameKey(String oldName,String newName,JSONObject jsobj){
        try{
            // Moves the value from oldName to newName. An existing newName is overwritten.
            if(jsobj.has(oldName)){
                jsobj.put(newName, jsobj.remove(oldName));
            }
        }catch(Exception e){

        }
    }
    /**
     * 从一个json对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param jsonobje
     *            json 对象
     * @return 从json对象中获得的值
     */
    public static String getString(String key, String dv, JSONObject jsonobje) {
        try {
            // The exact key wins, and key.toLowerCase() is tried only if it is absent. For key
            // "Name", a stored "name" is found but a stored "NAME" is not. If the exact key exists
            // but its getter throws, dv is returned without trying the lower-case key.
            if (jsonobje.has(key)) {
                return jsonobje.getString(key);
            }
            if (jsonobje.has(key.toLowerCase())) {
                return jsonobje.getString(key.toLowerCase());
            }
        } catch (Exception e) {

        }
        return dv;

    }
    /**
     * 从一个map对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param map
     *            map 对象
     * @return 从map对象中获得的值
     */
    public static String getString(String key, String dv, Map map){
        try{
            // A missing key or a null value returns dv. Any other value is returned through
            // toString.
            Object r=map.get(key);
            if (r == null) {
                return dv;
            }
            return r.toString();
        }catch(Exception e){

        }
        return dv;
    }

    /**
     * 从一个json对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param jsonobje
     *            json 对象
     * @return 从json对象中获得的值
     */

    public static boolean getBoolean(String key, boolean dv, JSONObject jsonobje) {
        try {
            if (jsonobje.has(key)) {
                return jsonobje.getBoolean(key);
            }
            if (jsonobje.has(key.toLowerCase())) {
                return jsonobje.getBoolean(key.toLowerCase());
            }
        } catch (Exception e) {
        }
        return dv;
    }
    /**
     * 从一个json对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param jsonobje
     *            json 对象
     * @return 从json对象中获得的值
     */
    public static int getInt(String key, int dv, JSONObject jsonobje) {
        try {
            if (jsonobje.has(key)) {
                return jsonobje.getInt(key);
            }
            if (jsonobje.has(key.toLowerCase())) {
                return jsonobje.getInt(key.toLowerCase());
            }
        } catch (Exception e) {
        }
        return dv;

    }
    /**
     * 从一个map对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param map
     *            map 对象
     * @return 从map对象中获得的值
     */
    public static int getInt(String key, int dv, Map map){
        try{
            // Values are converted through their text, so Integer 7 and String "7" both give 7.
            // "7.0" fails to parse and returns dv.
            Object r=map.get(key);
            if (r == null) {
                return dv;
            }
            return Integer.parseInt(r .toString());
        }catch(Exception e){
            return dv;
        }
    }
    /**
     * 从一个json对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param jsonobje
     *            json 对象
     * @return 从json对象中获得的值
     */
    public static long getLong(String key, long dv, JSONObject jsonobje) {
        try {
            if (jsonobje.has(key)) {
                return jsonobje.getLong(key);
            }
            if (jsonobje.has(key.toLowerCase())) {
                return jsonobje.getLong(key.toLowerCase());
            }
        } catch (Exception e) {
        }
        return dv;
    }
    /**
     * 从一个map对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param map
     *            map 对象
     * @return 从map对象中获得的值
     */
    public static long getLong(String key, long dv, Map map){
        try{
            Object r=map.get(key);
            if (r == null) {
                return dv;
            }
            // Only a value stored as a Long is returned. An Integer or a String fails the cast and
            // returns dv.
            return (Long)r ;
        }catch(Exception e){
            return dv;
        }
    }
    /**
     * 从一个json对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param jsonobje
     *            json 对象
     * @return 从json对象中获得的值
     */
    public static double getDuoble(String key, double dv, JSONObject jsonobje){
        try {
            if (jsonobje.has(key)) {
                return jsonobje.getDouble(key);
            }
            if (jsonobje.has(key.toLowerCase())) {
                return jsonobje.getDouble(key.toLowerCase());
            }
        } catch (Exception e) {
        }
        return dv;
    }
    /**
     * 从一个map对象中获得指定的值
     *
     * @param key
     *            json key
     * @param dv
     *            默认值
     * @param map
     *            map 对象
     * @return 从map对象中获得的值
     */
    public static double getDuoble(String key, double dv,Map map){
        try{
            // Parses the value's text, so "2.5" and Integer 2 both work. Text that does not parse
            // returns dv.
            Object r=map.get(key);
            if (r == null) {
                return dv;
            }
            return  Double.parseDouble(r .toString());
        }catch(Exception e){}

        return dv;
    }

    public static String get(JSONObject json, String key, String dv) {
        try {
            // Looks up the exact key only, with no lower-case fallback, and returns any value type
            // as text.
            if (!json.has(key))
                return dv;
            Object r = json.get(key);
            if (r == null) {
                return dv;
            }
            return r.toString();
        } catch (Exception e) {
            return dv;
        }
    }
    public static int get(JSONObject json, String key, int dv) {
        try {
            if (!json.has(key))
                return dv;
            Object r = json.get(key);
            if (r == null) {
                return dv;
            }
            // Parses the value's text, so a stored 3.5 fails and returns dv rather than 3.
            return Integer.parseInt(r .toString());
        } catch (Exception e) {
            return dv;
        }
    }
    public static float getFloat(JSONObject json, String key, float dv) {
        try {
            if (!json.has(key))
                return dv;
            Object r = json.get(key);
            if (r == null) {
                return dv;
            }
            // Parses the value's text. Non-numeric text returns dv.
            return Float.parseFloat(r.toString());
        } catch (Exception e) {
            return dv;
        }
    }
}
