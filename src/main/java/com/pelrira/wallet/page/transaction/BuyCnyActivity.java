/*
 * Buys from the order passed in as the Serializable "order" extra. The screen shows the order's
 * minimum-to-maximum range, copies the typed quantity into a total label, and offers a shortcut
 * that fills in the order maximum. Submitting parses the quantity and checks it against the
 * minimum exchange amount cached in WalletCache.balanceInfo. It then asks for the payment password
 * and posts the quantity, order id and password through HttpClient.buyCny.
 */
package com.pelrira.wallet.page.transaction;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.DoubleUtils;
import com.chen.apilibrary.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.databinding.ActivityBuyCnyBinding;
import com.pelrira.wallet.model.CnyOrderBean;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

public class BuyCnyActivity extends AppCompatActivity {

    private ActivityBuyCnyBinding binding;
    /**
     * The order being bought from: its limits fill the range label and the fill-max shortcut, and
     * its id is sent with the purchase, so it must be present in the launching intent.
     */
    private CnyOrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderBean = (CnyOrderBean) getIntent().getSerializableExtra("order");
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityBuyCnyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // Range label built as ¥min~¥max from the order's two limits, each formatted by
        // DoubleUtils.double2String.
        binding.tvLimit.setText("¥" + DoubleUtils.double2String(orderBean.getMinBalance()) + "~¥" + DoubleUtils.double2String(orderBean.getMaxBalance()));
        binding.tvSetTotalLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text fires the watcher below, so the total label also switches to
                // the maximum.
                binding.etCount.setText(DoubleUtils.double2String(orderBean.getMaxBalance()));
            }
        });
        binding.etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the final text, so every edit, including the shortcut's
                // setText, refreshes the total label.
                double count = StringUtils.string2Double(s.toString());

                binding.tvBuyAmount.setText(String.format("%s", DoubleUtils.double2String(count)));
            }
        });

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double count;
                // Double.parseDouble throws NumberFormatException for empty or non-numeric text
                // such as "" or "1.2.3". In that case the invalid-quantity toast is shown and the
                // handler returns before any dialog opens. Surrounding spaces are removed by trim
                // first.
                try {
                    count = Double.parseDouble(binding.etCount.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.toastShortMessage("请输入正确的购买数量");
                    return;
                }
                // The lower bound comes from the cached wallet balance info, not from the order,
                // so WalletCache.balanceInfo must already be loaded.
                if (count < WalletCache.balanceInfo.getMinExchangeAmount()) {
                    ToastUtil.toastShortMessage("没有达到最小兑换限额");
                    return;
                }
                // Concatenating a double uses Double.toString, so typing 100 gives "100.0". That
                // string becomes both the amount in the dialog title and the "balance" parameter.
                showPasswordView("" + count);
            }
        });

        binding.iivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void showPasswordView(String count) {
        PayPasswordDialog noteDialog = new PayPasswordDialog(BuyCnyActivity.this);
        noteDialog.init("买入CNB: ¥" + count, true, false, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Close the keypad dialog before submitting; the password goes straight into the
                // request.
                noteDialog.dismiss();
                submit(count, result);
            }

            @Override
            public void onInputChange(boolean finished) {

            }
        });
        noteDialog.show();
    }

    private void submit(String balance, String password) {
        DialogMaker.showProgressDialog(BuyCnyActivity.this, "");
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("balance", balance);
        bean.addParams("id", orderBean.getId());
        bean.addParams("password", password);
        HttpClient.buyCny(bean, new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData response) {
                DialogMaker.dismissProgressDialog();
                // On success the server's message is shown and the screen closes; on failure the
                // screen stays open for another attempt.
                ToastUtil.toastShortMessage(response.getMsg());
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.toastShortMessage(errorMsg);
            }

            @Override
            public void onComplete() {
            }
        }, 10003);
    }
}
