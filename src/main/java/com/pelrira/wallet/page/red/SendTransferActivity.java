/*
 * Lets the user send an amount to the account named by the "targetId" intent extra. The amount
 * field drives a live preview through the text watcher. The send button re-reads the field,
 * rejects anything under 1, then opens a payment-password dialog. The entered password and amount
 * go to HttpClient.transferCn. A successful request closes the screen, while a failure shows the
 * server message and leaves the form open for another try.
 */
package com.pelrira.wallet.page.red;

import android.content.Intent;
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
import com.pelrira.wallet.databinding.ActivitySendTransferBinding;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * @Describe 发红包
 */
public class SendTransferActivity extends AppCompatActivity {

    private ActivitySendTransferBinding binding;

    /**
     * Receiver account, copied once from the launching intent and sent as the "accid" parameter.
     * onNewIntent only calls super, so a later intent does not change it.
     */
    private String targetId = "";
    /**
     * Last parsed amount, written by both the text watcher and the send button.
     */
    private double amount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.gray_bg)
                .init();
        binding = ActivitySendTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        targetId = getIntent().getStringExtra("targetId");

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-parse here rather than trusting the watcher's value, so the check and the
                // request both use the text as it stands when the button is tapped.
                amount = StringUtils.string2Double(binding.editAmount.getText().toString());
                // The minimum is 1: an input of 0.5 shows the minimum-amount toast and stops,
                // while 1 goes on to the password dialog.
                if (amount < 1) {
                    ToastUtil.toastLongMessage("转账金额最低 1CNB");
                    return;
                }
                showPasswordView(amount);
            }
        });

        binding.editAmount.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showPasswordView(double balance) {

        PayPasswordDialog noteDialog = new PayPasswordDialog(this);
        noteDialog.init("发红包", true, false, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String password) {
                // Close the keypad dialog, then send; the password is passed straight into the
                // request and is not kept in a field.
                noteDialog.dismiss();
                confirmSendRed(password, balance);

            }

            @Override
            public void onInputChange(boolean finished) {

            }
        });
        noteDialog.show();
    }

    private void confirmSendRed(String password, double balance) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("password", password);
        bean.addParams("accid",targetId);
        bean.addParams("balance",balance);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.transferCn(bean, new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData response) {
                // Success closes the screen without a message of its own.
                DialogMaker.dismissProgressDialog();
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
        }, 1);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The text is read from the view rather than from charSequence; both already hold the
            // new text at this point, and the preview shows the parsed value formatted by
            // DoubleUtils.double2String.
            amount = StringUtils.string2Double(binding.editAmount.getText().toString());
            binding.tvShowAmount.setText(DoubleUtils.double2String(amount));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
