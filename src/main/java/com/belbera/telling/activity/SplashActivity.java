/*
 * Decides when the launch screen moves on to MainActivity. onCreate makes the window fullscreen
 * and checks for a saved uuid. If one is saved, it opens MainActivity at once. Otherwise a
 * background thread fetches a uuid over HTTP, saves it and signals the main-thread handler, which
 * shows the privacy dialog, or on a failed fetch a toast before the splash closes. The dialog path
 * records the user's choice, asks for storage permissions and moves on to MainActivity after a
 * delay only when they are granted.
 */
package com.belbera.telling.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.belbera.telling.SPUtils;
import com.belbera.telling.common.Contras;
import com.belbera.telling.utils.PermissionsUtils;
import com.belbera.telling.utils.Preferences;
import com.belbera.telling.widget.PrivacyDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    Handler handler = new Handler();


    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String savedUuid = SPUtils.get(this, "uuid", "").toString();

        Log.v("uuid321", savedUuid.length() + "");

        // Created on the main thread, so handleMessage runs there and may show a dialog.
        // Message code 1 is a saved uuid, code 2 a failed fetch.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    showPrivacy();
                } else if (msg.what == 2) {
                    Toast.makeText(SplashActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };


        // The request runs on its own thread because Android rejects network calls on the main
        // thread. Only the handler message brings the outcome back to the UI.
        if (savedUuid.length() == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Response response = null;
                    try {
                        // A non-200 status or any exception sends code 2, so this branch reaches
                        // the privacy dialog only after a successful fetch.
                        Message msg = mHandler.obtainMessage();
                        response = new OkHttpClient().newCall(new Request.Builder().url(Contras.HOST + "/move/plan/select?uuid=1").build()).execute();
                        if (response.code() == 200) {
                            String json = response.body().string();
                            JSONObject jsonObject = new JSONObject(json);
                            // The value comes from the user field of the data object. It is kept
                            // in the static uuid field and persisted, so later launches take the
                            // else branch.
                            uuid = jsonObject.getJSONObject("data").getString("user");
                            SPUtils.put(SplashActivity.this, "uuid", uuid);
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        } else {
                            mHandler.sendEmptyMessage(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(2);
                    } finally {
                        // Closing the body in finally releases the connection whether parsing
                        // succeeded or threw.
                        if (response != null)
                            response.body().close();
                    }
                }
            }).start();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }


    }


    private String[] perList = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * 隐私政策弹窗，同意或拒绝后都继续申请权限
     */
    public void showPrivacy() {
        PrivacyDialog dialog = new PrivacyDialog(SplashActivity.this);
        dialog.setOnAgreeListener(new PrivacyDialog.OnAgreeListener() {
            @Override
            public void agree() {
                // Agreeing and refusing both store the choice under pcy and then request the same
                // storage permissions; only the stored flag differs.
                Preferences.get().putBoolean("pcy", true);
                PermissionsUtils.getInstance().chekPermissions(SplashActivity.this, perList, permissionsResult);
                dialog.dismiss();
            }
        });
        dialog.setOnRefuseLisenter(new PrivacyDialog.OnRefuseLisenter() {
            @Override
            public void refuse() {
                Preferences.get().putBoolean("pcy", false);
                PermissionsUtils.getInstance().chekPermissions(SplashActivity.this, perList, permissionsResult);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    };

    /**
     * If permissions are granted, MainActivity opens 1500 ms later through handler and runnable.
     * If they are refused, the splash finishes without opening anything.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {//已经授权了 或者成功了
            handler.postDelayed(runnable, 1500);
        }

        @Override
        public void forbitPermissons() {//权限被拒绝时直接退出
            finish();
        }
    };

    public static String uuid;
    static Handler mHandler;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result on so PermissionsUtils can decide which callback of
        // permissionsResult to invoke.
        PermissionsUtils.getInstance().onRequestPermissionsResult(SplashActivity.this, requestCode, permissions, grantResults);
    }

}
