/*
 * Shows one sell order, fetched by the integer "orderId" extra, and lets the user cancel it.
 * onCreate sets up two lists in simple mode, one for payment methods and one for trade orders. It
 * also wires the cancel button to a confirmation dialog, then loads the detail. getOrderDetail
 * binds the response to CnSaleOrderDetailBean and only then calls initView, which fills the labels
 * and both lists. After a successful cancel the detail is fetched again, so the status and trades
 * are redrawn from the server rather than edited locally.
 */
package com.pelrira.wallet.page.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.DoubleUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.MyTransactionOrderAdapter;
import com.pelrira.wallet.adapter.PaymentMethodAdapter;
import com.pelrira.wallet.databinding.ActivityCnSaleOrderDetailBinding;
import com.pelrira.wallet.model.CnSaleOrderDetailBean;
import com.pelrira.wallet.model.MyPaymentMethodBean;
import com.pelrira.wallet.model.TransactionOrderBean;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 出售订单详情
 */
public class CnSaleOrderDetailActivity extends AppCompatActivity {
    private ActivityCnSaleOrderDetailBinding binding;
    /**
     * Order id from the intent, or -1 when the extra is absent; it is used for both the detail
     * request and the cancellation.
     */
    private int orderId;
    /**
     * Set only in getOrderDetail's success path, and initView runs right after it, so it is never
     * read before the first response.
     */
    private CnSaleOrderDetailBean orderDetail;
    private PaymentMethodAdapter adapter;
    private MyTransactionOrderAdapter transactionOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", -1);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityCnSaleOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        adapter = new PaymentMethodAdapter();
        // Both adapters are put in simple mode before any data arrives; the lists stay empty until
        // initView submits to them.
        adapter.setSimpleMode(true);
        binding.rcvPaymentMethod.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rcvPaymentMethod.setAdapter(adapter);
        transactionOrderAdapter = new MyTransactionOrderAdapter();
        transactionOrderAdapter.setSimpleMode(true);
        binding.rcvTransferOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rcvTransferOrder.setAdapter(transactionOrderAdapter);

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TUIKitDialog(CnSaleOrderDetailActivity.this)
                        .builder()
                        .setTitle("温馨提示")
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setContent("确定要取消该订单吗？")
                        .setDialogWidth(0.75f)
                        .setPositiveButton(getString(com.tencent.qcloud.tuicore.R.string.sure), (dialog) -> {
                            // Only the positive button sends the cancel request; the negative
                            // handler is empty.
                            cancelCnOrder(orderId);
                        })
                        .setNegativeButton(getString(com.tencent.qcloud.tuicore.R.string.cancel), (dialog) -> {
                        })
                        .show();

            }
        });

        // Fetch last, so the adapters and listeners already exist when the response calls
        // initView.
        getOrderDetail();

    }

    private void getOrderDetail() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("id", orderId);
        DialogMaker.showProgressDialog(this, "");
        HttpClient.cnSaleOrderDetail(bean, new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData response) {
                DialogMaker.dismissProgressDialog();
                // Round-trips the untyped response data through a fastjson string to bind it to
                // CnSaleOrderDetailBean.
                orderDetail = JSON.parseObject(JSON.toJSONString(response.getData()), CnSaleOrderDetailBean.class);
                initView();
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

    private void initView() {
        // All header labels come from the nested order object. Amounts get a CNB suffix, so a
        // balance formatted as 200 shows as 200CNB, and the time limit is shown in minutes.
        binding.tvOrderNo.setText(orderDetail.getOrder().getOrderNo());
        binding.tvStatus.setText(orderDetail.getOrder().getStatusText());
        binding.tvBalance.setText(DoubleUtils.double2String(orderDetail.getOrder().getBalance()) + "CNB");
        binding.tvMinBalance.setText(DoubleUtils.double2String(orderDetail.getOrder().getMinBalance()) + "CNB");
        binding.tvMaxBalance.setText(DoubleUtils.double2String(orderDetail.getOrder().getMaxBalance()) + "CNB");
        binding.tvTimeLimit.setText(orderDetail.getOrder().getTimeLimit() + "分钟");
        binding.tvCreateTime.setText(orderDetail.getOrder().getCreateTime());
        List<MyPaymentMethodBean> pms = orderDetail.getPaymentWay();
        // A null or empty list is replaced by a new empty list, so a reload that returns no
        // payment methods clears the rows from an earlier load.
        if (pms == null || pms.isEmpty()) {
            adapter.submitList(new ArrayList<>());
        } else {
            adapter.submitList(pms);
        }
        List<TransactionOrderBean> records = orderDetail.getTradeOrderList();
        if (records == null || records.isEmpty()) {
            transactionOrderAdapter.submitList(new ArrayList<>());
        } else {
            transactionOrderAdapter.submitList(records);
        }
    }

    private void cancelCnOrder(int id) {
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("id", id);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.cancelCnOrder(bean, new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData response) {
                DialogMaker.dismissProgressDialog();
                // Shows the server's message, then calls getOrderDetail, which opens its own
                // progress dialog for the reload.
                ToastUtil.toastShortMessage(response.getMsg());
                getOrderDetail();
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
