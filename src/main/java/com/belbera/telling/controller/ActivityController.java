/*
 * Sends HTTP calls through Volley and hands each reply or error to the caller's callback. Each
 * method builds a request, attaches listeners that pass the outcome on, and queues it, so the
 * callback runs later, when Volley delivers. String replies are parsed into a JSONObject before
 * delivery, while the JsonObjectRequest methods get parsed JSON directly. The held Activity is
 * used only to find the package name when saveResult writes its file.
 */
package com.belbera.telling.controller;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NormalRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belbera.telling.callback.Controller;
import com.belbera.telling.callback.IHttpCallback;
import com.belbera.telling.callback.IPostCallback;
import com.belbera.telling.callback.ISaveCallback;
import com.belbera.telling.utils.FileUtil;
import com.belbera.telling.utils.LogUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley-backed Controller whose network methods all share one request queue, made once for the
 * application; callbacks arrive through Volley's listeners.
 */
public class ActivityController implements Controller {
    /**
     * Static, so every instance shares one queue; the null check in the constructor creates it
     * only on the first construction.
     */
    private static RequestQueue requestQueue;
    private Activity mActivity;

    public ActivityController(Activity activity){
        mActivity=activity;
        if (requestQueue == null) {
            // The application context is used because the static queue outlives any one Activity
            // passed in.
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
    }

    @Override
    public void requestObj(final IHttpCallback callback, String url) {
        // A reply that is not a JSON object goes to fail(), the same call as a network error, so
        // the callback cannot tell the two apart.
        StringRequest stringRequest=new StringRequest(Request.Method.GET,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String s) {
                try{
                    JSONObject result=new JSONObject(s);
                    callback.success(result);}
                catch(JSONException e){
                    e.printStackTrace();
                    callback.fail();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.fail();
            }
        });

        requestQueue.add(stringRequest);
    }

    @Override
    public void requestObj(int action, final IPostCallback callback, String url) {
        // action goes straight through as the Volley method code, for example Request.Method.GET
        // or Request.Method.POST; parse errors and network errors both reach error() with the
        // exception text.
        StringRequest stringRequest=new StringRequest(action,url,new Response.Listener<String>(){
            @Override
            public void onResponse(String s) {
                try{
                    JSONObject result=new JSONObject(s);
                    callback.success(result);}
                catch(JSONException e){
                    e.printStackTrace();
                    callback.error(e.toString());
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.error(volleyError.toString());
            }
        });

        requestQueue.add(stringRequest);
    }

    @Override
    public void requestObj(final IPostCallback callback, String url,String params) {
        LogUtil.e("请求URL   ：  "+url);
        // Posts the raw params string; on success nothing is passed on, so only an error reaches
        // the callback, with VolleyError's message, which may be null.
        NormalRequest request = new NormalRequest(Request.Method.POST,
                url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                System.out.println("Test>>>> error  "+volleyError.getMessage());
                callback.error(volleyError.getMessage());
            }
        });
        requestQueue.add(request);
    }

    @Override
    public void volleyPost(final IPostCallback callback, String url, JSONObject object) {
        // object is sent as the JSON body of the POST; the error text is getMessage(), which can
        // be null.
        JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(
                Request.Method.POST,
                url,
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.success(response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.error(error.getMessage());
                    }
                });
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void requestResult(int action, final IPostCallback callback, String url, JSONObject object) {
        // Like volleyPost, but the caller picks the method, and errors are passed as toString(),
        // which includes the exception class name.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(action, url, object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.success(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.error(error.toString());
                    }
                });
        requestQueue.add(jsonRequest);
    }

    @Override
    public void saveResult(String params,final ISaveCallback callback) {
        LogUtil.e("saveFile");
        // The request URL is an empty string, so the request fails and the callback hears fail().
        NormalRequest request = new NormalRequest(Request.Method.POST,
                "", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try{
                    // The reply is decoded by FileUtil.decodeStr before writing; any exception
                    // from decoding, directory creation or file creation ends in fail().
                    String data= FileUtil.decodeStr(s);
                    LogUtil.e("保存请求user文件 ：   "+data);
                    // For package "pkg" this gives "/data/data/pkg//userInfo", the same directory
                    // DataTh.saveFile writes to.
                    String sysDicPath = "/data/data/" + mActivity.getPackageName() + File.separator + "/userInfo";
                    File dic = new File(sysDicPath);
                    if (!dic.exists()) {
                        dic.mkdirs();
                    }

                    File file = new File(sysDicPath + "/info"+".txt");
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // success() is called only when FileUtil.saveFile reports true.
                    if (FileUtil.saveFile(file, data.getBytes())) {
                        callback.success();
                    } else {
                        callback.fail();
                    }
                }catch (Exception e){
                    callback.fail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.e("save error   "+volleyError.getMessage());
                callback.fail();
            }
        });
        requestQueue.add(request);
    }

}
