/*
 * Bill detail screen that sets a gray status bar with dark text, and whose title bar back button
 * closes the screen.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ActivityBillDetailBinding;

public class BillDetailActivity extends AppCompatActivity {

    private ActivityBillDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)   //指定状态栏是黑色字体
                .statusBarColor(R.color.gray_bg)
                .init();

        // Only the left button is handled; it calls the default behavior and then closes the
        // activity.
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
    }
}
