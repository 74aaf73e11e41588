/*
 * Shows a month calendar for the picked day, with its lunar date, star sign and stem-branch text,
 * a per-day text fetched from the server, and the memo entries stored on the server for that date.
 * It also offers a dialog to add a new entry. onCreateView binds the views and builds the entry
 * dialog. onActivityCreated then installs the main-thread handler, wires the calendar and loads
 * today's entries once. Network work runs on OkHttp threads or a plain thread, which fill
 * jsonArray or jsonObject and post a Message to the static handler, where the results reach the
 * views. The dialog's pickers fill time, month1, mday, markStatus and day, which its OK button
 * checks and posts.
 */
package com.belbera.telling.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbera.calendarview.bean.DateBean;
import com.belbera.calendarview.listener.OnPagerChangeListener;
import com.belbera.calendarview.listener.OnSingleChooseListener;
import com.belbera.calendarview.utils.CalendarUtil;
import com.belbera.calendarview.utils.LunarUtil;
import com.belbera.calendarview.weiget.CalendarView;
import com.belbera.telling.R;
import com.belbera.telling.SPUtils;
import com.belbera.telling.activity.CreateMyBirthActivity;
import com.belbera.telling.adapter.Fruit;
import com.belbera.telling.adapter.sjAdapter;
import com.belbera.telling.common.Contras;
import com.belbera.telling.utils.LunarCaculator;
import com.belbera.telling.utils.Preferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every network result reaches the views through the static handler, so onActivityCreated must
 * install it before any request starts.
 */
public class CanlenderFragment extends Fragment {

    /**
     * Today as year, month and day; the month is passed to initLunar in the same slot as the
     * 1-based months elsewhere, so it is used as 1-based.
     */
    private int[] cDate = CalendarUtil.getCurrentDate();
    private TextView title,lunar_tv, tiangan_tv, suitable_single_tv, avoid_single_tv;//抽取的组件
    private TextView suitable_tv, avoid_tv;
    private TextView gotoback,Lunarmonth,Lunarday;
    private LinearLayout mSuitAndAvoid;
    private RadioButton hong,cheng,lv;
    private EditText dioEdt;
    private Button fh,dioOk;
    private Spinner dioSp;
    private TextView diotime,dioedtmax;
    private RadioGroup diorg;
    private TextView cons;
    /**
     * Set by remindDate to the year it was given; the OK button reads it as the year of the saved
     * entry.
     */
    private static int myear;
    private int editStart, editEnd;
    private TextView lucky1,lucky2;
    String month1,mday;

    private CalendarView calendarView;
    private JSONObject jsonObject;
    JSONArray jsonArray;
    private  TextView bwl,bwlsj,bwlyuan;
    private ListView listView;
    /**
     * Picked date as y/M/d; the value "k" means no date has been picked yet, which the OK button
     * checks.
     */
    private String time = "k";
    /**
     * Label of the selected reminder choice, sent as remindContent.
     */
    private String tixing = "";
    String[] tixingDay = {"提前一天", "提前三天", "提前七天"};
    /**
     * Reminder date in yyyy/MM/dd from remindDate; it is computed when a date is picked and again
     * on OK.
     */
    String tixingtime = "k";
    /**
     * Mark chosen in the dialog: 3, 2 or 1 from the three radio buttons, and 0 while none is
     * chosen, which blocks saving. Listed entries carry the same numbers back as status.
     */
    private int markStatus;
    /**
     * Static, so all instances share it and each onActivityCreated replaces it; background
     * callbacks post here so the views are touched on the main thread.
     */
    private static Handler handler;
    /**
     * Rows for listView, cleared and rebuilt from jsonArray on each what-200 message.
     */
    private List<Fruit> fruitList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canlender_layout, container, false);
        // initView must run first because bwldio attaches a listener to bwl, which initView binds.
        initView(view);
        bwldio();
        return view;
    }

    /**
     * Turns each entry of jsonArray into a row: status "3" and "2" each get their own icon and any
     * other status gets the third. An entry that fails to parse or lacks status or content is
     * dropped by the empty catch, so one bad item does not stop the rest.
     */
    private void initFruits() {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = new JSONObject(jsonArray.getString(i));
                String status = jsonObject.getString("status");
                if (status.equals("3")) {
                    String content = jsonObject.getString("content");
                    Fruit apple = new Fruit(content, R.drawable.yuan_red_tu);
                    fruitList.add(apple);
                } else if (status.equals("2")){
                    String content = jsonObject.getString("content");
                    Fruit apple = new Fruit(content, R.drawable.yuan_org);
                    fruitList.add(apple);

                }else {
                    String content = jsonObject.getString("content");
                    Fruit apple = new Fruit(content, R.drawable.yuan_green_tu);
                    fruitList.add(apple);
                }

            } catch (Exception e) {

            }
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handler() binds to the looper of the calling thread, the main thread here, so
        // handleMessage may update views. what 200 rebuilds the list, 500 clears the per-day
        // texts, 400 shows a save error, and any message with obj carries the per-day text.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 200) {
                    fruitList.clear();
                    initFruits();
                    sjAdapter adapter1 = new sjAdapter(getContext(), R.layout.home_lv, fruitList);
                    listView.setAdapter(adapter1);
                }
                // Per-day messages from lucky1 keep what at 0, so only this branch acts on them.
                // The text is split at 忌: the part before goes to lucky1 and the part after goes
                // to lucky2 with 忌 put back in front, so "宜A忌B" gives "宜A" and "忌B". The text must
                // contain 忌, since s[1] is read.
                if (msg.obj!=null){
                    String[] s = msg.obj.toString().split("忌");
                    String yi = s[0];
                    String ji = "忌" + s[1];

                    Log.v("DDD---->",yi+"---->"+ji);
                    lucky1.setText(yi);
                    lucky2.setText(ji);
                }
                if (msg.what == 500) {
                    lucky1.setText("");
                    lucky2.setText("");
                }
                if (msg.what == 400) {
                    Toast.makeText(getContext(), "服务器错误，保存失败", Toast.LENGTH_SHORT).show();
                }
            }

        };
        // initData must come after the handler is set, because its initLunar call starts lucky1,
        // which posts to it.
        initData();
        initEvent();
        // firstLoad is a per-instance field that starts at 1, so today's entries load only on this
        // object's first onActivityCreated. The yyyy/MM/dd pattern pads month and day, as in
        // 2024/05/07, the same form onSingleChoose builds.
        if (firstLoad == 1) {
            firstLoad = 2;
            String toString = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
            cxbwl(toString);
        }
    }
    int firstLoad = 1;


    /**
     * Posts uuid and a yyyy/MM/dd date, stores the data.list array of the reply in jsonArray, then
     * sends 200. On a network failure or any parse error jsonArray becomes an empty array and 200
     * is still sent, so the list is cleared instead of keeping the previous date's rows.
     */
    public void cxbwl(String startTime) {
        String uuid = SPUtils.get(getContext(), "uuid", "").toString();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody build1 = new FormBody.Builder().add("uuid", uuid).add("time",startTime).build();
        Request request1 = new Request.Builder().url(Contras.HOST + "/name/selectUserMemorandum").post(build1).build();
        okHttpClient.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                jsonArray = new JSONArray();
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Message message = handler.obtainMessage();
                    message.what = 200;
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONObject data = jsonObject.getJSONObject("data");
                    jsonArray = data.getJSONArray("list");
                    Log.v("dddd", jsonArray.toString());
                    handler.sendMessage(message);
                } catch (Exception e) {
                    jsonArray = new JSONArray();
                    handler.sendEmptyMessage(200);
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The prompt comes back on every resume until the isFirst preference is true.
        if (!Preferences.get().getBoolean("isFirst", false)) {
            showTipDialog();
        }
    }


    /**
     * The positive button opens CreateMyBirthActivity; the negative one just closes the dialog.
     */
    public void showTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("您还没有建立您的生辰卡，赶紧去建立吧^0^");
        builder.setNegativeButton("不了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getContext(), CreateMyBirthActivity.class));
            }
        }).show();
    }


    /**
     * Inflates the entry dialog layout without a parent and keeps its views in fields, which
     * bwlnr, the date picker and the spinner read later.
     */
    public void bwldio() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.bwl_layout, null);
        fh = inflate.findViewById(R.id.dio_finish1);
        dioSp = inflate.findViewById(R.id.dio_spinner);
        dioEdt = inflate.findViewById(R.id.dio_edt);
        diorg = inflate.findViewById(R.id.dio_rg);
        dioedtmax = inflate.findViewById(R.id.dio_edt_max);
        dioOk = inflate.findViewById(R.id.dio_ok);
        diotime = inflate.findViewById(R.id.dio_time);
        hong = inflate.findViewById(R.id.hong);
        cheng = inflate.findViewById(R.id.cheng);
        lv = inflate.findViewById(R.id.lv);
        bwlnr(inflate);
    }

    /**
     * Reminder lead in days, set by the spinner to 1, 3 or 7.
     */
    private int day;

    /**
     * Builds the entry dialog once and makes it non-cancelable, so it closes through fh or a valid
     * OK. The same views are reused each time bwl shows it, so typed text and choices stay between
     * openings.
     */
    public void bwlnr(View view) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();

        bwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        fh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dioEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Caps the text at 30 characters and shows the count as length/30. Past the limit,
                // the character just before the cursor is deleted and the cursor is put back.
                // Example: typing a 31st character at the end gives editStart 31, deletes 30..31
                // and leaves 30 characters.
                int length = s.length();
                dioedtmax.setText(length + "/30");
                editStart = dioEdt.getSelectionStart();
                editEnd = dioEdt.getSelectionEnd();
                if (s.length() > 30) {
                    Toast.makeText(getContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // setText fires this watcher again, now at 30 characters, so nothing more is
                    // deleted.
                    dioEdt.setText(s);
                    dioEdt.setSelection(tempSelection);
                }
            }
        });



        /*点击*/
        hong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked button writes markStatus; the unchecked callback for the
                // previous button is ignored.
                if (isChecked) {
                    markStatus = 3;
                }
            }
        });

        cheng.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    markStatus = 2;
                }
            }
        });
        lv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    markStatus = 1;
                }
            }
        });


        dioOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: text present, a mark chosen, a date picked. Only the first
                // failing check is reported.
                if (dioEdt.getText().length() == 0) {
                    Toast.makeText(getContext(), "请输入事件再记录！", Toast.LENGTH_SHORT).show();
                } else if (markStatus == 0) {
                    Toast.makeText(getContext(), "请选择事件的标记！", Toast.LENGTH_SHORT).show();
                } else if (time.equals("k")) {
                    Toast.makeText(getContext(), "请选择日期！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), dioEdt.getText()+""+markStatus, Toast.LENGTH_SHORT).show();
                    Log.v("dddd", dioEdt.getText() + "---->" + markStatus + "----->" + time + "--->"+tixing);
                    dialog.dismiss();
                    //调用接口实现  insertMemorandum  内容，时间，标记,uuid
                    String uuid = SPUtils.get(getContext(), "uuid", "").toString();
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // month1 and mday are the zero-padded parts set by the picker, so s reads like
                    // 2024/05/07.
                    String s = myear + "/" + month1 + "/" + mday;
                    // Recomputed here so a reminder choice changed after picking the date is used;
                    // month1 is 1-based, so 1 is subtracted for Calendar.
                    tixingtime = remindDate(myear, Integer.parseInt(month1) - 1, Integer.parseInt(mday), day);
                    Log.d("DDDD---->","事件"+dioEdt.getText().toString()+"--时间："+s+"----标记："+markStatus+"---提醒标准："+tixing+"----提醒时间"+tixingtime+"--uuid:"+uuid);

                    FormBody build = new FormBody.Builder().add("content", dioEdt.getText().toString()).add("startTime",s).add("status",markStatus+"").add("remindContent",tixing).add("remindTime",tixingtime).add("uuid",uuid).build();


                    Request request = new Request.Builder().url(Contras.HOST + "/name/insertMemorandum").post(build).build();

                    // On success the reply body is only logged; a network failure posts 400 for
                    // the error toast.
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            handler.sendEmptyMessage(400);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            Log.v("DDDD123",response.body().string());
                        }
                    });
                }
            }
        });


        diotime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        initSpinner();


    }

    public void gobwl() {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }


    /**
     * Opens at today. Besides the shown text and time, the pick sets the zero-padded month1 and
     * mday and a first tixingtime, and through remindDate it stores the chosen year in myear.
     */
    private void showDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                c.get(Calendar.DATE);
                diotime.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                time = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                Log.d("Dddd--", day + "");
                tixingtime = remindDate(year, monthOfYear, dayOfMonth, day);

                month1 = ""+(monthOfYear + 1);
                // monthOfYear is 0-based, so the months 1 to 9 get a leading zero: monthOfYear 4
                // gives "05".
                if (monthOfYear + 1 >0&&monthOfYear + 1<10){
                    month1 = "0"+month1;
                }else {
                    month1 = ""+(monthOfYear + 1);
                }
                if (dayOfMonth<10){
                    mday = "0"+dayOfMonth;
                }else {
                    mday = dayOfMonth+"";
                }

            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Uses the same layout for the closed and drop-down spinner views and starts on the first of
     * the three labels.
     */
    private void initSpinner() {
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.dio_sp, tixingDay);//第一个参数为Context上下文，第二个参数为Spinner的布局文件（也可以自定义），第三个参数一般为要显示在Spinner上的数组
        adapter.setDropDownViewResource(R.layout.dio_sp);
        dioSp.setAdapter(adapter);
        dioSp.setSelection(0);
        //为Spinner设置监听
        dioSp.setOnItemSelectedListener(new MySelectedListener());

    }

    /**
     * Maps the chosen position to a lead time: 0 gives 1 day, 1 gives 3 days and any other
     * position 7. The label goes to tixing.
     */
    class MySelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            tixing = tixingDay[position];
            if (position == 0) {
                day = 1;
            } else if (position == 1) {
                day = 3;
            } else {
                day = 7;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Limits the calendar to January 1970 through December 2028, opens it on the current month
     * with today selected, and later fills in today's lunar text.
     */
    public void initData() {
        calendarView.setStartEndDate("1970.1", "2028.12")
                .setDisableStartEndDate("1970.10.10", "2028.10.10")
                .setInitDate(cDate[0] + "." + cDate[1])
                .setSingleDate(cDate[0] + "." + cDate[1] + "." + cDate[2]).init();

        String month = cDate[0] + "-" + cDate[1];
        String Cdate = cDate[0] + "-" + cDate[1] + "-" + cDate[2];

        title.setText(cDate[0] + "年" + cDate[1] + "月");

        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                title.setText(date[0] + "年" + date[1] + "月");
            }
        });

        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                title.setText(date.getSolar()[0] + "年" + date.getSolar()[1] + "月");

                // Only dates of type 1 refresh the lunar text and reload entries. The date is
                // padded to yyyy/MM/dd, so 2024/5/7 becomes 2024/05/07, the same form as the first
                // load.
                if (date.getType() == 1) {
                    initLunar(date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                    String month = date.getSolar()[0] + "-" + date.getSolar()[1];
                    String Cdate = date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2];
                    Log.v("DDDD--->", "当前选中的日期：" + date.getSolar()[0] + "年" + date.getSolar()[1] + "月" + date.getSolar()[2] + "日");
                    String s1,s2;
                    if (date.getSolar()[1]<10&&date.getSolar()[1]>0){
                        s1 = "0"+date.getSolar()[1];
                    }else {
                     s1 = date.getSolar()[1]+"";
                    }
                    if (date.getSolar()[2]<10){
                         s2 = "0"+date.getSolar()[2];
                    }else {
                         s2 = date.getSolar()[2]+"";
                    }
                    String s = date.getSolar()[0] + "/" +s1+"/"+s2;
                    cxbwl(s);
                }
            }
        });

        // Tapping the title opens a date picker through gotoday.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoday();
            }
        });

        initLunar(cDate[0], cDate[1], cDate[2]);
        gotoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoback();
            }
        });
    }


    /**
     * Fills the lunar month and day from solarToLunar, then a line made of the star sign and the
     * three stem-branch parts for year, month and day, and starts the per-day request for day.
     * initGanZhi is called on the shared LunarCaculator before getGanZhi, whose entries 0 to 2
     * build that line. month must be 1-based for getAstro.
     */
    public void initLunar(int year, int month, int day) {
        String[] s = LunarUtil.solarToLunar(year, month, day);
        lunar_tv.setText(s[0] + s[1]);
        Lunarmonth.setText(s[0]);
        Lunarday.setText(s[1]);
        //初始化时间的天干地支
        LunarCaculator.getInstance().initGanZhi(year, month, day);
        String ganZhi[] = LunarCaculator.getInstance().getGanZhi();
        LunarCaculator.getInstance().getAnimalYear(year);
        LunarCaculator.getInstance().caculateWeekDay(year, month, day);

        String astro = getAstro(month, day);//星座

        lucky1(day);

        String time = astro + "  " + ganZhi[0] + "年 " + ganZhi[1] + "月 " + ganZhi[2] + "日";

        tiangan_tv.setText(time);
        cons.setText(time);
    }

    /**
     * Jumps to today; Calendar.MONTH is 0-based, so 1 is added. The per-day text is requested
     * before the range check, and a successful jump requests it again through initLunar.
     */
    public void gotoback() {
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DATE);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        lucky1(day);
        if (!calendarView.toSpecifyDate(year, month + 1, day)) {
            Toast.makeText(getContext(), "日期越界！", Toast.LENGTH_SHORT).show();
        } else {
            initLunar(year, month + 1, day);
        }
    }

    /**
     * The picker starts at today. A date inside the calendar range moves the view and refreshes
     * the lunar text; otherwise an out-of-range toast is shown.
     */
    public void gotoday() {
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(getContext(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                if (!calendarView.toSpecifyDate(year, monthOfYear + 1, dayOfMonth)) {
                    Toast.makeText(getContext(), "日期越界！", Toast.LENGTH_SHORT).show();
                } else {
                    initLunar(year, monthOfYear + 1, dayOfMonth);
                    String month = year + "-" + monthOfYear;
                    String Cdate = year + "-" + monthOfYear + "-" + dayOfMonth;


                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Reads year, month and day from three text fields. When all three are filled it jumps to that
     * date or shows an out-of-range toast; otherwise it asks for a full date. The month is used as
     * typed, so it is 1-based.
     */
    public void someday(View view) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.input_layout, null);
        final EditText year = inflate.findViewById(R.id.year);
        final EditText month = inflate.findViewById(R.id.month);
        final EditText day = inflate.findViewById(R.id.day);

        new AlertDialog.Builder(getContext()).setView(inflate).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!TextUtils.isEmpty(year.getText()) && !TextUtils.isEmpty(month.getText()) && !TextUtils.isEmpty(day.getText())) {
                    if (!calendarView.toSpecifyDate(Integer.valueOf(year.getText().toString()), Integer.valueOf(month.getText().toString()), Integer.valueOf(day.getText().toString()))) {
                        Toast.makeText(getContext(), "日期越界！", Toast.LENGTH_SHORT).show();
                    } else {
                        initLunar(Integer.valueOf(year.getText().toString()), Integer.valueOf(month.getText().toString()), Integer.valueOf(day.getText().toString()));
                    }


                    String yearMonth = year.getText().toString() + "-" + month.getText().toString();
                    String Cdate = year.getText().toString() + "-" + month.getText().toString() + "-" + day.getText().toString();


                    dialogInterface.dismiss();
                } else {
                    Toast.makeText(getContext(), "请完善日期！", Toast.LENGTH_SHORT).show();
                }
            }
        }).setNegativeButton("取消", null).show();
    }


    /**
     * Binds the main layout's views; bwldio and initData both use them, so this must run first.
     */
    public void initView(View view) {
        title = view.findViewById(R.id.canlener_title);

        lunar_tv = view.findViewById(R.id.lunar_tv);
        tiangan_tv = view.findViewById(R.id.tiangan_tv);
        suitable_single_tv = view.findViewById(R.id.suitable_single_tv);
        suitable_tv = view.findViewById(R.id.suitable_tv);
        avoid_single_tv = view.findViewById(R.id.avoid_single_tv);
        avoid_tv = view.findViewById(R.id.avoid_tv);
        calendarView = view.findViewById(R.id.calendar);
        mSuitAndAvoid = view.findViewById(R.id.suit_and_avoid_ll);
        gotoback = view.findViewById(R.id.home_gotoback);
        Lunarmonth = view.findViewById(R.id.Lunar_month);
        Lunarday = view.findViewById(R.id.Lunar_day);
        cons = view.findViewById(R.id.home_xz);
        lucky1 = view.findViewById(R.id.home_lucky1);
        lucky2 = view.findViewById(R.id.home_lucky2);
        bwl = view.findViewById(R.id.bwl);
        listView = view.findViewById(R.id.home_lv_sj);

    }

    /**
     * Takes a 1-based month. The sign changes on the day given in constellationChange for that
     * month, and earlier days belong to the previous entry. Example: month 3, day 10 is below 21,
     * so index 2. The 13 names start and end with the same sign, so early January gives index 0
     * and late December index 12, the same sign.
     */
    private String getAstro(int month, int day) {

        String[] constellationArr = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
                "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};// 星座名字
        int[] constellationChange = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22,
                22};// 分割日期
        int index = month;
        if (day < constellationChange[month - 1]) {
            index = index - 1;
        }
        return constellationArr[index];
    }





    /**
     * Runs a blocking GET on a new thread for the record whose id is the day of the month. On
     * success data.content is sent as msg.obj with what 0. A non-success reply, or any exception
     * such as a missing content field, sends 500, which clears both texts.
     */
    public void lucky1(int day) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    URL url = new URL(Contras.HOST + "/name/selectTimeCount?id=" + day);
                    final Request request = new Request.Builder().url(url).build();
                    Response response = okHttpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        Message message = handler.obtainMessage();
                        jsonObject = new JSONObject(response.body().string());
                        Log.v("kkk",jsonObject.toString());
                        JSONObject data = jsonObject.getJSONObject("data");
                        message.obj = data.getString("content");
                        handler.sendMessage(message);
                    } else {
                        response.close();
                        Log.d("Fail111", "get请求失败");
                        handler.sendEmptyMessage(500);
                    }
                } catch (Exception e) {
                    handler.sendEmptyMessage(500);
                }
            }
        }).start();
    }

    public void initEvent() {
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as GBK. If opening
     * or reading fails it returns an empty string; try-with-resources closes the stream.
     */
    public String readAssetsTxt(String fileName) {
        //Return an AssetManager instance for your application's package
        try (InputStream is = getContext().getAssets().open(fileName)) {
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            // Convert the buffer into a string.
            return new String(buffer, "GBK");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Scratch values written by remindDate.
     */
    static String m_month, m_day;

    /**
     * Returns the date days before the given one as yyyy/MM/dd, computed in GMT+8. month comes in
     * 0-based, and the lenient Calendar rolls a zero or negative day back into the previous month
     * or year. It also stores the given year in the static myear.
     */
    public static String remindDate(int myears, int month, int day, int days) {

        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        c.set(myears, month, day - days);
        int mDay = c.get(Calendar.DATE);//获取月中的某一天
        myear = myears;
        // If the day went down, the date stayed in the same month, so month is raised to 1-based.
        // If it rolled back, the 0-based value already equals the previous month in 1-based form.
        // Example: (2024, 4, 15, 3) gives day 12 and month 5, so 2024/05/12.
        if (day > mDay) {
            month++;
        }

        if (month > 12) {
            myears = myears + 1;
            month = 1;
        }

        if (month > 0 && month < 10) {
            m_month = "0" + month;
        } else if (month == 0) {
            myears = myears - 1;
            m_month = "" + 12;
        } else {
            m_month = "" + month;
        }

        if (mDay < 10) {
            m_day = "0" + mDay;
        } else {
            m_day = "" + mDay;
        }

        return myears + "/" + m_month + "/" + m_day;
    }
}
