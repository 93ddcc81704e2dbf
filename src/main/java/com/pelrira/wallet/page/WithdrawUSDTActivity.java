/*
 * Withdraws USDT to an address that is typed, pasted from the clipboard or scanned as a code. The
 * balance comes from WalletCache.balanceInfo, read for the label at creation and again when the
 * fill-all button is clicked. submit checks the address and a 1 USDT minimum, then asks for the
 * payment password in PayPasswordDialog. Once six digits are entered, finalSubmit posts the
 * address, amount and password through HttpClient.withdrawUsdt. Scanner results come back through
 * onActivityResult into the address field.
 */
package com.pelrira.wallet.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.DoubleUtils;
import com.chen.apilibrary.util.StringUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.databinding.ActivityWithdrawUsdtBinding;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ScanActivity;

public class WithdrawUSDTActivity extends AppCompatActivity {

    private ActivityWithdrawUsdtBinding binding;

    // 首位输入"0"或"."时自动补成"0."
    private InputFilter dotFilter = (source, start, end, dest, dstart, dend) -> {
        String sourceStr = source.toString();
        if (dend == 0 && (sourceStr.equals("0") || sourceStr.equals("."))) {
            return "0.";
        }
        return null;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawUsdtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarDarkFont(true)
                .init();
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                WithdrawUSDTActivity.this.finish();
            }
        });
        // The label is fixed at creation; the fill-all button reads the cache again on each click.
        binding.tvBalance.setText("可以余额" + DoubleUtils.double2String(WalletCache.balanceInfo.getUsdtAmount()) + "USDT");
        binding.tvSetAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etCount.setText(DoubleUtils.double2String(WalletCache.balanceInfo.getUsdtAmount()));
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        binding.llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initScan();
            }
        });

        binding.llPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first clip item is used; an empty clipboard does nothing, while a
                // non-text item shows a toast.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (clipboard != null && clipboard.hasPrimaryClip()) {
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null && clip.getItemCount() > 0) {
                        CharSequence pasteboardText = clip.getItemAt(0).getText();
                        if (pasteboardText != null) {
                            binding.etAddress.setText(pasteboardText);
                        } else {
                            ToastUtil.toastShortMessage("剪贴板数据不是文本");
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts the scanner with ScanActivity as its capture screen; the result arrives in
     * onActivityResult under IntentIntegrator.REQUEST_CODE.
     */
    private void initScan() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        // 设置扫描提示信息
        integrator.setPrompt("请扫描");
        // 设置使用的相机，0为后置相机，1为前置相机
        integrator.setCameraId(0);
        // 设置是否启用扫描完成的声音
        integrator.setBeepEnabled(true);
        // 设置扫码页面
        integrator.setCaptureActivity(ScanActivity.class);
        // 调用initiateScan()方法，开始启动扫描
        integrator.initiateScan();
    }

    private void submit() {
        // The address is checked before the amount, so with both empty only the address message
        // shows.
        double count = StringUtils.string2Double(binding.etCount.getText().toString());
        String address = binding.etAddress.getText().toString();
        if(TextUtils.isEmpty(address)) {
            ToastUtil.toastShortMessage("请输入提现地址");
            return;
        }
        // The minimum is 1 USDT: 0.99 is rejected and 1 passes.
        if(count < 1) {
            ToastUtil.toastShortMessage("提现金额不能少于1USDT");
            return;
        }
        PayPasswordDialog noteDialog = new PayPasswordDialog(this);
        // The dialog title joins the double directly, so 12.5 shows "提现12.5USDT" and 1 shows
        // "提现1.0USDT".
        noteDialog.init("提现" + count + "USDT", true, false, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String psw) {
                // The password goes only to finalSubmit as an argument and is not kept in a field.
                noteDialog.dismiss();
                finalSubmit(count, address, psw);
            }

            @Override
            public void onInputChange(boolean isSix) {
            }
        });
        noteDialog.show();
    }

    /**
     * Sends address, amount and password in one request; on success it shows the server message
     * and closes, and on failure it shows the error and stays open for another attempt.
     */
    private void finalSubmit(double amount, String address, String pw) {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("address", address);
        requestBean.addParams("amount", amount);
        requestBean.addParams("password", pw);
        DialogMaker.showProgressDialog(this, "");
        HttpClient.withdrawUsdt(requestBean, new HttpInterface<BaseResponseData>() {
            @Override
            public void onSuccess(int requestType, BaseResponseData data) {
                ToastUtil.toastShortMessage(data.getMsg());
                finish();
            }

            @Override
            public void onFailure(int requestType, String error) {
                ToastUtil.toastShortMessage(error);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 扫码成功
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            // The scanned text overwrites whatever address was typed or pasted.
            String scanResult = (String) data.getSerializableExtra("SCAN_RESULT");
            binding.etAddress.setText(scanResult);
        }
    }
}
