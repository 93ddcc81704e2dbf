/*
 * Lists pay-related settings: a bill entry and three pay-password entries that each open
 * SetPayPasswordActivity with a different type extra. Which password entries are visible depends
 * on a stored flag read in setData. Because setData runs from onResume, the list updates when the
 * user comes back from another screen.
 */
package com.pelrira.wallet.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chen.apilibrary.contact.CommonPreferences;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ActivityPayCenterBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;

public class PayCenterActivity extends AppCompatActivity {
    private ActivityPayCenterBinding binding;
    private WalletViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true)
                .statusBarColor(R.color.gray_bg).init();

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // Every entry here ignores the click callback's checked argument and only starts its
        // screen.
        binding.settingBill.setOnSettingItemClick(checked -> {
            startActivity(new Intent(this, BillActivity.class));
        });

        binding.settingSetPassword.setOnSettingItemClick(checked -> {
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            // The "type" extra selects the SetPayPasswordActivity flow: set, change or forget.
            intent.putExtra("type", SetPayPasswordActivity.SET_PASSWORD);
            startActivity(intent);
        });
        binding.settingChangePassword.setOnSettingItemClick(checked -> {
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            // Change and forget reuse the same screen as set, differing only in the type value
            // they send.
            intent.putExtra("type", SetPayPasswordActivity.CHANGE_PASSWORD);
            startActivity(intent);
        });
        binding.settingForgetPassword.setOnSettingItemClick(checked -> {
            Intent intent = new Intent(this, SetPayPasswordActivity.class);
            intent.putExtra("type", SetPayPasswordActivity.FORGET_PASSWORD);
            startActivity(intent);
        });
    }

    /**
     * Set shows only while no pay password exists. Change and forget show only once one has been set.
     */
    private void setData() {
        // The flag is read anew on every resume rather than cached, so a change made while another
        // screen was on top takes effect when the user returns. With the flag true only change and
        // forget show; with it false only set shows.
        if (CommonPreferences.getPayPasswordHaveSet()) {
            binding.settingSetPassword.setVisibility(View.GONE);
            binding.settingForgetPassword.setVisibility(View.VISIBLE);
            binding.settingChangePassword.setVisibility(View.VISIBLE);
        } else {
            binding.settingSetPassword.setVisibility(View.VISIBLE);
            binding.settingForgetPassword.setVisibility(View.GONE);
            binding.settingChangePassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }
}
