/*
 * Shows one trade order, whose id comes from the intent, and offers actions that depend on the
 * viewer's role. getOrderDetail loads the order, and initView fills the fields, sets isMySaleOrder
 * and decides which buttons show. The seller's main button confirms the loan. The buyer's main
 * button opens a payment-method picker that confirms payment, and only the buyer sees the cancel
 * button. Every action request reloads the detail on success, so the status texts and button
 * visibility are always rebuilt from server data. The click handlers read orderDetailBean and
 * isMySaleOrder, so they depend on a completed load.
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
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.PaymentMethodAdapter;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.databinding.ActivityTransactionOrderDetailBinding;
import com.pelrira.wallet.model.MyPaymentMethodBean;
import com.pelrira.wallet.model.TransactionOrderBean;
import com.pelrira.wallet.model.TransactionOrderDetailBean;
import com.pelrira.wallet.widget.PayMethodDialog;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

import java.util.ArrayList;
import java.util.List;

public class TransactionOrderDetailActivity extends AppCompatActivity {



    private ActivityTransactionOrderDetailBinding binding;

    /**
     * Becomes -1 when the intent has no "orderId" extra, and getOrderDetail still sends that
     * value.
     */
    private int orderId;
    private TransactionOrderDetailBean orderDetailBean;

    private PaymentMethodAdapter adapter;
    /**
     * Set by initView to true when the order's orderUser equals the current user's id. It picks
     * both the main button's label and which action the button runs.
     */
    private boolean isMySaleOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", -1);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();

        binding = ActivityTransactionOrderDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // 订单的收款方式列表
        adapter = new PaymentMethodAdapter();
        // In this mode the list shows the order's receiving accounts, not selectable entries of
        // the user's own methods.
        adapter.setShowPayAddressMode(true);
        binding.rcvPaymentMethod.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rcvPaymentMethod.setAdapter(adapter);
        adapter.setActionListener(new PaymentMethodAdapter.MyPaymentMethodActionListener() {
            @Override
            public void onDelete(MyPaymentMethodBean model) {

            }

            @Override
            public void onSelected(MyPaymentMethodBean model) {

            }
        });

        // Depends on orderDetailBean from a completed getOrderDetail. initView controls when this
        // button is visible.
        binding.tvConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seller path passes the order's getOrderId value, while the buyer path passes
                // the whole order and later uses getId.
                if (isMySaleOrder) {
                    confirmLoanTradeOrder(orderDetailBean.getOrder().getOrderId());
                } else {
                    showPayTypeDialog(orderDetailBean.getOrder());
                }
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancellation needs an explicit confirm. Only the positive button sends
                // cancelTradeOrder, and the negative handler takes no action of its own.
                new TUIKitDialog(TransactionOrderDetailActivity.this).builder()
                        .setTitle("温馨提示")
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setContent("确定要取消该订单吗？")
                        .setDialogWidth(0.75f)
                        .setPositiveButton(getString(com.tencent.qcloud.tuicore.R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelTradeOrder(orderDetailBean.getOrder());
                            }
                        })
                        .setNegativeButton(getString(com.tencent.qcloud.tuicore.R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
            }
        });

        getOrderDetail();
    }

    // 选择支付方式
    private void showPayTypeDialog(TransactionOrderBean order) {
        PayMethodDialog payTypeDialog = new PayMethodDialog(TransactionOrderDetailActivity.this);
        // Offers the order's own paymentWay list. Picking one closes the dialog and sends that
        // method's id together with the order's getId.
        payTypeDialog.init(true, orderDetailBean.getPaymentWay(), new PaymentMethodAdapter.MyPaymentMethodActionListener() {
            @Override
            public void onSelected(MyPaymentMethodBean paymentMethodBean) {
                payTypeDialog.dismiss();
                confirmPayTradeOrder(paymentMethodBean.getId(), order.getId());
            }

            @Override
            public void onDelete(MyPaymentMethodBean model) {

            }
        });
        payTypeDialog.show();
    }

    // 取消订单
    private void cancelTradeOrder(TransactionOrderBean order) {
        // Cancels by the order's getId. On success it reloads the detail, so the status and
        // buttons reflect the cancelled order.
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("id", order.getId());
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.cancelTradeOrder(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                ToastUtil.toastShortMessage(data.getMsg());
                getOrderDetail();
            }
            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
    }

    // 确认付款
    private void confirmPayTradeOrder(int payWayId, int id) {
        // Sends the order id and the chosen payment method id. On success the reload shows the new
        // pay status, which hides the buyer's confirm button.
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("id", id);
        requestBean.addParams("payWayId", payWayId);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.confirmPayTradeOrder(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                ToastUtil.toastShortMessage(data.getMsg());
                getOrderDetail();
            }
            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
    }

    // 确认放款
    private void confirmLoanTradeOrder(int id) {
        // On success the reload shows the new loan status. The seller's button stays visible only
        // while loan status is "0" and pay status is "1".
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("id", id);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.confirmLoanTradeOrder(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                ToastUtil.toastShortMessage(data.getMsg());
                getOrderDetail();
            }
            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onComplete() {

            }
        }, 10003);
    }

    // 获取订单详情
    private void getOrderDetail() {
        // The response is serialized to JSON and parsed into TransactionOrderDetailBean, then
        // initView redraws everything. On failure only a toast is shown, and the previous bean and
        // view stay as they were.
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("id", orderId);
        DialogMaker.showProgressDialog(this,"");
        HttpClient.tradeOrderDetail(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                orderDetailBean = JSON.parseObject(JSON.toJSONString(data.getData()), TransactionOrderDetailBean.class);
                initView();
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

    private void initView() {
        // Every field is copied from the same order object on each reload, so after an action the
        // page shows only server data.
        binding.tvBalance.setText(orderDetailBean.getOrder().getBalance() + "CNB");
        binding.tvOrderNo.setText(orderDetailBean.getOrder().getOrderNo());
        binding.tvSaleOrderNo.setText(orderDetailBean.getOrder().getSaleOrderNo());
        binding.tvCreateTime.setText(orderDetailBean.getOrder().getCreateTime());
        binding.tvCancelTime.setText(orderDetailBean.getOrder().getCancelTime());
        binding.tvStatus.setText(orderDetailBean.getOrder().getStatusText());
        binding.tvPayStatus.setText(orderDetailBean.getOrder().getPayStatusText());
        binding.tvPayTime.setText(orderDetailBean.getOrder().getPayTime());
        binding.tvLoanTime.setText(orderDetailBean.getOrder().getLoanTime());
        binding.tvLoanStatus.setText(orderDetailBean.getOrder().getLoanStatusText());

        // Compares the order's orderUser with the current user id from WalletCache, which must be
        // loaded before this screen runs.
        isMySaleOrder = orderDetailBean.getOrder().getOrderUser() == WalletCache.balanceInfo.getUserId();
        if (isMySaleOrder) {
            binding.tvConfirmPay.setText("确认放款");
            binding.tvWaitLoan.setText("等待买家付款");
            // The status fields are compared as strings "0" and "1" with equals, so they must be
            // non-null. For example, with pay "1" and loan "0", the seller sees the confirm-loan
            // button and the buyer sees the waiting-for-loan text instead of a button.
            binding.tvConfirmPay.setVisibility(orderDetailBean.getOrder().getLoanStatus().equals("0") && orderDetailBean.getOrder().getPayStatus().equals("1") ? View.VISIBLE : View.GONE);
            binding.tvWaitLoan.setVisibility(orderDetailBean.getOrder().getPayStatus().equals("0") ? View.VISIBLE : View.GONE);
        } else {
            binding.tvConfirmPay.setText("确认付款");
            binding.tvWaitLoan.setText("等待卖家放款");
            // The buyer's confirm-payment button shows only while pay status is "0". After payment
            // the waiting text replaces it until the loan status leaves "0".
            binding.tvConfirmPay.setVisibility(orderDetailBean.getOrder().getPayStatus().equals("0") ? View.VISIBLE : View.GONE);
            binding.tvWaitLoan.setVisibility(orderDetailBean.getOrder().getPayStatus().equals("1") && orderDetailBean.getOrder().getLoanStatus().equals("0") ? View.VISIBLE : View.GONE);
        }

        // The whole action bar shows only while the order status is "1".
        binding.llAction.setVisibility(orderDetailBean.getOrder().getStatus().equals("1") ? View.VISIBLE : View.GONE);
        // Runs after the role branches: their tvWaitLoan visibility stands while status is "1", and
        // the text is hidden once the order is no longer open.
        binding.tvWaitLoan.setVisibility(orderDetailBean.getOrder().getStatus().equals("1") ? binding.tvWaitLoan.getVisibility() : View.GONE);
        // The cancel button is shown only when the current user is the order's buyerUser. It sits
        // inside llAction, so it also needs status "1".
        binding.tvCancel.setVisibility(WalletCache.balanceInfo.getUserId() != orderDetailBean.getOrder().getBuyerUser() ? View.GONE : View.VISIBLE);

        // A null or empty paymentWay is replaced by an empty list, so the adapter never receives
        // null.
        List<MyPaymentMethodBean> list = orderDetailBean.getPaymentWay();
        if (list != null && !list.isEmpty()) {
            adapter.submitList(list);
        } else {
            adapter.submitList(new ArrayList<>());
        }
    }

    private void showPasswordView(String price) {
        PayPasswordDialog noteDialog = new PayPasswordDialog(TransactionOrderDetailActivity.this);
        noteDialog.init("买入CNB: " + price, true, false, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                noteDialog.dismiss();
            }

            @Override
            public void onInputChange(boolean isFinish) {

            }
        });
        noteDialog.show();
    }


}
