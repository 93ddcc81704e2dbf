/*
 * Describes a trading account through a user id, several quantity figures, an order rate, two day
 * counts and an account name. Each field is a plain getter and setter pair with no validation, and
 * the class is what OrderDetailBean and TransactionOrderDetailBean hold as their account info.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

public class TradeAccountInfoBean extends BaseBean {
    private int userId;
    private double orderQuantity;
    /**
     * orderQuantity2 is stored separately from orderQuantity; no relation between the two is
     * computed or enforced here.
     */
    private double orderQuantity2;
    private double userQuantity;
    /**
     * buyQuantity and saleQuantity are not summed into userQuantity or any other field by this
     * class.
     */
    private double buyQuantity;
    private double saleQuantity;
    /**
     * Unlike the numeric quantities, the rate is kept as a String, so it is returned exactly as it
     * was set and any arithmetic needs parsing first.
     */
    private String orderRate;
    /**
     * The day counts are ints that default to 0 when never set.
     */
    private int createDays;
    private int firstDays;
    /**
     * Stays null until it is set.
     */
    private String accountName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(double orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public double getOrderQuantity2() {
        return orderQuantity2;
    }

    public void setOrderQuantity2(double orderQuantity2) {
        this.orderQuantity2 = orderQuantity2;
    }

    public double getUserQuantity() {
        return userQuantity;
    }

    public void setUserQuantity(double userQuantity) {
        this.userQuantity = userQuantity;
    }

    public double getBuyQuantity() {
        return buyQuantity;
    }

    public void setBuyQuantity(double buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public double getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(double saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public String getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(String orderRate) {
        this.orderRate = orderRate;
    }

    public int getCreateDays() {
        return createDays;
    }

    public void setCreateDays(int createDays) {
        this.createDays = createDays;
    }

    public int getFirstDays() {
        return firstDays;
    }

    public void setFirstDays(int firstDays) {
        this.firstDays = firstDays;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
