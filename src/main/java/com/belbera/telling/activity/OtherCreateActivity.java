/*
 * Collects a name and birth date for a new entry. Tapping the date field opens a date picker that
 * writes into it. Tapping save checks both fields, stores a BirthBean through DBUtil, posts it as
 * a sticky EventBus event and closes the screen.
 */
package com.belbera.telling.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbera.telling.R;
import com.belbera.telling.db.DBUtil;
import com.belbera.telling.entity.BirthBean;
import com.belbera.telling.utils.DialogUtil;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OtherCreateActivity extends BaseActivity {

    @BindView(R.id.name_input)
    EditText nameInput;
    @BindView(R.id.birth_input)
    TextView birthInput;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * Kept for the screen's lifetime and handed to the date picker each time it opens.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.birth_input, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.birth_input:
                DialogUtil.showDatePickerDialog(this, DatePickerDialog.THEME_DEVICE_DEFAULT_DARK, birthInput, calendar);
                break;
            case R.id.save_btn:
                save();
                break;
        }
    }



    public void save() {

        String name = nameInput.getText().toString();
        String birth_day = birthInput.getText().toString();
        // Both fields must be non-empty; otherwise a toast is shown and nothing is stored or
        // posted.
        if (TextUtils.isEmpty(birth_day) || TextUtils.isEmpty(name)) {
            Toast.makeText(this, "存在未填项，请检查！", Toast.LENGTH_SHORT).show();
            return;
        }

        BirthBean birthBean = new BirthBean();
        birthBean.setBirth_day(birth_day);
        birthBean.setName(name);

        //写入数据库
        DBUtil.getInstance().add(this, birthBean);

        //eventbus传递给主界面
        EventBus.getDefault().postSticky(birthBean);

        // The entry is posted sticky before finish, so a subscriber that registers after this
        // screen closes still receives the latest BirthBean.
        finish();
    }
}
