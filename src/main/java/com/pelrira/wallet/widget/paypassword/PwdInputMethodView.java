/*
 * Inflates the pad layout and hides itself when the hide area is tapped; the digit and delete
 * buttons do nothing until attach wires them to a target field.
 */
package com.pelrira.wallet.widget.paypassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelrira.wallet.R;

/** The digit pad under a PayPwdView (view_password_input): digits, delete, and hide. */
public class PwdInputMethodView extends LinearLayout {
    /**
     * Index i holds the button for digit i, which attach relies on to append the right character.
     */
    private static final int[] DIGITS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_password_input, this, true);
        findViewById(R.id.layout_hide).setOnClickListener(v -> setVisibility(GONE));
    }

    void attach(EditText target) {
        for (int i = 0; i < DIGITS.length; i++) {
            String digit = String.valueOf(i);
            findViewById(DIGITS[i]).setOnClickListener(v -> target.append(digit));
        }
        findViewById(R.id.btn_del).setOnClickListener(v -> {
            int n = target.length();
            // Removes only the last character; on an empty field the tap does nothing. Appended
            // digits pass through the target's input filters, so a PayPwdView's length filter
            // stops them at count.
            if (n > 0) target.getText().delete(n - 1, n);
        });
    }
}
