/*
 * Pairs one TradeAccountInfoBean with a list of MyPaymentMethodBean entries and serves as the base
 * that CnSaleOrderDetailBean extends; unlike most of the other beans, it does not extend BaseBean.
 */
package com.pelrira.wallet.model;

import java.util.List;

public class OrderDetailBean {
    private TradeAccountInfoBean accountInfo;
    private List<MyPaymentMethodBean> paymentWay;

    public TradeAccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(TradeAccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public List<MyPaymentMethodBean> getPaymentWay() {
        return paymentWay;
    }

    /**
     * Keeps the given list itself rather than a copy; the list stays null until it is set.
     */
    public void setPaymentWay(List<MyPaymentMethodBean> paymentWay) {
        this.paymentWay = paymentWay;
    }
}
