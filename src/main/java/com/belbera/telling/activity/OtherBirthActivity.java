/*
 * Shows details for one saved birthday. onCreate inflates and binds the views. Every onResume
 * re-reads the name and birth_day extras and shows the raw date. Only when both extras are
 * non-empty does it fill the lunar, age, constellation and progress views. birth_day must be
 * shaped yyyy-MM-dd, because it is cut at fixed character positions and parsed with that pattern.
 * initAge must run before initProgress, which reads the age field.
 */
package com.belbera.telling.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbera.calendarview.utils.LunarUtil;
import com.belbera.telling.R;
import com.belbera.telling.utils.ConstellationUtil;
import com.belbera.telling.utils.LunarCaculator;
import com.belbera.telling.utils.MyDateUtil;
import com.belbera.telling.utils.TimeUtil;

import java.util.Date;

public class OtherBirthActivity extends BaseActivity {
    @BindView(R.id.solar_birth_tv)
    TextView solarBirthTv;
    @BindView(R.id.other_lunar_birth_tv)
    TextView otherLunarBirthTv;
    @BindView(R.id.other_zodiac_sign_tv)
    TextView otherZodiacSignTv;
    @BindView(R.id.other_constellation_tv)
    TextView otherConstellationTv;
    @BindView(R.id.other_age_tv)
    TextView otherAgeTv;
    @BindView(R.id.life_gress_left_tv)
    TextView lifeGressLeftTv;
    @BindView(R.id.other_life_progress)
    ProgressBar otherLifeProgress;
    @BindView(R.id.life_gress_right_tv)
    TextView lifeGressRightTv;
    @BindView(R.id.last_day_of_year)
    TextView lastDayOfYear;
    @BindView(R.id.other_day_of_year_gress)
    ProgressBar otherDayOfYearGress;
    @BindView(R.id.last_day_of_month)
    TextView lastDayOfMonth;
    @BindView(R.id.other_day_of_month_gress)
    ProgressBar otherDayOfMonthGress;
    @BindView(R.id.last_time_of_day)
    TextView lastTimeOfDay;
    @BindView(R.id.other_time_of_day_gress)
    ProgressBar otherTimeOfDayGress;
    @BindView(R.id.duration_survive_tv)
    TextView durationSurviveTv;

    /**
     * name and birth_day are replaced from the Intent on every resume. age is written by initAge
     * and read later by initProgress.
     */
    String name = "";
    String birth_day = "";
    int age = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_birth);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading the extras on each resume means the countdowns below are recomputed against the
        // current clock whenever the screen returns.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        birth_day = intent.getStringExtra("birth_day");
        solarBirthTv.setText(birth_day);

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(birth_day)) {
            initLunar();
            initAge(birth_day);
            initConstellation(birth_day);
            initProgress(birth_day);
        }

    }


    /**
     * 农历干支与属相
     */
    public void initLunar() {
        // Fixed offsets 0-3, 5-6 and 8-9 pick the year, month and day. For example, month
        // characters 05 parse to m=5. A string shorter than ten characters throws from substring.
        String year = birth_day.substring(0, 4);
        String month = birth_day.substring(5, 7);
        String day = birth_day.substring(8, 10);
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(month);
        int d = Integer.parseInt(day);
        LunarUtil.solarToLunar(y, m, d);
        // initGanZhi fills the shared LunarCaculator instance, and getGanZhi reads back what it
        // computed, so these two calls must stay in this order.
        LunarCaculator.getInstance().initGanZhi(y, m, d);
        String[] lunarList = LunarCaculator.getInstance().getGanZhi();
        //要显示的年份为lunarList[0]，月份为lunarList[1]，日期为lunarList[2]

        String animal = LunarCaculator.getInstance().getAnimalYear(y); //属相
        LunarCaculator.getInstance().caculateWeekDay(y, m, d);

        String lunar = lunarList[0] + "年  " + lunarList[1] + "月  " + lunarList[2] + "日";
        otherLunarBirthTv.setText(lunar);
        otherZodiacSignTv.setText(animal);
    }

    /**
     * 星座
     * @param birth_day
     */
    public void initConstellation(String birth_day) {
        String constellation = ConstellationUtil.constellation(birth_day);
        otherConstellationTv.setText(constellation);
    }

    /**
     * 年龄
     * @param birth_day
     */
    public void initAge(String birth_day) {
        // Only the year digits count, so a birth year 30 below the current year always gives 30,
        // whatever the month and day.
        String year = birth_day.substring(0, 4);
        age = Integer.parseInt(TimeUtil.getNow("yyyy")) - Integer.parseInt(year);
        otherAgeTv.setText(age + "");
    }

    public void initProgress(String birth_day) {

        String year = TimeUtil.getNow("yyyy");

        //当前年岁
        otherLifeProgress.setMax(100);
        // The age is shown as a percentage of a 100-step bar, and the right label repeats it with
        // a percent sign.
        otherLifeProgress.setProgress(age);
        lifeGressRightTv.setText(age + "%");

        //本年最后一天
        if (TimeUtil.isLeapYear(Integer.parseInt(year))) {
            otherDayOfYearGress.setMax(366);
        } else {
            otherDayOfYearGress.setMax(365);
        }

        //当前日期
        String date = TimeUtil.getNow("yyyy-MM-dd");
        String thisYear = TimeUtil.getNow("yyyy");
        Date date1 = MyDateUtil.parseDate(date, "yyyy-MM-dd");
        Date date2 = MyDateUtil.parseDate(thisYear + "-" + 12 + "-" + 31, "yyyy-MM-dd");
        // Both dates are parsed with the same day-only pattern, so dividing their millisecond gap
        // by 86,400,000 gives whole days left until December 31. That is 0 on the day itself, and
        // this remaining count is what the bar shows.
        int differDay = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        otherDayOfYearGress.setProgress(differDay);
        lastDayOfYear.setText(differDay + "天");


        //本月最后一日
        String last_day_of_month = TimeUtil.getLastDayOfMonth(Integer.parseInt(TimeUtil.getNow("MM")));//本月最后一日
        // Stripping the dashes turns the dates into yyyyMMdd integers. When both fall in the same
        // month, subtracting them is just the day gap: ...0530 minus ...0510 gives count 20.
        String current_day = date.replaceAll("-", "");
        int count = Integer.parseInt(last_day_of_month.replaceAll("-", "")) - Integer.parseInt(current_day);
        int daysOfMonth = TimeUtil.getDaysOfMonth(date);//月份总天数
        lastDayOfMonth.setText(count + "天");
        otherDayOfMonthGress.setMax(daysOfMonth);
        // Progress is the number of days already used: in a 30-day month with 20 days left it is
        // 10.
        otherDayOfMonthGress.setProgress(daysOfMonth - count);


        //距离本天结束倒计时
        Date endDate = MyDateUtil.parseDate(date + " 23:59:59", "yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date();
        // diff is the milliseconds from now to 23:59:59 of the current date. One day in ms minus
        // diff roughly tracks the time since midnight: near noon, diff is about 43,199,000 and
        // progress about 43,201,000, just over half of 86,400,000.
        long diff = endDate.getTime() - nowDate.getTime();
        String dayDiff = TimeUtil.getDatePoor(diff);
        lastTimeOfDay.setText(dayDiff);
        otherTimeOfDayGress.setMax((int) (1000L * 60 * 60 * 24));
        otherTimeOfDayGress.setProgress((int) (1000L * 60 * 60 * 24) - (int) diff);


        //活在地球天数
        Date date3 = MyDateUtil.parseDate(date, "yyyy-MM-dd");
        Date birthDay = MyDateUtil.parseDate(birth_day, "yyyy-MM-dd");
        // Both dates are read with the same yyyy-MM-dd pattern, so the rounded quotient counts whole
        // days between them, a daylight saving hour aside.
        long aliveDays = Math.round((date3.getTime() - birthDay.getTime()) / (1000 * 60 * 60 * 24d));
        durationSurviveTv.setText("来到世界" + aliveDays + "天");
    }


}
