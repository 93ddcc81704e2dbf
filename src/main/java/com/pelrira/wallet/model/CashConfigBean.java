/*
 * Plain holder of four double amounts with getters and setters. Every field defaults to 0.0 until
 * set, so an unset minCash or cashFee reads as zero rather than as missing.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/** The USDT cash config of getCashInfo: balances, the least withdrawal and its fee. */
public class CashConfigBean extends BaseBean {
    private double balance;
    private double frozenBalance;
    private double minCash;
    private double cashFee;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(double frozenBalance) {
        this.frozenBalance = frozenBalance;
    }

    public double getMinCash() {
        return minCash;
    }

    public void setMinCash(double minCash) {
        this.minCash = minCash;
    }

    public double getCashFee() {
        return cashFee;
    }

    public void setCashFee(double cashFee) {
        this.cashFee = cashFee;
    }
}
