/*
 * Feeds an AdapterView one row per entry of Contras.arrayT. Each row shows that string in bazi_tv
 * over the drawable whose resource id sits at the same index of Contras.arrayI. getView inflates
 * activity_bazi_adapter only when no row is offered for reuse, and keeps the row's two views in a
 * ViewHolder stored as its tag.
 */
package com.belbera.telling.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbera.telling.R;
import com.belbera.telling.common.Contras;

public class BaziAdapter extends BaseAdapter {
    private Context mContext;
    String[] baziArray = null;
    int[] baziBgArray = null;
    Resources resources;

    public BaziAdapter(Context mContext) {
        this.mContext = mContext;
        // The count follows this array, while getView indexes baziBgArray by the same position, so
        // arrayI needs at least as many entries as arrayT or binding throws
        // ArrayIndexOutOfBoundsException.
        baziArray = Contras.arrayT;
        baziBgArray = Contras.arrayI;


    }

    @Override
    public int getCount() {
        return baziArray.length;
    }

    @Override
    public Object getItem(int i) {
        return baziArray[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        View view = null;
        ViewHolder holder = null;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_bazi_adapter, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.bazi_img.setBackground(mContext.getResources().getDrawable(baziBgArray[i]));
        holder.bazi_tv.setText(baziArray[i]);
        return view;
    }

    class ViewHolder {

        ImageView bazi_img;
        TextView bazi_tv;

        public ViewHolder(View view) {

            bazi_img = view.findViewById(R.id.bazi_img);
            bazi_tv = view.findViewById(R.id.bazi_tv);
        }
    }
}
