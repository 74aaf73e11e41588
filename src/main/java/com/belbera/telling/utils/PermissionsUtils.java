/*
 * Asks for runtime permissions that are not yet granted and reports the outcome through
 * IPermissionsResult: passPermissons when all are granted, forbitPermissons otherwise.
 */
package com.belbera.telling.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtils {
    /**
     * onRequestPermissionsResult ignores results that carry any other code, so an activity can
     * forward all of its permission results here.
     */
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils instance;
    /**
     * Holds the callback of the latest chekPermissions call. That call must come before a result
     * with REQUEST_CODE arrives, because the result is reported through this field.
     */
    private IPermissionsResult permissionsResult;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    /**
     * Only permissions that are not yet granted are requested. If none are missing, passPermissons
     * runs at once and no system prompt appears. For example, with one of two permissions already
     * granted, only the other one is requested.
     */
    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
        } else {
            // The answer comes later through the activity's onRequestPermissionsResult, which has
            // to forward it to this object's method.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result means the request was cancelled, which counts as refused.
        if (grantResults.length == 0) {
            permissionsResult.forbitPermissons();
            return;
        }
        // A single denied permission refuses the whole set, even when the others were granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsResult.forbitPermissons();
                return;
            }
        }
        permissionsResult.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
