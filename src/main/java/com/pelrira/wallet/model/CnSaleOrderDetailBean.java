/*
 * Adds an order of type CnyOrderBean and a list of TransactionOrderBean entries to the account
 * info and payment-way list that it inherits from OrderDetailBean.
 */
package com.pelrira.wallet.model;

import java.util.List;

public class CnSaleOrderDetailBean extends OrderDetailBean {
    private CnyOrderBean order;

    private List<TransactionOrderBean> tradeOrderList;

    public CnyOrderBean getOrder() {
        return order;
    }

    public void setOrder(CnyOrderBean order) {
        this.order = order;
    }

    public List<TransactionOrderBean> getTradeOrderList() {
        return tradeOrderList;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through.
     */
    public void setTradeOrderList(List<TransactionOrderBean> tradeOrderList) {
        this.tradeOrderList = tradeOrderList;
    }
}
