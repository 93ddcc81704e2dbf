/*
 * Carries the address, minimum recharge amount and exchange fee in plain getters and setters;
 * BalanceInfo2Bean has fields with the same names, but the two classes are unrelated types, so
 * neither can stand in for the other.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

public class RechargeInfoBean extends BaseBean {
    private String address;
    /**
     * Both amounts read 0.0 until they are set, which cannot be told apart from a real zero.
     */
    private double minRechargeAmount;
    private double exchangeFee;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(double minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public double getExchangeFee() {
        return exchangeFee;
    }

    public void setExchangeFee(double exchangeFee) {
        this.exchangeFee = exchangeFee;
    }
}
