/*
 * Shows the wallet's balance and frozen balance and links to recharge, withdraw and the pay
 * center. On open it first shows the cash info cached in ApiPreferences, if any. Each onResume
 * then asks WalletViewModel for fresh data. The observer set up in initObserver caches each
 * successful result as JSON and shows it, so the cache holds the last good value.
 */
package com.pelrira.wallet.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivityMyWalletBinding;
import com.pelrira.wallet.model.CashConfigBean;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

/**
 * 我的钱包
 */
public class MyWalletActivity extends AppCompatActivity {
    private ActivityMyWalletBinding binding;
    /**
     * Created in initObserver and used by onResume, which runs only after onCreate has set it.
     */
    private WalletViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)   //指定状态栏是黑色字体
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityMyWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
                startActivity(new Intent(MyWalletActivity.this, PayCenterActivity.class));
            }
        });
        binding.tvRecharge.setOnClickListener(view -> {
            startActivity(new Intent(this, RechargeUSDTActivity.class));
        });
        binding.tvWithdraw.setOnClickListener(view -> {
            startActivity(new Intent(this, WithdrawActivity.class));
        });
        // The observer is registered before the cached value is shown. Live results then replace
        // the cached numbers when they arrive.
        initObserver();
        String cashInfo = ApiPreferences.getCashInfo();
        // With no cached info, the fields keep their layout text until the first successful
        // result.
        if (!TextUtils.isEmpty(cashInfo)){
            showData(JSON.parseObject(cashInfo,CashConfigBean.class));
        }
    }

    private void recharge(){
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("充值地址")
                .setContent("ApiPreferences.withdrawAddress")
                .setDialogWidth(0.75f)
                .setPositiveButton("复制",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClipboardManager clipboard =(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                                clipboard.setPrimaryClip(ClipData.newPlainText("Label", " ApiPreferences.withdrawAddress"));
                                ToastUtil.toastLongMessage("复制成功");
                            }
                        }).setNegativeButton(getString(com.tencent.qcloud.tuicore.R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }
    private void initObserver() {
        // The ViewModel and the observer are bound to this activity's lifecycle, so updates stop
        // when it is destroyed.
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        viewModel.cashConfigLiveData.observe(this, cashInfoResult -> {
            // Failed results and results without data are skipped, so the numbers on screen and
            // the cache are not changed by them.
            if (cashInfoResult.status == ResultStatus.Success && cashInfoResult.data != null) {
                CashConfigBean data = cashInfoResult.data;
                // Saved in the same JSON form that onCreate parses back into a CashConfigBean.
                ApiPreferences.saveCashInfo(JSON.toJSONString(data));
                showData(data);
            }
        });
    }

    private void showData(CashConfigBean data){
        // Adding an empty string turns each value into text for setText; the describe line shows
        // the balance too.
        binding.tvMoneyFrozen.setText(data.getFrozenBalance()+"");
        binding.tvMoney.setText(data.getBalance()+"");
        binding.tvMoneyDescribe.setText(data.getBalance()+"");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check guards the getCashInfo call; the result arrives through the observer, not
        // here.
        if (null != viewModel){
            viewModel.getCashInfo();
        }
    }
}
