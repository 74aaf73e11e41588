/*
 * Shows a list of Fruit values as rows of the layout id given to the constructor, putting each
 * item's image resource in sj_yuan and its name in sj. New rows are inflated only when none is
 * offered for reuse, and their two views travel with the row as a ViewHolder tag.
 */
package com.belbera.telling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbera.telling.R;

import java.util.List;

public class sjAdapter extends ArrayAdapter<Fruit> {

    private int resourceId;

    public sjAdapter(Context context, int textViewResourceId, List<Fruit> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Fruit fruit = getItem(position);
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {

            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.fruitImage = view.findViewById(R.id.sj_yuan);
            viewHolder.fruitName = view.findViewById(R.id.sj);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // getImageId must return a drawable resource id; setImageResource sets the image content
        // rather than the background.
        viewHolder.fruitImage.setImageResource(fruit.getImageId());
        viewHolder.fruitName.setText(fruit.getName());
        return view;
    }

    /**
     * 保存子布局中的控件，保持不重绘状态
     */

    class ViewHolder {

        ImageView fruitImage;
        TextView fruitName;
    }
}
