/*
 * Tries out the custom MSeekBar by mapping its progress of 0 to 40 onto a label from 50% to 90%.
 */
package com.belbera.telling.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbera.telling.R;
import com.belbera.telling.view.MSeekBar;

public class TestActivity extends Activity {

    @BindView(R.id.compress_seek)
    MSeekBar compressSeek;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_layout);
        ButterKnife.bind(this);


        // The starting label follows the same rule as the listener: progress 30 plus 50 gives 80%.
        compressSeek.setMax(40);
        compressSeek.setProgress(30);
        compressSeek.setText("80%");

        compressSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds 50 to the bar's own progress, so the label runs from 50% at 0 to 90% at the
                // max of 40, whether the change came from the user or from code.
                int percent = seekBar.getProgress() + 50;
                compressSeek.setText(percent + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
