// Stand-in for TIMCommon's LineControllerView: a settings row (name from android:text, content, arrow, switch), built in code.
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class LineControllerView extends LinearLayout {
    private final TextView nameView, contentView, arrowView;
    private final SwitchCompat switchView;

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(LineControllerView view, CompoundButton buttonView, boolean isChecked);
    }

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        setMinimumHeight(pad * 3);
        // Only android:text is read, as the row's name; the library's own row attributes, such as
        // canNav and isSwitch, are not read, so the arrow and the switch stay hidden until code
        // shows them.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        nameView = new TextView(context);
        nameView.setText(a.getText(0));
        a.recycle();
        contentView = new TextView(context);
        contentView.setGravity(Gravity.END);
        arrowView = new TextView(context);
        arrowView.setText(" >");
        arrowView.setVisibility(GONE);
        switchView = new SwitchCompat(context);
        switchView.setVisibility(GONE);
        addView(nameView);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrowView);
        addView(switchView);
    }

    public void setCanNav(boolean canNav) {
        arrowView.setVisibility(canNav ? VISIBLE : GONE);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public SwitchCompat getSwitchView() {
        return switchView;
    }

    /** Shows the switch; the listener hears every change, set by code or by the user. */
    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setVisibility(VISIBLE);
        switchView.setOnCheckedChangeListener(listener);
        setOnClickListener(this::tapSwitch);
    }

    /** Shows the switch; the listener hears only changes the user makes (the switch is pressed). */
    public void setNewCheckListener(OnSwitchCheckedChangeListener listener) {
        switchView.setVisibility(VISIBLE);
        switchView.setOnCheckedChangeListener((button, checked) -> {
            if (button.isPressed()) listener.onCheckedChanged(this, button, checked);
        });
        setOnClickListener(this::tapSwitch);
    }

    /** A tap on a switch row is the user's tap on its switch. */
    private void tapSwitch(View row) {
        switchView.setPressed(true);
        switchView.toggle();
        switchView.setPressed(false);
    }
}
