/*
 * Dialog for entering a new wish. It shows the date and lunar date set before show() and hands
 * the entered text to OnWishLinstener when confirm is pressed.
 */
package com.belbera.telling.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belbera.telling.R;
import com.belbera.telling.callback.OnWishLinstener;

public class WishDialog extends Dialog {
    private TextView wish_dialog_date;
    private TextView wish_dialog_lunar;
    private EditText wish_dialog_edit;
    private OnWishLinstener onWishLinstener;

    public WishDialog(Context context) {
        super(context);
        // Inflated here so the setters can fill the views before show().
        setContentView(R.layout.wish_dialog_layout);
        wish_dialog_date = findViewById(R.id.wish_dialog_date);
        wish_dialog_lunar = findViewById(R.id.wish_dialog_lunar);
        wish_dialog_edit = findViewById(R.id.wish_dialog_edit);
        Button wish_dialog_confirm = findViewById(R.id.wish_dialog_confirm);
        wish_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWishLinstener != null) {
                    onWishLinstener.onText(wish_dialog_edit.getText().toString());
                }
            }
        });
    }

    public void setDate(String date) {
        wish_dialog_date.setText(date);
    }

    public void setLunar_date(String lunar_date) {
        wish_dialog_lunar.setText(lunar_date);
    }

    public void setOnWishLinstener(OnWishLinstener onWishLinstener) {
        this.onWishLinstener = onWishLinstener;
    }
}
