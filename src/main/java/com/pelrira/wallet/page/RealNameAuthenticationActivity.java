/*
 * Collects a name and an ID number and submits them through WalletViewModel.realName. When
 * realNameLiveData reports Success, it shows a toast, sets RESULT_OK and finishes, which is the
 * result the wallet screen's launcher treats as verified. Leaving by the back arrow finishes
 * without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.pelrira.wallet.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivityRealNameAuthenticationBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class RealNameAuthenticationActivity extends AppCompatActivity {
    private ActivityRealNameAuthenticationBinding binding;
    private WalletViewModel walletViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRealNameAuthenticationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });


        binding.tvSubmit.setOnClickListener(view -> submit());

        // Must run in onCreate because submit uses walletViewModel, which is only assigned inside
        // initObserver.
        initObserver();

    }

    private void initObserver() {
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // Only Success is handled, and other statuses leave the form open and unchanged.
        walletViewModel.realNameLiveData.observe(this, res -> {
            if (res.status == ResultStatus.Success) {
                ToastUtil.toastShortMessage("实名成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void submit() {
        String name = binding.edName.getText().toString();
        String id = binding.edId.getText().toString();
        // Both fields must be non-empty, otherwise the tap does nothing and no message is shown.
        // No other format check happens here.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {
            walletViewModel.realName(name, id);
        }
    }

}
