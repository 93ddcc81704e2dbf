/*
 * Shows an optional left icon and, only while the field holds text, a clear drawable on the right;
 * a tap on that right edge empties the field. The view listens to its own text, so every edit,
 * including that clearing, reruns updateDrawables and the clear button follows the text.
 */
package com.calviro.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.calviro.im.R;

/**
 * An input with an icon on its left and, while it holds text, a clear button on its right.
 */
public class ClearableEditTextWithIcon extends AppCompatEditText implements TextWatcher {
    private Drawable icon;
    /**
     * Loaded once in the constructor; onTouchEvent reads its intrinsic width to size the tap area,
     * so it must not be null.
     */
    private final Drawable clear;

    public ClearableEditTextWithIcon(Context context) {
        this(context, null);
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clear = ContextCompat.getDrawable(context, R.mipmap.ic_input_del_2);
        // Registering the listener before the first updateDrawables means later setText calls,
        // including the one in onTouchEvent, refresh the clear button through afterTextChanged.
        addTextChangedListener(this);
        updateDrawables();
    }

    public void setIconResource(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        updateDrawables();
    }

    private void updateDrawables() {
        // The clear drawable is placed only when length() is above zero; a null icon leaves the
        // left side empty.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, length() > 0 ? clear : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A release counts as a clear tap when there is text and x lies within the clear
        // drawable's width inside the right padding; width 400, padding 10 and a 40 px drawable
        // give x ≥ 350. Returning true consumes it, so the cursor does not move.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateDrawables();
    }
}
