/*
 * Draws its own boxes and dots instead of text and limits input to count digits with a length
 * filter. A text watcher reports after each change whether the field is full, and once it is,
 * passes the digits to the callback; attaching a PwdInputMethodView turns off the system keyboard
 * and lets the pad edit the same text.
 */
package com.pelrira.wallet.widget.paypassword;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pelrira.wallet.R;

/**
 * Pay password field: `count` boxes (the PayPwdView attrs) with a dot for each digit entered.
 * Digits come from the system keyboard, or from a PwdInputMethodView once one is set.
 */
public class PayPwdView extends EditText {
    private final int count, borderColor, dotColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public interface InputCallBack {
        void onInputFinish(String psw);

        /** True while all `count` digits are entered. */
        void onInputChange(boolean isSix);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayPwdView);
        // count defaults to 6 and sets both the length filter and the number of boxes drawn.
        count = a.getInt(R.styleable.PayPwdView_count, 6);
        borderColor = a.getColor(R.styleable.PayPwdView_border_color, Color.LTGRAY);
        dotColor = a.getColor(R.styleable.PayPwdView_dot_color, Color.BLACK);
        a.recycle();
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter cuts any edit that would pass count characters, so the length never exceeds
        // count and full is reached exactly at count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        setCursorVisible(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCallBack == null) return;
                // count here is the field, not a watcher parameter. With count 6, typing the sixth
                // digit reports true and hands over all six; deleting one reports false, and
                // clearResult also reports false.
                boolean full = s.length() == count;
                inputCallBack.onInputChange(full);
                if (full) inputCallBack.onInputFinish(s.toString());
            }
        });
    }

    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        if (inputMethodView != null) {
            // Focus no longer raises the system keyboard, which leaves the pad as the way to type.
            setShowSoftInputOnFocus(false);
            inputMethodView.attach(this);
        }
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public String getInputText() {
        return getText().toString();
    }

    public void clearResult() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is skipped, so the digits themselves are never painted. Each box is a
        // width/count slice: width 600 and count 6 give boxes 100 wide, and a filled box gets a
        // dot at its centre with radius min(w, h) / 8.
        float w = (float) getWidth() / count, h = getHeight();
        for (int i = 0; i < count; i++) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(i * w, 0, (i + 1) * w, h, paint);
            if (i < length()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(dotColor);
                canvas.drawCircle(i * w + w / 2, h / 2, Math.min(w, h) / 8, paint);
            }
        }
    }
}
