/*
 * Presents a three-column grid of preset recharge amounts, where a tap marks one as selected, and
 * a submit button that opens the pay-password dialog. A finished password entry closes that dialog
 * and opens an error prompt. The prompt's retry button builds a new password dialog through
 * showPasswordView, so the two dialogs can alternate until the user cancels.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.RechargeMoneyAdapter;
import com.pelrira.wallet.databinding.ActivityPhoneRechargeBinding;
import com.pelrira.wallet.model.RechargeMoneyBean;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

import java.util.Arrays;
import java.util.List;

public class PhoneRechargeActivity extends AppCompatActivity {

    private ActivityPhoneRechargeBinding binding;
    private RechargeMoneyAdapter rechargeMoneyAdapter;

    private Integer[] values = {
            10, 50, 100, 500, 1000, 2000,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.theme_main)
                .init();

        rechargeMoneyAdapter = new RechargeMoneyAdapter();
        // Three columns over the six amounts below give two full rows.
        binding.rcvMoments.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rcvMoments.setAdapter(rechargeMoneyAdapter);

        List<RechargeMoneyBean> rechargeMoneyBeanList = Arrays.asList(
                new RechargeMoneyBean("5"),
                new RechargeMoneyBean("10"),
                new RechargeMoneyBean("50"),
                new RechargeMoneyBean("100"),
                new RechargeMoneyBean("200"),
                new RechargeMoneyBean("500")
        );

        rechargeMoneyAdapter.addAll(rechargeMoneyBeanList);
        // The chosen position is stored in the adapter, then the whole list is rebound so every
        // cell redraws against the new index.
        rechargeMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            rechargeMoneyAdapter.setSelectedIndex(position);
            rechargeMoneyAdapter.notifyDataSetChanged();
        });

        binding.tvSubmit.setOnClickListener(view -> {
            showPasswordView();
        });
    }

    private void showPasswordView() {
        // A new dialog is created on every call, including each retry from the error prompt, so no
        // dialog state carries over between attempts.
        PayPasswordDialog noteDialog = new PayPasswordDialog(this);
        noteDialog.init("支付：¥ 5.00", true, true, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                noteDialog.dismiss();
                showPasswordErrorDialog();
            }

            @Override
            public void onInputChange(boolean isSix) {

            }
        });
        noteDialog.show();
    }

    private void showPasswordErrorDialog() {
        // The negative button's handler is empty, so only the retry button leads anywhere, and it
        // goes back into showPasswordView.
        new TUIKitDialog(this).builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("支付密码错误")
                .setDialogWidth(0.75f)
                .setPositiveButton("重新输入", view -> showPasswordView())
                .setNegativeButton(getString(com.tencent.qcloud.tuicore.R.string.cancel), view -> {
                })
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
