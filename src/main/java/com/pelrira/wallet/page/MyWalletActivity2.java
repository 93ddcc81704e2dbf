/*
 * Shows the wallet balance screen: it loads balance info through WalletViewModel, lists a CNB row
 * and a USDT row, and shows their combined value in yuan. onCreate must call registerRealName and
 * initObserver before the first getBalanceInfo, because the launcher and the observer both have to
 * exist when a result arrives. A NEED_NEXT result opens RealNameAuthenticationActivity once per
 * instance. A verified return reloads the balance, and any other return closes this screen.
 */
package com.pelrira.wallet.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.apilibrary.util.DoubleUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.MyCoinBalanceAdapter;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivityMyWallet2Binding;
import com.pelrira.wallet.model.MyCoinBalanceBean;
import com.pelrira.wallet.page.transaction.TransactionMainActivity;
import com.pelrira.wallet.viewmodel.WalletViewModel;

import java.util.ArrayList;

public class MyWalletActivity2 extends AppCompatActivity {

    private ActivityMyWallet2Binding binding;
    private MyCoinBalanceAdapter coinBalanceAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        binding = ActivityMyWallet2Binding.inflate(getLayoutInflater());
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
                startActivity(new Intent(MyWalletActivity2.this, PayCenterActivity.class));
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rcv.setLayoutManager(manager);
        coinBalanceAdapter = new MyCoinBalanceAdapter();
        binding.rcv.setAdapter(coinBalanceAdapter);

        binding.iivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-requests balance info. The observer in initObserver empties and rebuilds the
                // rows and total, so repeated taps replace rows rather than append them.
                viewModel.getBalanceInfo();
            }
        });

        binding.llMyPaymentMethodList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyWalletActivity2.this, MyPaymentMethodListActivity.class));
            }
        });

        binding.llRecharge.setOnClickListener(view ->
                startActivity(new Intent(this, RechargeUSDTActivity.class))
        );
        binding.llTransaction.setOnClickListener(view ->
                startActivity(new Intent(this, TransactionMainActivity.class))
        );

        binding.llWithdraw.setOnClickListener(view ->
                startActivity(new Intent(this, WithdrawUSDTActivity.class))
        );
        binding.llBill.setOnClickListener(view ->
                startActivity(new Intent(this, Bill2Activity.class))
        );
        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is registered here in onCreate rather than when NEED_NEXT arrives.
        registerRealName();
        initObserver();
        // viewModel is only assigned inside initObserver, so this call and the refresh click both
        // depend on that method having run first.
        viewModel.getBalanceInfo();
    }

    private WalletViewModel viewModel;

    /**
     * Builds the ViewModel and observes walletInfoLiveData. On Success with data it rebuilds the
     * two balance rows and the total. On NEED_NEXT it starts real-name verification unless this
     * instance has already started it. Other statuses, and a Success with null data, leave the
     * screen unchanged.
     */
    private void initObserver() {
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        viewModel.walletInfoLiveData.observe(this, res -> {
            if (res.status == ResultStatus.Success) {
                if (res.data != null) {
                    // Emptying the adapter first keeps a refresh from stacking new CNB and USDT
                    // rows on top of the earlier ones.
                    coinBalanceAdapter.submitList(new ArrayList<>());
                    // The CNB row gets a fixed 1.0 as its last argument and the USDT row gets the
                    // server's USDT rate, the same multipliers the total uses below.
                    MyCoinBalanceBean cnyBalanceBean = new MyCoinBalanceBean(
                            "CNB",
                            "CNB",
                            "",
                            res.data.getCnyAmount(),
                            1.0
                    );

                    MyCoinBalanceBean usdtBalanceBean = new MyCoinBalanceBean(
                            "USDT",
                            "USDT",
                            "",
                            res.data.getUsdtAmount(),
                            res.data.getUsdtRate()
                    );
                    coinBalanceAdapter.add(cnyBalanceBean);
                    coinBalanceAdapter.add(usdtBalanceBean);


                    // Each balance is converted to yuan through DoubleUtils before summing. With
                    // 100 CNB, 10 USDT and a rate of 7.2, cnyValue is 100 and usdtValue is 72, so
                    // the text is ¥ followed by double2String of 172.
                    double cnyValue = DoubleUtils.mul(res.data.getCnyAmount(), 1.0);
                    double usdtValue = DoubleUtils.mul(res.data.getUsdtAmount(), res.data.getUsdtRate());
                    binding.tvTotalAmount.setText("¥" + DoubleUtils.double2String(DoubleUtils.add(cnyValue, usdtValue)));
                }
            } else if (res.status == ResultStatus.NEED_NEXT && !launched) {
                launched = true;
                realNameLauncher.launch(null);
            }
        });
    }

    boolean launched = false;
    private ActivityResultLauncher<Object> realNameLauncher;

    private void registerRealName() {
        // The contract ignores its input and always opens RealNameAuthenticationActivity. It maps
        // only RESULT_OK to true, so backing out of that screen yields RESULT_CANCELED and
        // therefore false.
        realNameLauncher = registerForActivityResult(new ActivityResultContract<Object, Boolean>() {
            @Override
            public Intent createIntent(@NonNull Context context, Object input) {
                return new Intent(MyWalletActivity2.this, RealNameAuthenticationActivity.class);
            }

            @Override
            public Boolean parseResult(int resultCode, @Nullable Intent intent) {
                return resultCode == Activity.RESULT_OK;
            }

        }, new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean verified) {
                // A confirmed verification reloads the balance, and any other outcome closes the
                // wallet screen.
                if (verified) {
                    viewModel.getBalanceInfo();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
