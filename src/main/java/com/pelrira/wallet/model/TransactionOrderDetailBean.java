/*
 * Groups one TransactionOrderBean with account info, real-name info and a list of payment methods.
 * Its accountInfo and paymentWay fields match those in OrderDetailBean, but it extends BaseBean
 * rather than OrderDetailBean, so an instance cannot be passed where an OrderDetailBean is
 * expected.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

import java.util.List;

public class TransactionOrderDetailBean extends BaseBean {
    private TransactionOrderBean order;
    private TradeAccountInfoBean accountInfo;
    /**
     * Stays null unless it is set; the getter returns it as stored.
     */
    private RealNameInfoBean realName;
    private List<MyPaymentMethodBean> paymentWay;

    public TransactionOrderBean getOrder() {
        return order;
    }

    public void setOrder(TransactionOrderBean order) {
        this.order = order;
    }

    public TradeAccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(TradeAccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public RealNameInfoBean getRealName() {
        return realName;
    }

    public void setRealName(RealNameInfoBean realName) {
        this.realName = realName;
    }

    public List<MyPaymentMethodBean> getPaymentWay() {
        return paymentWay;
    }

    /**
     * Stores the given list reference directly, without copying it.
     */
    public void setPaymentWay(List<MyPaymentMethodBean> paymentWay) {
        this.paymentWay = paymentWay;
    }
}
