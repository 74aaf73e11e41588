/*
 * Looks up a daily fortune for a chosen birth date: the date goes into birthDay, and the start
 * button derives the constellation, requests its fortune on a worker thread and fills the love,
 * career and overall texts. Results come back in a what=200 message to mHandler, which runs
 * parseJson on the main thread. The button also keeps a per-day counter in Preferences under
 * "date" and "name_count".
 */
package com.belbera.telling.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belbera.telling.R;
import com.belbera.telling.callback.Controller;
import com.belbera.telling.common.Contras;
import com.belbera.telling.utils.ConstellationUtil;
import com.belbera.telling.utils.DialogUtil;
import com.belbera.telling.utils.LogUtil;
import com.belbera.telling.utils.Preferences;
import com.belbera.telling.utils.TimeUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ConsFragment extends Fragment implements View.OnClickListener {
    private Controller controller;
    Calendar calendar = Calendar.getInstance(Locale.CANADA);
    Button startBtn;
    TextView birthDay, constellationTv, loveTv, careerTv, compositeTv;
    int count = 0;
    /**
     * Reassigned in every onCreateView; the worker thread in start always posts to the handler set
     * most recently.
     */
    private static Handler mHandler;

    @SuppressLint("HandlerLeak")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fortune_today_layout, container, false);

        byid(view);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // start sends 200 with the reply as obj, so a fragment made again while the
                // request ran still shows it.
                if (msg.what == 200) {
                    parseJson((JSONObject) msg.obj);
                }
            }
        };

        return view;
    }

    public void byid(View view){

        birthDay = view.findViewById(R.id.birth_day);//出生日期
        birthDay.setOnClickListener(this);

        constellationTv = view.findViewById(R.id.constellation_tv);//星座
        careerTv = view.findViewById(R.id.career_tv);//事业运
        loveTv = view.findViewById(R.id.love_tv);//爱情运
        compositeTv = view.findViewById(R.id.composite_tv);//综合运势
        calendar=Calendar.getInstance(Locale.CANADA);

        startBtn = view.findViewById(R.id.start_btn);
        startBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birth_day:
                try {
                    // If showing the picker throws, the exception text is posted asynchronously as
                    // a "logs" form field; both callbacks ignore the result and any error while
                    // posting is swallowed.
                    DialogUtil.showDatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, birthDay, calendar);
                    birthDay.setTextColor(Color.BLACK);
                }catch (Exception e){
                    // report the failure to the log endpoint
                    try {
                        OkHttpClient okHttpClient = new OkHttpClient();
                        FormBody requestBody = new FormBody
                                .Builder()
                                .add("logs", e.toString())
                                .build();
                        Request request = new Request.Builder()
                                .url(Contras.HOST + "/name/swagger-ui.html#!/hello45controller/insertLogsUsingPOST")
                                .post(requestBody)
                                .build();
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {

                            }
                        });
                    }catch (Exception e2){
                    }
                }

                break;
            case R.id.start_btn:
                try {
                    // When the stored "date" equals today's yyyy-MM-dd string the saved
                    // "name_count" is reused; otherwise it is reset to 0 and today is stored, so
                    // the first press on a new day starts from 0.
                    String date = Preferences.get().getString("date", "");
                    String today = TimeUtil.getFormatDayStr("yyyy-MM-dd");
                    if (date.equals(today)) {
                        count = Preferences.get().getInt("name_count", 0);
                    } else {
                        Preferences.get().putInt("name_count", 0);
                        Preferences.get().putString("date", today);
                        count = 0;
                    }
                    start();
                    // start only launches the request thread, so the counter is saved before the
                    // fortune arrives.
                    Preferences.get().putInt("name_count", count);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    public void start() {
        String birth = birthDay.getText().toString();
        // Nothing happens until the picker has filled in a date.
        if (TextUtils.isEmpty(birth)) return;

        String constellation = ConstellationUtil.constellation(birth);
        constellationTv.setText(constellation);
        // The constellation name from ConstellationUtil is mapped through Contras.cMap to the
        // value appended to the request path.
        final String url = Contras.HOST + "/name/addUserfortune/" + Contras.cMap.get(constellation);
        LogUtil.e("运势请求连接 >>> "+url);
        // The request runs off the main thread because execute blocks until the response arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        // A non-successful status is closed and logged, and any network or parse
                        // exception is printed with no message sent, so the texts keep their
                        // previous values.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Message message = mHandler.obtainMessage();
                        message.what = 200;
                        message.obj = jsonObject;
                        mHandler.sendMessage(message);
                    } else {
                        response.close();
                        Log.d("Fail", "get请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Expects data.like with keys ay, zy and jy; ay goes to love, jy to career and zy to
     * composite. A missing key throws before any setText, so all three texts stay unchanged.
     */
    private void parseJson(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject like = data.getJSONObject("like");
            String ay = like.getString("ay");//爱情
            String zy = like.getString("zy");//综合
            String jy = like.getString("jy");//事业

            loveTv.setText(ay);
            careerTv.setText(jy);
            compositeTv.setText(zy);
        } catch (Exception e) {

        }
    }

}
