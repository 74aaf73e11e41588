/*
 * The application object: keeps itself as a static instance, sets up preferences, the database
 * and the background data thread, and holds the wish list JSON cached by WishListFragment.
 */
package com.belbera.telling;

import android.app.Application;

import com.belbera.telling.controller.DataTh;
import com.belbera.telling.db.DBUtil;
import com.belbera.telling.utils.Preferences;

import org.json.JSONObject;

public class MyApp extends Application {
    private static MyApp instance;
    private JSONObject globalJson;

    public static MyApp getOne() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Preferences.get().init(this);
        DBUtil.getInstance().init(this);
        DataTh.getOne().init(this);
    }

    public JSONObject getGlobalJson() {
        return globalJson;
    }

    public void setGlobalJson(JSONObject globalJson) {
        this.globalJson = globalJson;
    }
}
