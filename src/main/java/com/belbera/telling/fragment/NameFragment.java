/*
 * Collects a surname, sex, single- or double-character choice and birth date, posts them as JSON
 * and reacts to the returned name list. Selections live in the string fields sex, ds and birth1,
 * whose starting values "0", "0" and "k" mean "not chosen yet" and block the request. The request
 * runs on a worker thread, stores the list in the static jsonArray and reports its size to
 * mHandler, which shows an error toast or opens nameActivity.
 */
package com.belbera.telling.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belbera.telling.R;
import com.belbera.telling.activity.nameActivity;
import com.belbera.telling.common.Contras;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class NameFragment extends Fragment {
    /**
     * Timeouts in seconds for the shared client: 100 to read, 60 to write and 60 to connect.
     */
    public static final int READ_TIMEOUT = 100;
    public static final int WRITE_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 60;
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .build();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    @BindView(R.id.name_nr_edt)
    EditText nameedt;//输入姓名
    @BindView(R.id.name_nr_rgsex)
    RadioGroup rgSex;//选择性别
    @BindView(R.id.name_nr_rgds)
    RadioGroup rgDs;//选择单双名
    @BindView(R.id.name_nr_csrq)
    TextView birth;//选择出生日期
    @BindView(R.id.name_start)
    Button nStart;//立即生成
    @BindView(R.id.dan)
    RadioButton dan;
    @BindView(R.id.shuang)
    RadioButton shuang;
    String sex = "0", ds = "0", birth1 = "k";
    private static Handler mHandler;
    public static JSONArray jsonArray;
    @SuppressLint("HandlerLeak")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_name, container, false);

        // Views are looked up directly here, filling the same fields the @BindView annotations
        // name.
        nameedt = view.findViewById(R.id.name_nr_edt);
        rgSex = view.findViewById(R.id.name_nr_rgsex);
        rgDs = view.findViewById(R.id.name_nr_rgds);
        birth = view.findViewById(R.id.name_nr_csrq);
        nStart = view.findViewById(R.id.name_start);
        dan = view.findViewById(R.id.dan);
        shuang = view.findViewById(R.id.shuang);
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes come from the worker thread in start: 100 when the list has one entry, 500
                // when it is empty or the request fails and 200 for two or more, which opens
                // nameActivity with the "sex" extra holding the surname and the chosen sex.
                if (msg.what==100){
                    showTo("输入的姓氏有误");
                }else if (msg.what==500){
                    showTo("网络出现问题");

                }else {
                    Intent intent=new Intent(getContext(),nameActivity.class);
                    intent.putExtra("sex",new String[]{nameedt.getText().toString(),sex});
                    startActivity(intent);
                }
            }
        };

        // rg wires the selection listeners and then calls start to install the button handler, so
        // all views must be looked up before this call.
        rg();

        return view;
    }

    public void rg() {
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.sex_boy) {
                    sex = "男";

                } else {
                    sex = "女";
                }
            }
        });
        // Each radio button is listened to on its own; the one checked last sets ds to its single-
        // or double-character value, and unchecking is ignored.
        dan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ds = "单字";
                }
            }
        });
        shuang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    ds = "双字";
                }
            }
        });


        birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog();
            }
        });
        start();
    }


    public void showTo(String str){
        Toast.makeText(getContext(),str,Toast.LENGTH_SHORT).show();
    }
    /**
     * Blocking call on the shared client: returns the body text for a 2xx status and closes the
     * response and throws IOException otherwise, so it must run off the main thread.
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
    public void start() {
        nStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first missing input: empty surname, then
                // sex, then ds, then birth1, each with its own toast.
                if (TextUtils.isEmpty(nameedt.getText())) {
                    showTo("请输入姓氏");
                }else if (sex.equals("0")){
                    showTo("请选择性别");

                } else if (ds.equals("0")){
                    showTo("请选择单双名");

                } else if (birth1.equals("k")){
                    showTo("请选择出生日期");

                }else {
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // Sent keys: data carries birth1, number carries ds, then
                                // familyName and sex.
                                JSONObject json = new JSONObject();
                                json.put("data",birth1);
                                json.put("number",ds);
                                json .put("familyName",nameedt.getText().toString());
                                json.put("sex", sex);
                                Log.v("ddd" ,json.toString());
                                String reply = post(Contras.HOST + "/name/addUser", json.toString());
                                JSONObject replyJson = new JSONObject(reply);


                                // Expects data.list in the reply; any network, status or JSON
                                // error lands in the catch, is printed and sends 500, as an empty
                                // list does.
                                jsonArray = replyJson.getJSONObject("data").getJSONArray("list");
                                Message message = mHandler.obtainMessage();
                                if (jsonArray.length()==1){
                                    message.what=100;
                                }else if(jsonArray.length()==0){
                                    message.what=500;
                                }else {
                                    message.what=200;
                                }

                                mHandler.sendMessage(message);
                            }catch (Exception e){
                                e.printStackTrace();
                                mHandler.sendEmptyMessage(500);
                            }

                        }
                    }.start();
                }
            }
        });
    }
    /**
     * 设置日期
     */
    private void showDatePickerDialog() {
        // The dialog opens on today's date taken from c.
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // 此处得到选择的时间，可以进行你想要的操作
                int indexY = c.get(Calendar.DAY_OF_MONTH);
                // The label shows the unpadded date, while birth1, the value sent, pads month and
                // day to two digits; DatePicker months start at 0, so month 2 and day 5 give "03"
                // and "05", and month 10 and day 12 give "11" and "12".
                birth.setText(year + "/" + (month + 1) + "/" + dayOfMonth);
                String str = year + "/" + (month + 1) + "/" + dayOfMonth;
                String month1 = (month + 1 > 0 & month + 1 < 10) ? "0" + (month + 1) : "" + (month + 1);
                String day = (dayOfMonth <10)? 0 + "" + dayOfMonth : dayOfMonth + "";
                birth1 = year + "/" + month1 + "/" + day;
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
