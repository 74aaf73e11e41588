/*
 * Collects the user's own birth date under the fixed name myself. Tapping the date field opens a
 * date picker; save stores a BirthBean through DBUtil, marks isFirst, posts the bean as a sticky
 * EventBus event and closes the screen.
 */
package com.belbera.telling.activity;

import android.app.DatePickerDialog;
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

import com.belbera.telling.R;
import com.belbera.telling.db.DBUtil;
import com.belbera.telling.entity.BirthBean;
import com.belbera.telling.utils.DialogUtil;
import com.belbera.telling.utils.Preferences;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CreateMyBirthActivity extends BaseActivity {

    @BindView(R.id.name_input)
    TextView nameInput;
    @BindView(R.id.birth_input)
    TextView birthInput;
    @BindView(R.id.save_btn)
    Button saveBtn;

    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_my_birth);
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

        // The name field is fixed to myself by the layout; only the date has to be filled in.
        String name = nameInput.getText().toString();
        String birth_day = birthInput.getText().toString();
        if (TextUtils.isEmpty(birth_day)) {
            Toast.makeText(this, "存在未填项，请检查！", Toast.LENGTH_SHORT).show();
            return;
        }

        BirthBean birthBean = new BirthBean();
        birthBean.setBirth_day(birth_day);
        birthBean.setName(name);

        //写入数据库
        DBUtil.getInstance().add(this, birthBean);
        Preferences.get().putBoolean("isFirst", true);

        //eventbus传递给主界面
        EventBus.getDefault().postSticky(birthBean);

        finish();
    }
}
