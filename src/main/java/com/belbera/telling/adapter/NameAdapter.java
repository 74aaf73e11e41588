/*
 * Shows a list of name values as rows of the layout id given to the constructor, which must
 * contain quming_name and quming_pf text views. A row is inflated only when none is offered for
 * reuse. Its two views are kept in a ViewHolder stored as the row's tag and read back on reuse.
 */
package com.belbera.telling.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbera.telling.R;

import java.util.List;

public class NameAdapter extends ArrayAdapter<name> {

    private int resourceId;

    public NameAdapter(Context context, int textViewResourceId, List<name> objects) {
        super(context, textViewResourceId, objects);
        // The same id passed to ArrayAdapter is kept here and inflated for every new row.
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        name item = getItem(position);
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {

            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = view.findViewById(R.id.quming_name);
            viewHolder.pf = view.findViewById(R.id.quming_pf);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The quming_name view gets pf, and the quming_pf view gets name.
        viewHolder.name.setText(item.getPf());
        viewHolder.pf.setText(item.getName());
        return view;
    }

    /**
     * 保存子布局中的控件，保持不重绘状态
     */

    class ViewHolder {

        TextView name;
        TextView pf;
    }
}
