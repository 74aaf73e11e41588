/*
 * Binds a List of WishBean entries to rows of wish_adapter_layout, each showing the wish text, its
 * date and a completion label. The is_complate flag chooses both the label and its color. A click
 * or long press anywhere on wish_item_rl reports the bound position to one OnWishItemListener,
 * whose itemClick and itemLongClick methods split the two gestures.
 */
package com.belbera.telling.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbera.telling.R;
import com.belbera.telling.callback.OnWishItemListener;
import com.belbera.telling.entity.WishBean;

import java.util.List;

public class WishAdapter extends RecyclerView.Adapter<WishAdapter.VH> {
    private Context context;
    private List<WishBean> mList;
    private OnWishItemListener onWishItemListener;


    public WishAdapter(Context context, List<WishBean> mList) {
        this.context = context;
        // Held by reference and must not be null, since getItemCount and binding read it without a
        // check.
        this.mList = mList;
    }

    //设置点击和长按监听
    public void setOnWishItemListener(OnWishItemListener onWishItemListener) {
        this.onWishItemListener = onWishItemListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wish_adapter_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {

        holder.wish_text_tv.setText(mList.get(position).getWish_text());
        holder.wish_date_tv.setText(mList.get(position).getDate());
        // Both branches set text and color, so a recycled row never keeps the other state's color;
        // e.g. a completed wish shows 已完成 in orange and an open one shows 未完成 in gray_seekbar.
        if (mList.get(position).isIs_complate()) {
            holder.wish_complate_tv.setText("已完成");
            holder.wish_complate_tv.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            holder.wish_complate_tv.setText("未完成");
            holder.wish_complate_tv.setTextColor(context.getResources().getColor(R.color.gray_seekbar));
        }

        //长按
        holder.wish_item_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (onWishItemListener != null) {
                    // The listener field is read when the gesture happens, so a listener set after
                    // binding still receives it; without one, the press is ignored but still
                    // consumed.
                    onWishItemListener.itemLongClick(position);
                }
                // Consumed, so lifting the finger does not also deliver a click.
                return true;
            }
        });

        holder.wish_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onWishItemListener != null) {
                    // Receives the position captured when the row was bound.
                    onWishItemListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class VH extends RecyclerView.ViewHolder {

        RelativeLayout wish_item_rl;
        TextView wish_text_tv, wish_date_tv, wish_complate_tv;

        public VH(@NonNull View itemView) {
            super(itemView);
            wish_item_rl = itemView.findViewById(R.id.wish_item_rl);
            wish_text_tv = itemView.findViewById(R.id.wish_text_tv);
            wish_date_tv = itemView.findViewById(R.id.wish_date_tv);
            wish_complate_tv = itemView.findViewById(R.id.wish_complate_tv);
        }
    }
}
