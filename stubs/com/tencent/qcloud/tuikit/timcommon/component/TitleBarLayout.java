// Stand-in for TIMCommon's TitleBarLayout: left group (back icon, text), middle title, right group (text, icon), built in code.
package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout leftGroup, rightGroup;
    private final TextView leftTitle, middleTitle, rightTitle;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    /**
     * attrs go only to LinearLayout here, so a middle title or return flag set in XML is not read,
     * unlike TUIKit's TitleBarLayout. A tap on the left group does nothing until
     * setOnLeftClickListener is called.
     */
    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        leftGroup = group(pad);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        leftGroup.addView(back, new LayoutParams(dp(24), dp(24)));
        leftTitle = text(16);
        leftGroup.addView(leftTitle);
        middleTitle = text(18);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setSingleLine();
        rightGroup = group(pad);
        rightTitle = text(16);
        rightGroup.addView(rightTitle);
        rightIcon = new ImageView(context);
        rightIcon.setImageResource(android.R.drawable.ic_menu_more);
        rightGroup.addView(rightIcon, new LayoutParams(dp(24), dp(24)));
        addView(leftGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(middleTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private LinearLayout group(int pad) {
        LinearLayout g = new LinearLayout(getContext());
        g.setGravity(Gravity.CENTER_VERTICAL);
        g.setPadding(pad, 0, pad, 0);
        return g;
    }

    private TextView text(int sp) {
        TextView t = new TextView(getContext());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return t;
    }

    @Override
    public void setTitle(String title, Position position) {
        (position == Position.LEFT ? leftTitle : position == Position.RIGHT ? rightTitle : middleTitle).setText(title);
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    @Override
    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    @Override
    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    @Override
    public ImageView getRightIcon() {
        return rightIcon;
    }

    @Override
    public TextView getRightTitle() {
        return rightTitle;
    }

    @Override
    public void hideRightIcon() {
        rightIcon.setVisibility(GONE);
    }
}
