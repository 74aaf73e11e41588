/*
 * Shows a name and its score from the intent array jies1, then asks a server for the name's
 * reading with an asynchronous form POST of name and sex. The OkHttp callback runs off the main
 * thread, stores the response's data.remap object in the data field and sends a message to
 * mHandler. The handler then reads data on the main thread and fills the text views; it shows the
 * second name view only for names longer than one character. The static post helper is a separate,
 * blocking JSON POST on the shared client.
 */
package com.belbera.telling.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbera.telling.R;
import com.belbera.telling.common.Contras;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class namejies extends Activity {
    /**
     * Timeouts are in seconds and apply only to the static client that post uses.
     */
    public static final int READ_TIMEOUT = 100;   //超时时间
    public static final int WRITE_TIMEOUT = 60;   //写入时间
    public static final int CONNECT_TIMEOUT = 60; //连接时间
    private LinearLayout fh;
    private TextView name,pf;
    private TextView nameOne,nameTwo,xgtc;
    /**
     * Static, so each new instance's onCreate replaces it; the network callback reads it at
     * response time and so posts to the most recently assigned handler.
     */
    private static  Handler mHandler;
    private JSONObject jsonObject = new JSONObject();
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT,TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT,TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT,TimeUnit.SECONDS)
            .build();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Written on the OkHttp thread before the message is sent and read by the handler afterwards;
     * the message hand-off orders the reads after the write.
     */
    JSONObject data = new JSONObject();
    String mz;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_jieshi_layout);

        fh = findViewById(R.id.name_jies_fh);
        name = findViewById(R.id.name_jies_name);
        pf = findViewById(R.id.name_jies_pf);

        nameOne = findViewById(R.id.name_ong);
        nameTwo = findViewById(R.id.name_two);
        xgtc = findViewById(R.id.name_xgtc);

        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // what 1 fills only nameOne and the content; what 2 also reveals and fills nameTwo. All
        // reads come before any setText, so a missing key throws JSONException and leaves the
        // views unchanged.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    try {
                        String oneName = data.getString("oneName");
                        String xgtguo = data.getString("content");
                        nameOne.setText(oneName);
                        xgtc.setText(xgtguo);
                    } catch (Exception e) {
                    }
                } else if (msg.what == 2) {
                    try {
                        nameTwo.setVisibility(View.VISIBLE);
                        String oneName = data.getString("oneName");
                        String twoName = data.getString("twoName");
                        String xgtguo = data.getString("content");
                        nameOne.setText(oneName);
                        nameTwo.setText(twoName);
                        xgtc.setText(xgtguo);
                    } catch (Exception e) {
                    }

                }
            }
        };

        try {
            // Expected layout: [0] the name part sent to the server, [1] sex, [2] score, [3] the
            // full name shown at the top.
            String names[] = getIntent().getStringArrayExtra("jies1");
            mz = names[0];
            name.setText(names[3]);
            pf.setText(names[2]);
            jsonObject.put("name",mz);
            jsonObject.put("sex",names[1]);
            Log.v("ddd,",names[0]+"   "+names[1]+"   "+names[2]);
                    // A fresh client with default timeouts, not the static one configured above.
                    OkHttpClient client = new OkHttpClient();
            RequestBody requestBody = new FormBody.Builder()
                    .add("name", mz)
                    .add("sex", names[1])
                    .build();
            Request request = new Request.Builder()
                    .url(Contras.HOST + "/name/selectUserNameConfig")
                    .post(requestBody)
                    .build();

            client.newCall(request).enqueue( new Callback() {
                @Override
                public void onFailure(@NotNull Call call, @NotNull IOException e) {

                }

                @Override
                public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                    try {
                        // A body that is not JSON, or that lacks data.remap, throws and is only
                        // logged, so no message is sent.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        data =  jsonObject.getJSONObject("data").getJSONObject("remap");
                        Log.v("dddcall",data.toString());
                        // An empty remap sends nothing. Otherwise a one-character name selects
                        // what 1 and a longer name selects what 2; for example, a two-character mz
                        // gives 2.
                        if( data.length()!=0){
                            Message msg = mHandler.obtainMessage();
                            if (mz.length() == 1){
                                msg.what = 1;
                            }else {
                                msg.what = 2;
                            }
                            mHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        });

                    }catch (
    Exception e)

    {
        e.printStackTrace();
    }

}

    /**
     * Blocks until the response arrives, so callers must stay off the main thread. A non-2xx
     * response is closed and becomes an IOException that carries the response description.
     */
    public static String post(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
    }

}
