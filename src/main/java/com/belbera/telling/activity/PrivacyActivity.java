/*
 * Shows the privacy policy: after binding the layout, onCreate reads the asset text named pcy
 * through AssetsUtil and puts it into the single TextView.
 */
package com.belbera.telling.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbera.telling.R;
import com.belbera.telling.utils.AssetsUtil;

/**
 * 隐私协议展示界面
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.privacy_tv)
    TextView privacyTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);

        // The asset is read on the main thread inside onCreate, before the screen is first drawn.
        String privacy = AssetsUtil.readAssetsTxtOfUTF8(this, "pcy");
        privacyTv.setText(privacy);
    }
}
