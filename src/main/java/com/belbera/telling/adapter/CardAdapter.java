/*
 * Binds a List of BirthBean records to cards inflated from card_adapter_layout. Each bind writes
 * the record's name and raw birth_day. Five helpers then derive age, constellation text, zodiac
 * animal, ganzhi labels and days lived from that string, and set them directly on the VH's views.
 * The helpers hold no state of their own; the ganzhi helper goes through the shared LunarCaculator
 * instance. Taps and long presses on card_ll pass the bound position to listeners read at event
 * time, so they may be set before or after the list is shown.
 */
package com.belbera.telling.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

import java.util.Date;
import java.util.List;

/**
 * Same card binding as BirthCardAdapter. birth_day must still be zero-padded "yyyy-MM-dd".
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.VH> {
    private Context context;
    /**
     * Kept by reference; a null list yields zero rows through getItemCount.
     */
    private List<BirthBean> mData;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CardAdapter(Context context, List<BirthBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    //设置点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //设置长按事件
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached; RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_adapter_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // Skips all binding for an empty list, though getItemCount would then report no rows to
        // bind.
        if (mData != null && !mData.isEmpty()) {
            holder.recycle_name.setText(mData.get(position).getName());
            holder.recycle_solar.setText(mData.get(position).getBirth_day());
            // The same string feeds all five helpers in turn; any parse error propagates out of
            // this method.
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

            holder.card_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the position captured when this row was bound.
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

    //年龄
    public void getAge(String birth_day, TextView recycle_age) {
        // Age is the difference of the two four-digit years only; 1990-12-31 viewed in 2024 gives
        // 34年.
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
        // Shows whatever ConstellationUtil.constellation returns for the full birth_day string.
        recycle_constellation.setText(birth_day_time_constellation);
    }

    //属相
    public void getAnima(String birth_day, TextView recycle_zodiac_sign) {
        //年份
        int nianfen_Zodiac_sign = Integer.parseInt(birth_day.substring(0, 4));
        // getInstance returns one shared LunarCaculator; getAnimalYear is given only the year
        // parsed from the first four characters.
        LunarCaculator lunar = LunarCaculator.getInstance();
        String anima = lunar.getAnimalYear(nianfen_Zodiac_sign);
        recycle_zodiac_sign.setText(anima);
    }

    //农历 公历转农历
    public void getLunar(String birth_day, TextView recycle_lunar) {
        //年
        String nianfen = birth_day.substring(0, 4);

        // Month and day come from fixed offsets: "1990-03-07" yields 3 and 7 after parseInt, while
        // "1990-3-7" yields "3-" here and parseInt throws.
        String yueFen = birth_day.substring(5, 7);

        String riFen = birth_day.substring(8, 10);

        int year = Integer.parseInt(nianfen);
        int month = Integer.parseInt(yueFen);
        int day = Integer.parseInt(riFen);

        LunarUtil.solarToLunar(year, month, day);
        // initGanZhi works on the shared instance and getGanZhi, which takes no date, reads the
        // result back, so the two must run in this order with nothing else using the instance in
        // between.
        LunarCaculator.getInstance().initGanZhi(year, month, day);
        String[] ganzhi = LunarCaculator.getInstance().getGanZhi();
        // Labels the first three entries 年, 月 and 日, separated by two spaces.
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
        // 86400000 ms is one day. Rounded, so a daylight saving hour between the midnights does
        // not cost a day.
        long day_count = Math.round(time_all / 86400000d);
        // Today is formatted to a date before parsing, so both values sit at midnight: for someone
        // born 2000-01-01 and viewed on 2000-01-31, this shows 30天.
        recycle_duration_survive.setText(day_count + "天");
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class VH extends RecyclerView.ViewHolder {
        /**
         * The seven text views and the clickable card_ll container are found once per inflated
         * row.
         */
        private TextView recycle_name, recycle_solar, recycle_lunar, recycle_age, recycle_duration_survive, recycle_zodiac_sign, recycle_constellation;
        private LinearLayout card_ll;

        public VH(@NonNull View itemView) {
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
}
