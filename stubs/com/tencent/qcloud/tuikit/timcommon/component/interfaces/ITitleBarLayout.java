// Stand-in for TIMCommon's ITitleBarLayout.
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface ITitleBarLayout {
    enum Position { LEFT, MIDDLE, RIGHT }

    void setTitle(String title, Position position);

    void setOnLeftClickListener(View.OnClickListener listener);

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    ImageView getRightIcon();

    TextView getRightTitle();

    void hideRightIcon();
}
