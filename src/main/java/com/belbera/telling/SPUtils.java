/*
 * Static get/put of string values in the same SharedPreferences file that Preferences uses.
 */
package com.belbera.telling;

import android.content.Context;

import com.belbera.telling.utils.Preferences;

public class SPUtils {

    public static void put(Context context, String key, Object value) {
        Preferences.get().getPreferences(context).edit().putString(key, value.toString()).apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return Preferences.get().getPreferences(context).getString(key, defaultObject.toString());
    }
}
