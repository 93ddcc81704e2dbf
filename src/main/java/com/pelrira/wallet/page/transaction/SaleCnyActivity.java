/*
 * Lets the user post a sale order. onCreate shows the cached balance and starts two loads: the
 * user's payment methods go into a multi-select list, and the trade account name goes into
 * tvAccountName. submit checks the amount and the min/max limits, collects the selected
 * payment-method ids from paymentMethodList, asks for the pay password, and then hands everything
 * to finalSubmit for the request. The account name is changed through an edit dialog that calls
 * submitChangeAccountName, which sends the update and reloads the account info.
 */
package com.pelrira.wallet.page.transaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.pelrira.wallet.adapter.PaymentMethodAdapter;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.databinding.ActivitySaleCnyBinding;
import com.pelrira.wallet.model.MyPaymentMethodBean;
import com.pelrira.wallet.model.TradeAccountInfoBean;
import com.pelrira.wallet.widget.EditDialog;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SaleCnyActivity extends AppCompatActivity {

    private ActivitySaleCnyBinding binding;

    /**
     * Starts empty, so a submit before getDataList answers loops over nothing and stops at the
     * payment-method check. getDataList replaces the whole list rather than adding to it.
     */
    private List<MyPaymentMethodBean> paymentMethodList = new ArrayList<>();
    private PaymentMethodAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        binding = ActivitySaleCnyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        binding.tvApplyChangeAccountName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog dialog = new EditDialog(SaleCnyActivity.this);
                dialog.init("修改广告名称"
                        , binding.tvAccountName.getText().toString()
                        , new EditDialog.EditDialogListener() {
                    @Override
                    public void onDone(String content) {
                        submitChangeAccountName(content);
                    }
                });
                dialog.show();
            }
        });

        // Reads WalletCache.balanceInfo once, so it must be set before this activity starts. The
        // label does not follow later balance changes while the page is open.
        binding.tvBalance.setText("可用" + DoubleUtils.double2String(WalletCache.balanceInfo.getCnyAmount()) + "CNB");

        // 我的支付方式列表
        adapter = new PaymentMethodAdapter();
        // Multi-select lets several payment methods be marked at once, and submit sends every
        // marked one.
        adapter.setMultipleSelectMode(true);
        binding.rcvPaymentMethod.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rcvPaymentMethod.setAdapter(adapter);
        // Selection changes need no handling at click time, because submit reads each bean's
        // isSelected flag when the button is pressed.
        adapter.setActionListener(new PaymentMethodAdapter.MyPaymentMethodActionListener() {
            @Override
            public void onDelete(MyPaymentMethodBean model) {

            }

            @Override
            public void onSelected(MyPaymentMethodBean model) {

            }
        });

        // Both requests start without waiting for each other. Only getDataList shows the progress
        // dialog, but both success callbacks dismiss it.
        getDataList();
        getTradeAccountInfo();

    }

    private void getDataList() {
        DialogMaker.showProgressDialog(this,"");
        HttpClient.myPaymentWay(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                DialogMaker.dismissProgressDialog();
                // data.getData() is written back to JSON text and parsed again as a typed list,
                // which turns the client's generic result into MyPaymentMethodBean objects.
                List<MyPaymentMethodBean> list = JSON.parseArray(JSON.toJSONString(data.getData()), MyPaymentMethodBean.class);
                if (list != null && !list.isEmpty()) {
                    // The list stored here is the same object given to the adapter, so submit
                    // reads the beans the list shows.
                    SaleCnyActivity.this.paymentMethodList = list;
                    adapter.submitList(SaleCnyActivity.this.paymentMethodList);
                } else {
                    // A null or empty result resets to a fresh empty list, so submit finds no
                    // selection and the list shows nothing.
                    SaleCnyActivity.this.paymentMethodList = new ArrayList<>();
                    adapter.submitList(new ArrayList<>());
                }
            }
            @Override
            public void onFailure(int requestCode, String message) {
                DialogMaker.dismissProgressDialog();
                ToastUtil.toastShortMessage(message);
                // On failure paymentMethodList keeps its previous contents, while the adapter is
                // given an empty list.
                adapter.submitList(new ArrayList<>());
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
    }

    /**
     * Runs from onCreate and again after a rename succeeds, so tvAccountName always shows the
     * server's latest name.
     */
    public void getTradeAccountInfo() {
        HttpClient.getTradeAccountInfo(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                DialogMaker.dismissProgressDialog();
                TradeAccountInfoBean tradeAccountInfo = JSONObject.parseObject(JSON.toJSONString(data.getData()), TradeAccountInfoBean.class);
                // A null or empty name is shown as "--", and the rename dialog then opens with
                // that text prefilled.
                binding.tvAccountName.setText(TextUtils.isEmpty(tradeAccountInfo.getAccountName()) ? "--" : tradeAccountInfo.getAccountName());
            }
            @Override
            public void onFailure(int requestCode, String message) {
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    private void submit() {
        // All three fields go through StringUtils.string2Double, and the checks below reject
        // anything not above zero. For example, amount 100 with limits 10 and 50 passes.
        double amount = StringUtils.string2Double(binding.etAmount.getText().toString());
        double minAmount = StringUtils.string2Double(binding.etMinCount.getText().toString());
        double maxAmount = StringUtils.string2Double(binding.etMaxCount.getText().toString());

        if (amount <= 0) {
            ToastUtil.toastShortMessage("请输入出售数量");
            return;
        }
        // Equal limits such as 10 and 10 pass. Min 60 with max 50 is rejected.
        if (minAmount <= 0 || maxAmount <= 0 || minAmount > maxAmount) {
            ToastUtil.toastShortMessage("请输入正确的限额");
            return;
        }
        // Collects, in list order, the id of every bean whose isSelected flag is true.
        List<Integer> paymentIds = new ArrayList<>();
        for (int i = 0; i < paymentMethodList.size(); i++) {
            if (paymentMethodList.get(i).isSelected()) {
                paymentIds.add(paymentMethodList.get(i).getId());
            }
        }
        if (paymentIds.isEmpty()) {
            ToastUtil.toastShortMessage("请选择支付方式");
            return;
        }
        // amount, minAmount, maxAmount and paymentIds are effectively final locals, so the
        // callback can capture them. The title uses the double's text form, so an amount of 100
        // shows as "100.0".
        PayPasswordDialog noteDialog = new PayPasswordDialog(SaleCnyActivity.this);
        noteDialog.init("出售" + amount + "CNB", true, false, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Closes the password dialog before finalSubmit sends the entered password with
                // the order.
                noteDialog.dismiss();
                finalSubmit(amount, minAmount, maxAmount, paymentIds, result);
            }

            @Override
            public void onInputChange(boolean isFinish) {

            }
        });
        noteDialog.show();

    }

    /**
     * Sends amount, both limits, the payment id list and the password as one request. On success
     * it shows the server message and closes the page. On failure it shows the message and stays
     * open, so the user can correct and resubmit.
     */
    private void finalSubmit(double amount, double minAmount, double maxAmount, List<Integer> paymentIds, String password) {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("amount", amount);
        requestBean.addParams("minAmount", minAmount);
        requestBean.addParams("maxAmount", maxAmount);
        requestBean.addParams("payments", paymentIds);
        requestBean.addParams("password", password);
        DialogMaker.showProgressDialog(SaleCnyActivity.this,"");
        HttpClient.addCnySaleOrder(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                ToastUtil.toastShortMessage(data.getMsg());
                SaleCnyActivity.this.finish();
            }
            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    /**
     * Sends only accountName. On success it reloads the account info rather than writing the name
     * locally, so the label reflects what the server stored.
     */
    private void submitChangeAccountName(String name) {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("accountName", name);
        DialogMaker.showProgressDialog(this,"");
        HttpClient.updateTradeAccountInfo(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                ToastUtil.toastShortMessage(data.getMsg());
                getTradeAccountInfo();
            }
            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

}
