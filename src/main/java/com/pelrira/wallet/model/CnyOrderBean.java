/*
 * Mutable holder of one sale order, with a getter and setter per field. The amounts are doubles,
 * id and timeLimit are ints, and the texts are strings kept as given.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * A CNB sale order of the market (orderList rows); owner is true for the user's own order.
 */
public class CnyOrderBean extends BaseBean {
    private int id;
    private String orderNo;
    private String createBy;
    /**
     * A boolean that defaults to false, so an order whose owner was never set reads as not the
     * user's own.
     */
    private boolean owner;
    private double balance;
    /**
     * Nothing here checks that minBalance is at most maxBalance, or that either lies within
     * balance. Values are stored as given.
     */
    private double minBalance;
    private double maxBalance;
    /**
     * An int whose unit is not set by this class; it defaults to 0.
     */
    private int timeLimit;
    /**
     * Kept as one opaque string; this class does not split or parse it.
     */
    private String paymentInfo;
    /**
     * Display text stored as given, separate from any numeric status.
     */
    private String statusText;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getMinBalance() {
        return minBalance;
    }

    public void setMinBalance(double minBalance) {
        this.minBalance = minBalance;
    }

    public double getMaxBalance() {
        return maxBalance;
    }

    public void setMaxBalance(double maxBalance) {
        this.maxBalance = maxBalance;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
