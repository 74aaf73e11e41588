// Stand-in for the com.belbera.calendarview library, written for this project:
// a ViewPager with one month grid per page and single-day choosing.
package com.belbera.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbera.calendarview.bean.DateBean;
import com.belbera.calendarview.listener.OnPagerChangeListener;
import com.belbera.calendarview.listener.OnSingleChooseListener;

import java.util.Calendar;

public class CalendarView extends ViewPager {

    private static final String WEEK = "日一二三四五六";

    private int startY, startM, count;
    private int disStart, disEnd = Integer.MAX_VALUE;//y*10000+m*100+d
    private int[] initDate, chosen;
    private OnPagerChangeListener pagerListener;
    private OnSingleChooseListener chooseListener;

    private final OnClickListener dayClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int[] date = (int[]) v.getTag();
            if (!selectable(date)) {
                return;
            }
            chosen = date;
            refresh(CalendarView.this);
            if (chooseListener != null) {
                chooseListener.onSingleChoose(v, new DateBean(date, 1));
            }
        }
    };

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerListener != null) {
                    pagerListener.onPagerChanged(toYm(position));
                }
            }
        });
    }

    /** Range of pages, "y.m". */
    public CalendarView setStartEndDate(String start, String end) {
        int[] s = parse(start), e = parse(end);
        startY = s[0];
        startM = s[1];
        count = (e[0] - s[0]) * 12 + e[1] - s[1] + 1;
        return this;
    }

    /** Days outside this range ("y.m.d") cannot be chosen. */
    public CalendarView setDisableStartEndDate(String start, String end) {
        disStart = key(parse(start));
        disEnd = key(parse(end));
        return this;
    }

    /** Month shown first, "y.m". */
    public CalendarView setInitDate(String date) {
        initDate = parse(date);
        return this;
    }

    /** Chosen day, "y.m.d". */
    public CalendarView setSingleDate(String date) {
        chosen = parse(date);
        return this;
    }

    public void init() {
        setAdapter(new MonthAdapter());
        setCurrentItem(position(initDate[0], initDate[1]), false);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        chooseListener = listener;
    }

    /** Shows the month of the date and chooses the day; false when the date is out of range. */
    public boolean toSpecifyDate(int year, int month, int day) {
        int pos = position(year, month);
        if (month < 1 || month > 12 || pos < 0 || pos >= count
                || day < 1 || day > first(year, month).getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        chosen = new int[]{year, month, day};
        setCurrentItem(pos, false);
        refresh(this);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);//creates the pages
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int[] parse(String date) {
        String[] s = date.split("\\.");
        int[] r = new int[s.length];
        for (int i = 0; i < s.length; i++) {
            r[i] = Integer.parseInt(s[i].trim());
        }
        return r;
    }

    private static int key(int[] date) {
        return date[0] * 10000 + date[1] * 100 + date[2];
    }

    private static Calendar first(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    private int position(int year, int month) {
        return (year - startY) * 12 + month - startM;
    }

    private int[] toYm(int position) {
        int t = startY * 12 + startM - 1 + position;
        return new int[]{t / 12, t % 12 + 1};
    }

    private boolean selectable(int[] date) {
        return key(date) >= disStart && key(date) <= disEnd;
    }

    private void refresh(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                refresh(((ViewGroup) v).getChildAt(i));
            }
        } else if (v.getTag() instanceof int[]) {
            paint((TextView) v);
        }
    }

    private void paint(TextView tv) {
        int[] date = (int[]) tv.getTag();
        boolean selected = chosen != null && key(chosen) == key(date);
        tv.setBackgroundColor(selected ? 0xFFE8554E : Color.TRANSPARENT);
        tv.setTextColor(!selectable(date) ? 0xFFBBBBBB : selected ? Color.WHITE : 0xFF333333);
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] ym = toYm(position);
            Calendar c = first(ym[0], ym[1]);
            int blanks = c.get(Calendar.DAY_OF_WEEK) - 1;
            int cells = blanks + c.getActualMaximum(Calendar.DAY_OF_MONTH);
            int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = null;
            for (int i = -7; i < (cells + 6) / 7 * 7; i++) {//i < 0: weekday header
                if ((i + 7) % 7 == 0) {
                    row = new LinearLayout(getContext());
                    page.addView(row);
                }
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                row.addView(tv, new LinearLayout.LayoutParams(0, cellHeight, 1));
                if (i < 0) {
                    tv.setText(WEEK.substring(i + 7, i + 8));
                    tv.setTextColor(0xFF999999);
                } else if (i >= blanks && i < cells) {
                    int day = i - blanks + 1;
                    tv.setText(String.valueOf(day));
                    tv.setTag(new int[]{ym[0], ym[1], day});
                    tv.setOnClickListener(dayClick);
                    paint(tv);
                }
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
