/*
 * Recharge form with a payment-type picker and a submit button that opens the pay-password dialog.
 * Choosing a type in PayTypeDialog copies its name and icon onto the recharge-type row. The
 * password dialog and error prompt follow the same loop as the phone recharge screen: finishing
 * input closes the dialog and shows an error prompt whose retry opens a fresh dialog.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ActivityRechargeBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.pelrira.wallet.widget.PayTypeDialog;
import com.pelrira.wallet.widget.SettingItem;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

public class RechargeActivity extends AppCompatActivity {

    private ActivityRechargeBinding binding;
    private WalletViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRechargeBinding.inflate(getLayoutInflater());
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

        binding.tvSubmit.setOnClickListener(view ->
                showPasswordView());

        // The checked flag from the setting row is ignored, and every click opens a new picker.
        binding.settingRechargeType.setOnSettingItemClick(new SettingItem.OnSettingItemClick() {
            @Override
            public void click(boolean checked) {
                showPayTypeDialog();
            }
        });

        initObserver();
    }

    private void initObserver() {
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
    }


    /**
     * Each call builds its own dialog, and retries from the error prompt call back here, so
     * attempts share no dialog state.
     */
    private void showPasswordView() {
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
        // The negative button's empty handler leaves the user on this form, and only retry returns
        // to the password dialog.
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


    /**
     * Only the selection callback updates the row, which keeps the last chosen type until another
     * selection replaces it.
     */
    private void showPayTypeDialog() {
        PayTypeDialog dialog = new PayTypeDialog(this);
        dialog.init(true, payType -> {
            binding.settingRechargeType.setRightText(payType.name);
            binding.settingRechargeType.showIvRightTextIcon(payType.iconId);
            dialog.dismiss();
        });
        dialog.show();
    }
}
