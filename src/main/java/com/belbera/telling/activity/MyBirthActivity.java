/*
 * Shows the stored "myself" birth record as a set of figures: the birth date, three ganZhi parts
 * with an animal year, the constellation, age in years, days lived, and progress bars for what is
 * left of the year, month and day. Views are bound in onCreate, and every value is recomputed in
 * onResume, so the figures follow the current clock and any change to the record. The birth_day
 * and age fields are shared state. onResume fills birth_day before the init methods read it, and
 * initAge must run before initProgress because the life bar reads age.
 */
package com.belbera.telling.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbera.calendarview.utils.LunarUtil;
import com.belbera.telling.R;
import com.belbera.telling.db.DBUtil;
import com.belbera.telling.entity.BirthBean;
import com.belbera.telling.utils.ConstellationUtil;
import com.belbera.telling.utils.LogUtil;
import com.belbera.telling.utils.LunarCaculator;
import com.belbera.telling.utils.MyDateUtil;
import com.belbera.telling.utils.TimeUtil;

import java.util.Date;

public class MyBirthActivity extends BaseActivity {

    @BindView(R.id.my_birth_tv)
    TextView myBirthTv;
    @BindView(R.id.birth_day_tv)
    TextView birthDayTv;
    @BindView(R.id.lunar_birth_tv)
    TextView lunarBirthTv;
    @BindView(R.id.zodiac_sign_tv)
    TextView zodiacSignTv;
    @BindView(R.id.constellation_tv)
    TextView constellationTv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.life_gress_left_tv)
    TextView lifeGressLeftTv;
    @BindView(R.id.life_progress)
    ProgressBar lifeProgress;
    @BindView(R.id.life_gress_right_tv)
    TextView lifeGressRightTv;
    @BindView(R.id.last_day_of_year)
    TextView lastDayOfYear;
    @BindView(R.id.day_of_year_gress)
    ProgressBar dayOfYearGress;
    @BindView(R.id.last_day_of_month)
    TextView lastDayOfMonth;
    @BindView(R.id.day_of_month_gress)
    ProgressBar dayOfMonthGress;
    @BindView(R.id.last_time_of_day)
    TextView lastTimeOfDay;
    @BindView(R.id.time_of_day_gress)
    ProgressBar timeOfDayGress;
    /**
     * Filled from the database record in onResume. birth_day must be in yyyy-MM-dd form, because
     * initLunar slices fixed character positions and initProgress parses it with that pattern.
     */
    String name = "";
    String birth_day = "";
    /**
     * Whole-year age, set by initAge and read by initProgress, so it only holds the current value
     * after initAge has run.
     */
    int age = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybirth);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent();
        // When no record exists under this key, nothing is parsed and every view keeps its layout
        // text.
        BirthBean bean = DBUtil.getInstance().query("myself");
        if (bean!=null) {
            name = bean.getName();
            birth_day = bean.getBirth_day();

            myBirthTv.setText(birth_day);

            initLunar();
            initAge(birth_day);
            initConstellation(birth_day);
            initProgress(birth_day);
        }

    }

    public void initLunar() {
        // The fixed offsets assume yyyy-MM-dd. For example, "1990-05-17" gives year 1990, month 5
        // and day 17. A shorter or differently shaped string throws here or in parseInt.
        String year_str = birth_day.substring(0, 4);
        String month_str = birth_day.substring(5, 7);
        String day_str = birth_day.substring(8, 10);
        int year = Integer.parseInt(year_str);
        int month = Integer.parseInt(month_str);
        int day = Integer.parseInt(day_str);
        LunarUtil.solarToLunar(year,month,day);
        LunarCaculator.getInstance().initGanZhi(year,month,day );
        String []ganZhi = LunarCaculator.getInstance().getGanZhi();
        String animalYear = LunarCaculator.getInstance().getAnimalYear(year);
        LunarCaculator.getInstance().caculateWeekDay(year, month, day);
        // Joins the first three ganZhi entries with the year, month and day characters, so
        // getGanZhi must return at least three entries once initGanZhi has run.
        String result = ganZhi[0] +"年  "+ganZhi[1]+"月  "+ganZhi[2]+"日";
        lunarBirthTv.setText(result);
        zodiacSignTv.setText(animalYear);
    }

    public void initConstellation(String birth_day) {
        String s = ConstellationUtil.constellation(birth_day);
        constellationTv.setText(s);
    }

    public void initAge(String birth_day) {
        String year_str = birth_day.substring(0, 4);
        // Age is the difference of calendar years only. Born 1990-12-31, the result on 2020-01-01
        // is 30.
        age = Integer.parseInt(TimeUtil.getNow("yyyy")) - Integer.parseInt(year_str);
        ageTv.setText(age + "年");

    }

    public void initProgress(String birth_day) {
        String now = TimeUtil.getNow("yyyy-MM-dd");
        String year = TimeUtil.getNow("yyyy");
        // The life bar runs from 0 to 100 and is set straight to the age value, and the right
        // label shows that same number with a percent sign.
        lifeProgress.setMax(100);
        lifeProgress.setProgress(age);
        lifeGressRightTv.setText(age + "%");
        if (TimeUtil.isLeapYear(Integer.parseInt(year))) {
            dayOfYearGress.setMax(366);
        } else {
            dayOfYearGress.setMax(365);
        }
        Date date = MyDateUtil.parseDate(now, "yyyy-MM-dd");
        String endStr = year + "-12-31";
        Date endDate = MyDateUtil.parseDate(endStr, "yyyy-MM-dd");
        long startTime = date.getTime();
        long endTime = endDate.getTime();
        // Counts whole days from today's midnight to midnight on 31 December, dividing
        // milliseconds by 86,400,000. On 30 December this is 1, and on 31 December it is 0.
        int lastDays = (int) ((endTime - startTime) / (1000 * 60 * 60 * 24));
        dayOfYearGress.setProgress(lastDays);
        lastDayOfYear.setText(lastDays + "天");


        String lastDayOfMonth1 = TimeUtil.getLastDayOfMonth(Integer.parseInt(TimeUtil.getNow("MM")));
        // With the dashes removed, two dates of the same month subtract to their day gap. For
        // example, 20240131 minus 20240115 is 16.
        String today = now.replaceAll("-","");
        String lastDay = lastDayOfMonth1.replaceAll("-","");
        LogUtil.e("");
        int lastOfDays = Integer.parseInt(lastDay) - Integer.parseInt(today);
        int daysOfMonth = TimeUtil.getDaysOfMonth(now);
        lastDayOfMonth.setText(lastOfDays+"天");
        dayOfMonthGress.setMax(daysOfMonth);
        // The month bar fills with the days already passed, which is the month length minus the
        // days left.
        dayOfMonthGress.setProgress(daysOfMonth-lastOfDays);


        // todayEnd is 23:59:59 today, so poor is the milliseconds left in the day. Just after
        // midnight, it is one second short of a full day.
        Date todayEnd = MyDateUtil.parseDate(now+" 23:59:59","yyyy-MM-dd HH:mm:ss");
        Date date2 = new Date();
        long poor = todayEnd.getTime() - date2.getTime();
        String timeLeft = TimeUtil.getDatePoor(poor);
        lastTimeOfDay.setText(timeLeft);
        // A full day is 86,400,000 ms, which fits in an int, and the bar fills with the time
        // elapsed today.
        timeOfDayGress.setMax(24*60*60*1000);
        timeOfDayGress.setProgress((int) (24*60*60*1000 - poor));


        Date parseDate1 = MyDateUtil.parseDate(now, "yyyy-MM-dd");
        Date parseDate = MyDateUtil.parseDate(birth_day, "yyyy-MM-dd");
        // Counts days from the birth date to today, with both parsed at midnight and rounded over a
        // daylight saving hour. For example, 1990-01-01 to 1990-01-31 gives 30.
        long alreadyLived = Math.round((parseDate1.getTime() - parseDate.getTime())/(1000 * 60 * 60 * 24d));
        birthDayTv.setText(alreadyLived+"");


    }


}
