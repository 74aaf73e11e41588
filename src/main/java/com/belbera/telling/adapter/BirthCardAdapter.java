/*
 * Binds a list of BirthBean records to birthday cards in a RecyclerView. For each row,
 * onBindViewHolder shows the name and the raw birth_day, then hands birth_day to five helpers.
 * Each helper derives one value and writes it straight into its TextView: years of age, the
 * ConstellationUtil text, the zodiac animal, ganzhi labels and days lived. Three helpers cut
 * birth_day at fixed character positions and the last parses it as "yyyy-MM-dd", so the string
 * must be zero-padded in that form. Taps and long presses on card_ll are forwarded as the bound
 * position to listeners set through the two setters.
 */
package com.belbera.telling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbera.calendarview.utils.LunarUtil;
import com.belbera.telling.R;
import com.belbera.telling.callback.OnItemClickListener;
import com.belbera.telling.callback.OnItemLongClickListener;
import com.belbera.telling.entity.BirthBean;
import com.belbera.telling.utils.ConstellationUtil;
import com.belbera.telling.utils.LunarCaculator;
import com.belbera.telling.utils.MyDateUtil;
import com.belbera.telling.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;

public class BirthCardAdapter extends RecyclerView.Adapter<BirthCardAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so later changes to the caller's list show once the adapter
     * is notified.
     */
    public ArrayList<BirthBean> mData;
    public Context context;
    /**
     * Both listeners stay null until set; the click handlers read them when the event fires, so
     * setting one after binding still takes effect.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BirthCardAdapter(ArrayList<BirthBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //设置长按事件
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated against the parent, unattached, so the root's layout params from the item XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.recylerview_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // getItemCount already gives 0 for a null list; this guard also skips binding when the
        // list is empty.
        if (mData != null && !mData.isEmpty()) {

            holder.recycle_name.setText(mData.get(position).getName());
            holder.recycle_solar.setText(mData.get(position).getBirth_day());

            // A malformed value fails in the helpers: with "1990-3-7", substring(5, 7) returns
            // "3-" and parseInt throws NumberFormatException, and a string under ten characters
            // throws StringIndexOutOfBoundsException.
            String birth_day = mData.get(position).getBirth_day();

            //设置年龄
            getAge(birth_day, holder.recycle_age);

            //星座
            getConstellation(birth_day, holder.recycle_constellation);

            //属相
            getAnima(birth_day, holder.recycle_zodiac_sign);

            // 农历
            getLunar(birth_day, holder.recycle_lunar);

            // 存活
            getDurationDay(birth_day, holder.recycle_duration_survive);

            // The position is the one captured at bind time, and it is what the listener receives.
            holder.card_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickListener != null) {

                        onItemClickListener.onItemClick(position);

                    }

                }
            });

            holder.card_ll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemLongClickListener != null) {

                        onItemLongClickListener.onLongItemClick(position);

                    }
                    // Consumed, so lifting the finger does not also deliver a click.
                    return true;
                }
            });


        }
    }

    /**
     * Looks up the card's eight views once per inflated row, so each bind only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView recycle_name;

        TextView recycle_solar;

        TextView recycle_lunar;

        TextView recycle_zodiac_sign;

        TextView recycle_age;

        TextView recycle_constellation;

        TextView recycle_duration_survive;

        LinearLayout card_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            recycle_name = itemView.findViewById(R.id.recycle_name);

            recycle_solar = itemView.findViewById(R.id.recycle_solar);

            recycle_lunar = itemView.findViewById(R.id.recycle_lunar);

            recycle_zodiac_sign = itemView.findViewById(R.id.recycle_zodiac_sign);

            recycle_age = itemView.findViewById(R.id.recycle_age);

            recycle_constellation = itemView.findViewById(R.id.recycle_constellation);

            recycle_duration_survive = itemView.findViewById(R.id.recycle_duration_survive);

            card_ll = itemView.findViewById(R.id.card_ll);
        }
    }

    //年龄
    public void getAge(String birth_day, TextView recycle_age) {
        // Only calendar years are compared: for someone born 1990-12-31 and viewed during 2024,
        // the card shows 34年 whatever the month and day.
        String nianfen = birth_day.substring(0, 4);
        //获取当前年份
        String nowNianfen = TimeUtil.getNow("yyyy");
        int age = Integer.parseInt(nowNianfen) - Integer.parseInt(nianfen);
        recycle_age.setText(age + "年");
    }

    //星座
    public void getConstellation(String birth_day, TextView recycle_constellation) {
        //        1.日期传进去
        //        2.java代码解析
        //        3.返回星座名称
        String birth_day_time_constellation = ConstellationUtil.constellation(birth_day);
        recycle_constellation.setText(birth_day_time_constellation);
    }

    //属相
    public void getAnima(String birth_day, TextView recycle_zodiac_sign) {
        //年份
        int nianfen_Zodiac_sign = Integer.parseInt(birth_day.substring(0, 4));
        // getAnimalYear is given only the year from the first four characters, e.g. 1990 for
        // "1990-05-01".
        LunarCaculator lunar = LunarCaculator.getInstance();
        String anima = lunar.getAnimalYear(nianfen_Zodiac_sign);
        recycle_zodiac_sign.setText(anima);
    }

    //农历 公历转农历
    public void getLunar(String birth_day, TextView recycle_lunar) {
        //年
        String nianfen = birth_day.substring(0, 4);
        // Offsets 5–7 and 8–10 pick month and day from "yyyy-MM-dd"; "1990-03-07" gives 3 and 7
        // once parsed.
        String yueFen = birth_day.substring(5, 7);
        String riFen = birth_day.substring(8, 10);

        int year = Integer.parseInt(nianfen);
        int month = Integer.parseInt(yueFen);
        int day = Integer.parseInt(riFen);
        LunarUtil.solarToLunar(year, month, day);
        // getGanZhi takes no date, so it reads what initGanZhi just computed on the same shared
        // instance; the two calls must stay in this order.
        LunarCaculator.getInstance().initGanZhi(year, month, day);
        String[] ganzhi = LunarCaculator.getInstance().getGanZhi();
        // The first three entries are joined with 年, 月 and 日, with two spaces between them.
        recycle_lunar.setText(ganzhi[0] + "年" + "  " + ganzhi[1] + "月" + "  " + ganzhi[2] + "日");
    }

    //存活
    public void getDurationDay(String birth_day, TextView recycle_duration_survive) {
        //获取当前时间
        String now = TimeUtil.getNow("yyyy-MM-dd");
        //parse 当前时间 -> Date
        Date nowDate = MyDateUtil.parseDate(now, "yyyy-MM-dd");

        //parse 生日日期 -> Date
        Date birthDate_ok = MyDateUtil.parseDate(birth_day, "yyyy-MM-dd");
        //getTime()
        long time_all = nowDate.getTime() - birthDate_ok.getTime();
/*
    one day : 24 * 60* 60 * 1000 = 86400000;
 */
        long day_count = Math.round(time_all / 86400000d);
        // Milliseconds are divided by 86400000 (24 × 60 × 60 × 1000) and rounded, so a daylight
        // saving hour between the two midnights does not cost a day.
        recycle_duration_survive.setText(day_count + "天");
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
