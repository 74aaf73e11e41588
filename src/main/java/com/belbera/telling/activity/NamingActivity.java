/*
 * Collects a surname, a gender, a single- or double-character name form and a date, posts them as
 * JSON through an ActivityController, and shows the returned name list. Radio group changes update
 * the gender and surname_num fields, which start reads when it builds the request. Start-button
 * clicks pass through a daily quota kept in Preferences under "date" and "name_count", which
 * allows four requests per calendar day. Results and errors arrive through IPostCallback and are
 * written to resultTv.
 */
package com.belbera.telling.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.belbera.telling.utils.DialogUtil;
import com.belbera.telling.utils.Preferences;
import com.belbera.telling.utils.TimeUtil;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NamingActivity extends BaseActivity {

    @BindView(R.id.gender_girl)
    RadioButton genderGirl;
    @BindView(R.id.gender_boy)
    RadioButton genderBoy;
    @BindView(R.id.gender_group)
    RadioGroup genderGroup;
    @BindView(R.id.surname_input)
    EditText surnameInput;
    @BindView(R.id.single_name)
    RadioButton singleName;
    @BindView(R.id.plural_name)
    RadioButton pluralName;
    @BindView(R.id.name_form_group)
    RadioGroup nameFormGroup;
    @BindView(R.id.choose_date)
    TextView chooseDate;
    @BindView(R.id.start_naming)
    Button startNaming;
    @BindView(R.id.result_tv)
    TextView resultTv;
    /**
     * The same Calendar is handed to the date picker every time it opens.
     */
    Calendar calendar = Calendar.getInstance(Locale.CANADA);
    private Controller controller;
    /**
     * These defaults match the girl and single-character options and stay in place until a radio
     * button is checked.
     */
    private String gender = "女";
    private String surname_num = "单字";
    /**
     * Requests used today, reloaded from Preferences on each start click.
     */
    int count =0;
    private boolean isFirst = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.naming_layout);
        ButterKnife.bind(this);
        controller = new ActivityController(this);

        genderGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        nameFormGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        if (isFirst){
            startNaming.setText("立即取名");
        }
    }


    /**
     * One listener serves both radio groups. It switches on the checked id, so each group only
     * changes its own field, and any other id is ignored.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.gender_boy:
                    gender = "男";
                    break;
                case R.id.gender_girl:
                    gender = "女";
                    break;
                case R.id.single_name:
                    surname_num = "单字";
                    break;
                case R.id.plural_name:
                    surname_num = "双字";
                    break;
                default:
                    break;


            }
        }
    };

    @OnClick({R.id.choose_date, R.id.start_naming})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_date:
                // The text of chooseDate is what start sends as the date.
                DialogUtil.showDatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, chooseDate, calendar);
                break;
            case R.id.start_naming:
                // The label changes before the quota check, so it changes even when no request is
                // sent.
                startNaming.setText("重来一次");
                // At most 4 requests per day; the counter resets when the stored date changes
                String name_date = Preferences.get().getString("date", "");
                String today = TimeUtil.getFormatDayStr("yyyy-MM-dd");
                if (name_date.equals(today)){
                    count = Preferences.get().getInt("name_count",0);
                }else {
                    Preferences.get().putInt("name_count",0);
                    Preferences.get().putString("date",today);
                    count = 0;
                }
                // From the fifth click of the day onward, nothing happens beyond the label change.
                // The count is saved after start returns; a click that stops on an empty surname
                // takes its count back, and so does a request that fails.
                if (count < 4){
                    count++;
                    start();
                    Preferences.get().putInt("name_count",count);
                }

                break;
        }
    }

    private void start() {
        String date = chooseDate.getText().toString();
        String surname = surnameInput.getText().toString();
        // An empty surname stops the request before any JSON is built, and gives back the count
        // the caller has already incremented.
        if (TextUtils.isEmpty(surname)){
            count--;
            Toast.makeText(this,"姓氏未填",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("date",date);
            jsonObject.put("familyName",surname);
            jsonObject.put("number",surname_num);
            jsonObject.put("sex",gender);
            // A POST carries the JSON body, and the callback receives either the parsed
            // reply or an error string.
            controller.requestResult(Request.Method.POST, new IPostCallback() {
                @Override
                public void success(JSONObject json) {
                    try {
                        JSONObject data = json.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        String nameStr = "";
                        // Each name is followed by three spaces, so entries "A" and "B" give "A
                        // B   ". An empty list clears the text, and a reply without data.list
                        // shows its error as error() does.
                        for (int i = 0; i < list.length(); i++) {
                            String s = list.get(i).toString();
                            nameStr +=s+"   ";
                        }
                        resultTv.setText(nameStr);
                    } catch (Exception e) {
                        resultTv.setText(e.toString());

                    }

                }

                @Override
                public void error(String e) {
                    // The error text replaces any earlier result as it is.
                    resultTv.setText(e);
                    Preferences.get().putInt("name_count", --count);
                }
            }, Contras.HOST + "/name/addUser", jsonObject);
        } catch (Exception e) {

        }
    }


}
