/*
 * Static logging wrappers that write to Android's error log under TAG, and only while the shared
 * isDebug flag set through setDebug is true.
 */
package com.belbera.telling.utils;

import android.util.Log;

public class LogUtil{
    public static final String TAG = "TwoDogs";
    private static boolean isDebug = false;
    public static void setDebug(boolean _isDebug){
        isDebug = _isDebug;
    }
    public static void e(String msg){
        if(isDebug){
            Log.e(TAG,msg);
        }
    }
    public static void v(String msg){
        if(isDebug){
            Log.e(TAG,msg);
        }
    }
}
