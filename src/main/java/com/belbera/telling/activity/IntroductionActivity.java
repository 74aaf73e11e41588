/*
 * Shows a static introduction: after binding the layout, it reads the UTF-8 text asset named
 * introduction through AssetsUtil and puts it into the single text view.
 */
package com.belbera.telling.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbera.telling.R;
import com.belbera.telling.utils.AssetsUtil;

public class IntroductionActivity extends BaseActivity {
    @BindView(R.id.introductiony_tv)
    TextView introductionyTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        ButterKnife.bind(this);
        // The read happens on the main thread in onCreate, before the screen first draws.
        String introduction = AssetsUtil.readAssetsTxtOfUTF8(this, "introduction");
        introductionyTv.setText(introduction);
    }
}
