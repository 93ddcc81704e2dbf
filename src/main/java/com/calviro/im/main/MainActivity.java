package com.calviro.im.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

/**
 * The page after login: one button for each of the app's screens that no other screen opens.
 */
public class MainActivity extends BaseLightActivity {

    private static final Object[][] ENTRIES = {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Object[] entry : ENTRIES) {
            Button button = new Button(this);
            button.setText((String) entry[0]);
            button.setOnClickListener(v -> startActivity(new Intent(this, (Class<?>) entry[1])));
            list.addView(button);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
