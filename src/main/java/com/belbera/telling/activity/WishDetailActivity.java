/*
 * Shows one wish record passed in as a Parcelable extra: its date as a solar date plus a lunar
 * date and a weekday, its text, and a done/undone radio choice. The radio listener keeps isDone
 * and status in step with the selection. The confirm click sends uuid, id, text, status and date
 * through the controller as a PUT request. On success it updates the bean's completion flag,
 * posts the bean as a sticky EventBus event and closes the screen.
 */
package com.belbera.telling.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.belbera.calendarview.utils.LunarUtil;
import com.belbera.telling.R;
import com.belbera.telling.callback.Controller;
import com.belbera.telling.callback.IPostCallback;
import com.belbera.telling.common.Contras;
import com.belbera.telling.controller.ActivityController;
import com.belbera.telling.entity.WishBean;
import com.belbera.telling.utils.LunarCaculator;
import com.belbera.telling.utils.Preferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WishDetailActivity extends BaseActivity {


    private Controller controller;
    private WishBean wishBean;
    /**
     * Mirrored by status (true with 1, false with 0); set from the bean, then by the radio
     * listener.
     */
    private boolean isDone = false;
    private String uuid = "";
    private int id = -1;
    private int status = 0;
    private String date = "";
    private String text = "";
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.wish_detail_done_btn:
                    isDone = true;
                    status = 1;
                    break;
                case R.id.wish_detail_undone_btn:
                    isDone = false;
                    status = 0;
                    break;
            }
        }
    };



    @BindView(R.id.wish_detail_comfirm_btn)
    Button wishDetailComfirmBtn;
    @BindView(R.id.wish_detail_date_tv)
    TextView wishDetailDateTv;
    @BindView(R.id.wish_detail_text_tv)
    TextView wishDetailTextTv;
    @BindView(R.id.wish_detail_done_btn)
    RadioButton wishDetailDoneBtn;
    @BindView(R.id.wish_detail_undone_btn)
    RadioButton wishDetailUndoneBtn;
    @BindView(R.id.wish_detail_group)
    RadioGroup wishDetailGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wish_detail_layout);
        ButterKnife.bind(this);
        controller = new ActivityController(this);
        // This is null when the extra is missing; initData then leaves every view and field at its
        // default.
        wishBean = getIntent().getParcelableExtra("bean");
        initData();
        // The listener is attached after initData, so the initial setChecked calls there do not
        // fire it; isDone and status keep the bean's state until the user changes the selection.
        wishDetailGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }


    private void initData() {
        if (wishBean != null) {
            date = wishBean.getDate();
            text = wishBean.getWish_text();
            uuid = Preferences.get().getString("uuid", "");
            // Starts isDone and status from the bean, so confirming without a change keeps it.
            isDone = wishBean.isIs_complate();
            status = isDone ? 1 : 0;
            id = wishBean.get_id();
            // The date is expected as year-month-day; for example "2020-3-15" gives year 2020,
            // month 3 and day 15. Fewer than three parts skips the date view, and a non-numeric
            // part throws NumberFormatException out of onCreate.
            String[] dates = date.split("-");
            if (dates != null && dates.length > 2) {
                int year = Integer.parseInt(dates[0]);
                int month = Integer.parseInt(dates[1]);
                int day = Integer.parseInt(dates[2]);
                String weekDay = LunarCaculator.getInstance().caculateWeekDay(year, month, day);
                String[] lunarDate = LunarUtil.solarToLunar(year, month, day);
                if (lunarDate != null) {
                    // Uses the first two entries of the lunar result, then builds three lines: the
                    // solar date, the lunar date and the weekday.
                    String lunarDateText = "农历" + lunarDate[0] + lunarDate[1];
                    String dateContent = year + "年" + month + "月" + day + "日" + "\n"
                            + lunarDateText + "\n" + weekDay;
                    wishDetailDateTv.setText(dateContent);
                }
            }
            wishDetailTextTv.setText(text);
            if (isDone) {
                wishDetailDoneBtn.setChecked(true);
                wishDetailUndoneBtn.setChecked(false);
            } else {
                wishDetailDoneBtn.setChecked(false);
                wishDetailUndoneBtn.setChecked(true);
            }
        }
    }

    @OnClick(R.id.wish_detail_comfirm_btn)
    public void onViewClicked() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uuid", uuid);
            jsonObject.put("id", id);
            jsonObject.put("plan", text);
            // The key is "satus" and carries the radio-driven status, 0 or 1.
            jsonObject.put("satus", status);
            jsonObject.put("date", date);
            controller.requestResult(Request.Method.PUT, new IPostCallback() {
                @Override
                public void success(JSONObject jsonObject) {
                    // Copies the current isDone into the bean before posting it as a sticky event,
                    // so a subscriber that registers later still receives the updated record.
                    wishBean.setIs_complate(isDone);
                    EventBus.getDefault().postSticky(wishBean);
                    finish();
                }

                @Override
                public void error(String msg) {
                    Toast.makeText(WishDetailActivity.this, "服务器错误，修改失败", Toast.LENGTH_SHORT).show();
                }
            }, Contras.HOST + "/move/plan/updata", jsonObject);
        } catch (Exception e) {
            // A JSONException from put, or anything requestResult throws synchronously, is only
            // logged; no request is made if building the object fails.
            e.printStackTrace();
        }


    }
}
