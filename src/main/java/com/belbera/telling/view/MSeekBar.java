/*
 * A SeekBar that draws a text label (set with setText) centred on its thumb.
 */
package com.belbera.telling.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MSeekBar extends SeekBar {
    private String text = "";
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thumb is drawn shifted by the left padding minus the thumb offset, so its centre on
        // the view is that shift plus the centre of its bounds.
        float x = getWidth() / 2f;
        if (getThumb() != null) {
            Rect bounds = getThumb().getBounds();
            x = getPaddingLeft() - getThumbOffset() + bounds.centerX();
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, x, y, paint);
    }
}
