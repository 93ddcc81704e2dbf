/*
 * Sends a withdrawal request for a typed amount to a typed address. The balance, minimum and fee
 * come from a JSON string in ApiPreferences, parsed into CashConfigBean in onCreate; an empty or
 * unparsable string shows a toast and closes the screen. submit checks the address and amount,
 * shows a non-cancelable progress dialog and calls WalletViewModel.withdraw. A Success result on
 * passwordResult shows a toast and finishes.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivityWithdrawBinding;
import com.pelrira.wallet.model.CashConfigBean;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.math.BigDecimal;

public class WithdrawActivity extends AppCompatActivity {

    private ActivityWithdrawBinding binding;
    private WalletViewModel walletViewModel;

    /**
     * dend == 0 means the edit ends at the start of the field, so typing "." or "0" into an empty
     * field yields "0."; returning null keeps other input as typed.
     */
    private InputFilter dotFilter = (source, start, end, dest, dstart, dend) -> {
        String sourceStr = source.toString();

        // 如果输入第一位是"0"或者"."，则自动补上"0."
        if (dend == 0 && (sourceStr.equals("0") || sourceStr.equals("."))) {
            return "0.";
        }

        return null;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarDarkFont(true)
                .init();
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                WithdrawActivity.this.finish();
            }
        });
        // setFilters replaces any filters from the layout with this single one.
        binding.edMoney.setFilters(new InputFilter[]{dotFilter});
        binding.tvSubmit.setOnClickListener(v -> {
            submit();
        });
        initObserver();

        String cashInfo = ApiPreferences.getCashInfo();
        try {
            if (!TextUtils.isEmpty(cashInfo)) {
                cashConfigBean = JSON.parseObject(cashInfo, CashConfigBean.class);
            } else {
                ToastUtil.toastLongMessage("钱包数据错误");
                finish();
                return;
            }
        } catch (Exception e) {
            ToastUtil.toastLongMessage("钱包数据错误: " + e.getMessage());
            finish();
            return;
        }
        // cashConfigBean is non-null here because both failure paths above return.
        binding.tvMinWithdraw.setText("最小提现数 " + cashConfigBean.getMinCash() + "USDT");
        binding.tvFee.setText("提现手续费 " + cashConfigBean.getCashFee() + "USDT");
        binding.tvSetAll.setOnClickListener(v -> {
            // Fills the amount with the balance in its default string form.
            binding.edMoney.setText(cashConfigBean.getBalance() + "");
        });
        binding.tvBalance.setText("可用余额" + cashConfigBean.getBalance() + "USDT");
    }

    /**
     * Assigned once in onCreate from the cached JSON.
     */
    CashConfigBean cashConfigBean;

    private void initObserver() {
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        walletViewModel.passwordResult.observe(this, resultData -> {
            if (resultData.status == ResultStatus.Success) {
                ToastUtil.toastLongMessage("提交成功");
                finish();
            }
        });

    }

    private void submit() {
        String moneyStr = binding.edMoney.getText().toString();
        String address = binding.edAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toastShortMessage("请输入提现地址");
            return;
        }
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtil.toastShortMessage("请输入提现金额");
            return;
        }
        BigDecimal moneyAmount = new BigDecimal(moneyStr);
        BigDecimal zero = new BigDecimal("0");
        // compareTo returns -1, 0 or 1, so "< 1" rejects zero and negatives; "0.00" is rejected
        // and "0.01" passes.
        if (moneyAmount.compareTo(zero) < 1) {
            ToastUtil.toastShortMessage("提现金额不能少于0.01元");
            return;
        }

        DialogMaker.showProgressDialog(this, "", false);
        walletViewModel.withdraw(moneyAmount, address);
    }
}
