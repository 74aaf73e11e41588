/*
 * Lets the user pick a birth date, then on the start button fetches that sign's daily fortune and
 * fills the career, love and composite text views. Clicks on both views arrive at onViewClicked,
 * which enforces a per-day usage limit kept in Preferences before it calls start(). start()
 * derives the constellation from the date text, builds the request URL from Contras.cMap and hands
 * it to the Controller. The success callback passes the reply to parseJson, and a failure shows a
 * toast.
 */
package com.belbera.telling.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belbera.telling.R;
import com.belbera.telling.callback.Controller;
import com.belbera.telling.callback.IPostCallback;
import com.belbera.telling.common.Contras;
import com.belbera.telling.controller.ActivityController;
import com.belbera.telling.utils.ConstellationUtil;
import com.belbera.telling.utils.DialogUtil;
import com.belbera.telling.utils.JsonUtil;
import com.belbera.telling.utils.LogUtil;
import com.belbera.telling.utils.Preferences;
import com.belbera.telling.utils.TimeUtil;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class FortuneTodayActivity extends BaseActivity{

    @BindView(R.id.birth_day)
    TextView birthDay;
    @BindView(R.id.constellation_tv)
    TextView constellationTv;
    @BindView(R.id.career_tv)
    TextView careerTv;
    @BindView(R.id.love_tv)
    TextView loveTv;
    @BindView(R.id.composite_tv)
    TextView compositeTv;
    @BindView(R.id.start_btn)
    Button startBtn;
    /**
     * The calendar is handed to the date picker together with birthDay, whose text start() later
     * reads.
     */
    Calendar calendar = Calendar.getInstance(Locale.CANADA);
    private Controller controller;
    /**
     * Today's number of start presses, reloaded from Preferences on each press.
     */
    int count =0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fortune_today_layout);
        ButterKnife.bind(this);
        // controller must exist before the first start press, since start() uses it without a null
        // check.
        controller = new ActivityController(this);
    }

    @OnClick({R.id.birth_day, R.id.start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.birth_day:
                DialogUtil.showDatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, birthDay, calendar);
                birthDay.setTextColor(Color.BLACK);
                break;
            case R.id.start_btn:
                String savedDate = Preferences.get().getString("date", "");
                String today = TimeUtil.getFormatDayStr("yyyy-MM-dd");
                // The stored date is compared as a yyyy-MM-dd string. On first run the empty
                // default never matches, so the counter is reset and today's date is saved.
                if (savedDate.equals(today)) {
                    count = Preferences.get().getInt("name_count", 0);
                } else {
                    Preferences.get().putInt("name_count", 0);
                    Preferences.get().putString("date", today);
                    count = 0;
                }
                // Allows four presses per day: with 3 stored, a press makes it 4 and runs start(),
                // and the next press sees 4 and does nothing. A press with no date set, or whose
                // request fails, takes its count back.
                if (count < 4) {
                    count++;
                    start();
                    Preferences.get().putInt("name_count", count);
                }
                break;
        }
    }

    private void alert(final boolean shield) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (shield) {
            builder.setMessage("每日限制4次，今日已达到4次！");
        } else {
            builder.setMessage("每日限制4次，今日已达到4次,观看视频可再次使用。");
        }
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (shield) {
                } else {
                }
            }
        });
        builder.show();
    }

    public void start() {
        String birth = birthDay.getText().toString();
        // With no date chosen yet, no request is made and the press is not counted.
        if (TextUtils.isEmpty(birth)) {
            count--;
            return;
        }
        String constel = ConstellationUtil.constellation(birth);
        constellationTv.setText(constel);
        // If the sign is not a key in cMap the lookup yields null, and the concatenated URL ends
        // in the text null.
        String consName = Contras.cMap.get(constel);
        String url = Contras.FORTUNE_HOST + "/addUserfortune/" + consName;
        LogUtil.e("运势请求连接 >>> " + url);
        controller.requestObj(Request.Method.GET, new IPostCallback() {
            @Override
            public void success(JSONObject object) {
                parseJson(object);
            }

            @Override
            public void error(String msg) {
                Toast.makeText(FortuneTodayActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                Preferences.get().putInt("name_count", --count);
            }
        }, url);
    }

    /**
     * Expects a like object inside data in the reply; a missing object throws JSONException, which
     * is caught and shown as a failure, leaving the three views unchanged. Each field passes an
     * empty string as its fallback to JsonUtil.get.
     */
    private void parseJson(JSONObject jsonObject) {
        try {
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject like = data.getJSONObject("like");
            String love = JsonUtil.get(like, "ay", "");
            String composite = JsonUtil.get(like, "zy", "");
            String career = JsonUtil.get(like, "jy", "");
            loveTv.setText(love);
            careerTv.setText(career);
            compositeTv.setText(composite);
        } catch (Exception e) {
            Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
