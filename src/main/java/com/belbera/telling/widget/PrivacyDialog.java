/*
 * Non-cancelable dialog showing the privacy notice with agree and refuse buttons, each reported
 * through its own listener.
 */
package com.belbera.telling.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belbera.telling.R;

public class PrivacyDialog extends Dialog {
    private OnAgreeListener onAgreeListener;
    private OnRefuseLisenter onRefuseLisenter;

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.privacy_dialog_layout);
        // Back and outside taps cannot close the dialog. The buttons only call their listeners and
        // do not dismiss it, so a listener has to dismiss it.
        setCancelable(false);
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (onAgreeListener != null) {
                    onAgreeListener.agree();
                }
            }
        });
        findViewById(R.id.privacy_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refuse button is guarded in the same way, so it can be tapped safely with no
                // listener set.
                if (onRefuseLisenter != null) {
                    onRefuseLisenter.refuse();
                }
            }
        });
    }

    /**
     * The listener field is read at tap time, so a listener set after show() still takes effect.
     */
    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public void setOnRefuseLisenter(OnRefuseLisenter onRefuseLisenter) {
        this.onRefuseLisenter = onRefuseLisenter;
    }

    /**
     * Each interface has a single method, so a lambda can be passed to either setter.
     */
    public interface OnAgreeListener {
        void agree();
    }

    public interface OnRefuseLisenter {
        void refuse();
    }
}
