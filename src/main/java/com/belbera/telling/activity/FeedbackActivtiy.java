/*
 * Shows the feedback layout, and when the submit button is pressed it pops a short toast and
 * closes the screen; the shown code reads and sends no input.
 */
package com.belbera.telling.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbera.telling.R;

public class FeedbackActivtiy extends Activity{

    @BindView(R.id.submit_btn)
    Button submitBtn;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_layou);
        // Binding must follow setContentView so that the submit button exists to be found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked() {
        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
