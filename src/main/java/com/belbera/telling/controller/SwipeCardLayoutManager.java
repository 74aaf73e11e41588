/*
 * Lays out a RecyclerView as a stack of cards centred in the parent. Views are added in ascending
 * position, so the last adapter item is added last and drawn on top. Each card below it is pushed
 * down by TRANS_Y_GAP and shrunk by SCALE_GAP per level. Each layout pass rebuilds the stack from
 * scrap.
 */
package com.belbera.telling.controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.belbera.telling.common.CardConfig;

public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {
    Context context;
    /**
     * 15dp in pixels, for example 30px on a screen with density 2.0.
     */
    int TRANS_Y_GAP;

    public SwipeCardLayoutManager(Context context) {
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Existing children go to scrap first so that the views re-added below are reused instead
        // of being added twice.
        detachAndScrapAttachedViews(recycler);

        int itemCount = getItemCount();
        int min = 0;
        if (itemCount < CardConfig.MAX_SHOW_COUNT) {
            min = 0;
        } else {
            // With N items, only positions N - MAX_SHOW_COUNT to N - 1 are laid out, so the stack
            // never exceeds MAX_SHOW_COUNT cards.
            min = itemCount - CardConfig.MAX_SHOW_COUNT;
        }

        // Lay out at most the last four items, stacked on top of each other
        for (int index = min; index < itemCount; index++) {
            View view = recycler.getViewForPosition(index);
            addView(view);
            measureChildWithMargins(view, 0, 0);

            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

            // The leftover space is split evenly on both sides, which centres every card at the
            // same spot before the level offsets apply.
            int left = widthSpace / 2;
            int top = heightSpace / 2;
            layoutDecorated(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));


            // The last item gets level 0, the one before it level 1, and so on. Given min, level
            // runs from 0 to MAX_SHOW_COUNT - 1; at level 2 a card moves down 2 * TRANS_Y_GAP and
            // scales to 1 - 2 * SCALE_GAP.
            int level = itemCount - index - 1;
            if (level > 0) {
                if (level < CardConfig.MAX_SHOW_COUNT) {
                    view.setTranslationY(TRANS_Y_GAP * level);
                    view.setScaleX(1 - CardConfig.SCALE_GAP * level);
                    view.setScaleY(1 - CardConfig.SCALE_GAP * level);
                }
            } else {
                // Here level is 0, so the top card has no translation and full scale.
                view.setTranslationY(TRANS_Y_GAP * level);
                view.setScaleX(1 - CardConfig.SCALE_GAP * level);
                view.setScaleY(1 - CardConfig.SCALE_GAP * level);
            }
        }


    }




}
