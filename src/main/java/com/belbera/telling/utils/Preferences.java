/*
 * Wraps one SharedPreferences file in a lazily created singleton obtained through get(). init
 * stores the application context, and every put and get method then works through getPreferences
 * with that stored context. The put methods save with apply, which writes asynchronously. An
 * optional change listener can be registered on and unregistered from the same preferences.
 */
package com.belbera.telling.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static Preferences instance;
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;
    SharedPreferences pref;
    private static Context sContext;

    /**
     * Must run before any put or get, since they pass sContext. Storing the application context
     * avoids holding on to a shorter-lived context.
     */
    public void init(Context context){
        sContext = context.getApplicationContext();
    }

    public void setChangeListener(SharedPreferences.OnSharedPreferenceChangeListener _changeListener) {
        this.changeListener = _changeListener;
    }

    public static Preferences get() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public void registerPreference() {
        // pref is set only by getPreferences, so call it, or any put or get method, before
        // registering. Otherwise pref is still null.
        if (changeListener != null) {
            pref.registerOnSharedPreferenceChangeListener(changeListener);

        }
    }

    public void unRegisterPreference() {
        if (changeListener != null) {
            pref.unregisterOnSharedPreferenceChangeListener(changeListener);
        }
    }

    public SharedPreferences getPreferences(Context context) {
        // The preferences are opened once and cached, and later calls ignore their context
        // argument.
        if (pref == null) {
            pref = context.getSharedPreferences("futrue_pref", Context.MODE_MULTI_PROCESS);
        }
        return pref;
    }

    public void putInt(String keyName, int n) {
        getPreferences(sContext).edit().putInt(keyName, n).apply();
    }

    public void putFloat(String keyName, float n) {
        getPreferences(sContext).edit().putFloat(keyName, n).apply();
    }

    public void putLong(String keyName, long n) {
        getPreferences(sContext).edit().putLong(keyName, n).apply();
    }

    public void putBoolean(String keyName, boolean n) {
        getPreferences(sContext).edit().putBoolean(keyName, n).apply();
    }

    public void putString(String keyName, String n) {
        getPreferences(sContext).edit().putString(keyName, n).apply();
    }

    public int getInt(String keyName, int defaultValue) {
        return getPreferences(sContext).getInt(keyName, defaultValue);
    }

    public float getFloat(String keyName, float defaultValue) {
        return getPreferences(sContext).getFloat(keyName, defaultValue);
    }

    public long getLong(String keyName, long defaultValue) {
        return getPreferences(sContext).getLong(keyName, defaultValue);
    }

    public boolean getBoolean(String keyName, boolean defaultValue) {
        return getPreferences(sContext).getBoolean(keyName, defaultValue);
    }

    public String getString(String keyName, String defaultValue) {
        return getPreferences(sContext).getString(keyName, defaultValue);
    }

    public void commit() {
        // Commits an empty edit synchronously, so it writes no values of its own.
        getPreferences(sContext).edit().commit();
    }

}
