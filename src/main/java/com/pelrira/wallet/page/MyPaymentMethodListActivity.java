/*
 * Lists the user's saved payment methods and lets the user delete one after entering the payment
 * password. The list is fetched in onResume, so it reloads on first show and again on return from
 * AddPaymentMethodActivity, which opens from the title bar's right button. A delete goes from the
 * adapter's onDelete to the password dialog, then to submitDelete. A successful delete fetches the
 * list again.
 */
package com.pelrira.wallet.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.PaymentMethodAdapter;
import com.pelrira.wallet.databinding.ActivityMyPaymentMethodListBinding;
import com.pelrira.wallet.model.MyPaymentMethodBean;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的支付方式
 */
public class MyPaymentMethodListActivity extends AppCompatActivity {
    private ActivityMyPaymentMethodListBinding binding;
    /**
     * Gets its rows only through submitList in getDataList; it starts empty until the first
     * response.
     */
    private PaymentMethodAdapter paymentMethodAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)   //指定状态栏是黑色字体
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityMyPaymentMethodListBinding.inflate(getLayoutInflater());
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
                // Nothing is reloaded here, because onResume fetches the list again when the user
                // comes back.
                startActivity(new Intent(MyPaymentMethodListActivity.this, AddPaymentMethodActivity.class));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rcv.setLayoutManager(layoutManager);
        paymentMethodAdapter = new PaymentMethodAdapter();
        binding.rcv.setAdapter(paymentMethodAdapter);
        paymentMethodAdapter.setActionListener(new PaymentMethodAdapter.MyPaymentMethodActionListener() {
            @Override
            public void onDelete(MyPaymentMethodBean data) {
                // Only the id is passed on; the password collected next is sent with it.
                showPasswordView(data.getId());
            }

            @Override
            public void onSelected(MyPaymentMethodBean data) {

            }
        });
    }

    private void showPasswordView(int id) {
        // A new dialog is made for each delete, and its callback keeps the id of the row that was
        // tapped.
        PayPasswordDialog noteDialog = new PayPasswordDialog(this);
        noteDialog.init("删除支付方式", true, false, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String pwd) {
                // The dialog closes before the request starts, so the progress dialog from
                // submitDelete is not behind it.
                noteDialog.dismiss();
                submitDelete(pwd,id);
            }
            @Override
            public void onInputChange(boolean finish) {
            }
        });
        noteDialog.show();
    }

    private void getDataList(){
        HttpClient.myPaymentWay(new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData bean) {
                DialogMaker.dismissProgressDialog();
                // The data is turned into JSON and parsed as a list of MyPaymentMethodBean.
                List<MyPaymentMethodBean> dataList = JSON.parseArray(JSON.toJSONString(bean.getData()),MyPaymentMethodBean.class);
                // A null or empty result submits an empty list, so rows from an earlier load do
                // not stay on screen.
                if (null == dataList || dataList.isEmpty()) {
                    paymentMethodAdapter.submitList(new ArrayList<>());
                    return;
                }
                paymentMethodAdapter.submitList(dataList);
            }

            @Override
            public void onFailure(int tag, String msg) {
                DialogMaker.dismissProgressDialog();
                // On failure the server message is shown and the adapter keeps its current rows.
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {
            }
        },10003);
    }

    /**
     * 删除支付方式
     * @param pwd
     * @param id
     */
    private void submitDelete(String pwd,int id) {
        DialogMaker.showProgressDialog(MyPaymentMethodListActivity.this,"");
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The request carries the row's id and the entered password, with no local check of the
        // password.
        baseRequestBean.addParams("id",id);
        baseRequestBean.addParams("password",pwd);
        HttpClient.deletePaymentWay(baseRequestBean, new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData bean) {
                DialogMaker.dismissProgressDialog();
                // The server's message is shown, then the list is fetched again so the deleted row
                // goes away.
                ToastUtil.toastShortMessage(bean.getMsg());
                getDataList();
            }

            @Override
            public void onFailure(int tag, String msg) {
                DialogMaker.dismissProgressDialog();
                // A failed delete leaves the list unchanged and only shows the message.
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {
            }
        },10003);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, including the first time after
        // onCreate.
        getDataList();
    }
}
