/*
 * Holds one response's worth of balance and exchange figures: a user id, an address, minimum
 * amounts, a fee, paired conversion rates and fee rates in both directions between the usdt and
 * cny figures, two balances, and a payPwd flag. Each field is reached through a plain getter and
 * setter that stores and returns the value with no checks or conversion.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

public class BalanceInfo2Bean extends BaseBean {
    /**
     * Fields that are never set keep Java defaults: 0 for userId, 0.0 for every double, null for
     * address and false for payPwd.
     */
    private int userId;
    private String address;
    private double minRechargeAmount;
    private double exchangeFee;
    private double minExchangeAmount;
    private double usdtRate;
    /**
     * usdtCnyRate and cnyUsdtRate are stored independently; nothing in this class derives one from
     * the other or keeps them consistent, so a reader must use the one for the direction it needs.
     */
    private double usdtCnyRate;
    private double cnyUsdtRate;
    private double cnyAmount;
    private double usdtAmount;
    /**
     * The two fee rates are kept apart from the plain rates and are never applied to them here;
     * any fee arithmetic is left to the caller.
     */
    private double usdtCnyFeeRate;
    private double cnyUsdtFeeRate;
    private boolean payPwd;

    public double getUsdtAmount() {
        return usdtAmount;
    }

    public void setUsdtAmount(double usdtAmount) {
        this.usdtAmount = usdtAmount;
    }

    public double getCnyAmount() {
        return cnyAmount;
    }

    public void setCnyAmount(double cnyAmount) {
        this.cnyAmount = cnyAmount;
    }

    public double getUsdtRate() {
        return usdtRate;
    }

    public void setUsdtRate(double usdtRate) {
        this.usdtRate = usdtRate;
    }

    public double getUsdtCnyRate() {
        return usdtCnyRate;
    }

    public void setUsdtCnyRate(double usdtCnyRate) {
        this.usdtCnyRate = usdtCnyRate;
    }

    public double getCnyUsdtRate() {
        return cnyUsdtRate;
    }

    public void setCnyUsdtRate(double cnyUsdtRate) {
        this.cnyUsdtRate = cnyUsdtRate;
    }

    public double getMinExchangeAmount() {
        return minExchangeAmount;
    }

    public void setMinExchangeAmount(double minExchangeAmount) {
        this.minExchangeAmount = minExchangeAmount;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The boolean getter uses the is prefix, so code that looks for getPayPwd will not find it.
     */
    public boolean isPayPwd() {
        return payPwd;
    }

    public void setPayPwd(boolean payPwd) {
        this.payPwd = payPwd;
    }

    public double getUsdtCnyFeeRate() {
        return usdtCnyFeeRate;
    }

    public void setUsdtCnyFeeRate(double usdtCnyFeeRate) {
        this.usdtCnyFeeRate = usdtCnyFeeRate;
    }

    public double getCnyUsdtFeeRate() {
        return cnyUsdtFeeRate;
    }

    public void setCnyUsdtFeeRate(double cnyUsdtFeeRate) {
        this.cnyUsdtFeeRate = cnyUsdtFeeRate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
