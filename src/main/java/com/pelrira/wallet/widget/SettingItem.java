/*
 * Builds the row once from its XML attributes in the constructor and picks which right-side
 * control to show from setting_rightStyle. The chosen switch or check box is captured by the row's
 * own click listener, which toggles it and then passes the new state to the registered callback.
 */
package com.pelrira.wallet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ViewSettingItemBinding;

/**
 * One setting row (the SettingView attrs): left icon and text, right text, and on the right an
 * arrow (iconShow), nothing (iconHide), a switch (iconSwitch) or a check box (iconCheck). A tap on
 * the row toggles the switch or check box and reports its state.
 */
public class SettingItem extends FrameLayout {
    private final ViewSettingItemBinding binding;
    private OnSettingItemClick onSettingItemClick;

    public interface OnSettingItemClick {
        void click(boolean checked);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        binding.tvLefttext.setText(a.getString(R.styleable.SettingView_setting_leftText));
        int leftIcon = a.getResourceId(R.styleable.SettingView_setting_leftIcon, 0);
        // A zero resource id means no setting_leftIcon was given, so the icon view is hidden
        // rather than left empty.
        if (leftIcon != 0) binding.ivLefticon.setImageResource(leftIcon);
        else binding.ivLefticon.setVisibility(GONE);
        binding.tvRighttext.setText(a.getString(R.styleable.SettingView_setting_rightText));
        // The underline shows unless setting_isShowUnderLine is set to false.
        binding.underline.setVisibility(a.getBoolean(R.styleable.SettingView_setting_isShowUnderLine, true) ? VISIBLE : GONE);
        // Style codes: 0, also the default, shows the arrow; 2 the switch; 3 the check box; any
        // other value, such as 1, shows none of them.
        int rightStyle = a.getInt(R.styleable.SettingView_setting_rightStyle, 0);
        a.recycle();
        binding.ivRighticon.setVisibility(rightStyle == 0 ? VISIBLE : GONE);
        binding.rightswitch.setVisibility(rightStyle == 2 ? VISIBLE : GONE);
        binding.rightcheck.setVisibility(rightStyle == 3 ? VISIBLE : GONE);
        // Rows with no switch or check box get null here and always report false.
        CompoundButton button = rightStyle == 2 ? binding.rightswitch : rightStyle == 3 ? binding.rightcheck : null;
        setOnClickListener(v -> {
            if (button != null) button.toggle();
            // The toggle runs first, so the callback sees the state after the tap; with no
            // callback set, the control still toggles.
            if (onSettingItemClick != null) onSettingItemClick.click(button != null && button.isChecked());
        });
    }

    public void setOnSettingItemClick(OnSettingItemClick onSettingItemClick) {
        this.onSettingItemClick = onSettingItemClick;
    }

    public void setRightText(String text) {
        binding.tvRighttext.setText(text);
    }

    public void showIvRightTextIcon(int resId) {
        binding.ivRighttextIcon.setImageResource(resId);
        binding.ivRighttextIcon.setVisibility(VISIBLE);
    }
}
