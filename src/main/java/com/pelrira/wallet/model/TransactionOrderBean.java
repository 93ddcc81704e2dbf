/*
 * Holds one trade order as plain fields, each with a getter and setter and no other logic, so any
 * rule on the values lives with whoever fills or reads them. Each code field sits beside a
 * separate display text, and nothing here keeps the two in step.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * A trade order (myTradeOrder rows): orderId is its sale order, orderUser the seller, buyerUser the buyer; status "1" open, "2" done, "3" cancelled; payStatus and loanStatus "0"/"1".
 */
public class TransactionOrderBean extends BaseBean {
    /**
     * This order's own id, distinct from orderId, which points at the sale order it was placed
     * against.
     */
    private int id;
    private int orderId;
    /**
     * orderNo names this order and saleOrderNo the sale order behind orderId; both are kept as
     * strings, not numbers.
     */
    private String orderNo;
    private String saleOrderNo;
    private double balance;
    /**
     * Seller and buyer are user ids held as ints; comparing one with the current user's id tells
     * which side of the order that user is on.
     */
    private int orderUser;
    private int buyerUser;
    /**
     * Codes are strings, so compare them with equals, not ==; statusText is the matching text to
     * show.
     */
    private String status;
    private String statusText;
    /**
     * payStatus and loanStatus use the same "0"/"1" string codes, each with its own text field.
     */
    private String payStatus;
    private String payStatusText;
    private String loanStatus;
    private String loanStatusText;
    /**
     * All times are strings as set, with no parsing here; createTime, payTime, loanTime and
     * cancelTime each belong to one step of the order.
     */
    private String createTime;
    private String payTime;
    private String loanTime;
    private String cancelTime;
    /**
     * A single text for the time to show, kept apart from the four step times.
     */
    private String actionTimeText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getOrderUser() {
        return orderUser;
    }

    public void setOrderUser(int orderUser) {
        this.orderUser = orderUser;
    }

    public int getBuyerUser() {
        return buyerUser;
    }

    public void setBuyerUser(int buyerUser) {
        this.buyerUser = buyerUser;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatusText() {
        return payStatusText;
    }

    public void setPayStatusText(String payStatusText) {
        this.payStatusText = payStatusText;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getLoanStatusText() {
        return loanStatusText;
    }

    public void setLoanStatusText(String loanStatusText) {
        this.loanStatusText = loanStatusText;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getActionTimeText() {
        return actionTimeText;
    }

    public void setActionTimeText(String actionTimeText) {
        this.actionTimeText = actionTimeText;
    }
}
