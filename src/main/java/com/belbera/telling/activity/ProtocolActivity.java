/*
 * Shows the user agreement: onCreate binds the layout, reads the asset text named protocol through
 * AssetsUtil.readAssetsTxt and shows it in one TextView.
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
 * 用户协议activity
 */
public class ProtocolActivity extends BaseActivity {


    @BindView(R.id.protocol_tv)
    TextView protocolTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);

        // The asset is read on the main thread during onCreate, before the first draw.
        String protocol = AssetsUtil.readAssetsTxt(this, "protocol");
        protocolTv.setText(protocol);
    }
}
