/*
 * Plain holder of one bill row, with a getter and a setter per field. amount and balance are
 * doubles; trxType, fundDirection and createTime stay strings and are never parsed or checked.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * A bill row: trxType (WalletCache.billTypeData), fundDirection ADD or SUB, amount and the balance after it.
 */
public class BillBean extends BaseBean {
    private String trxType;
    /**
     * Any string is kept; nothing here limits it to a set of values.
     */
    private String fundDirection;
    /**
     * A double that defaults to 0.0 until set, so an unset amount reads as zero.
     */
    private double amount;
    private double balance;
    private String createTime;

    public String getTrxType() {
        return trxType;
    }

    public void setTrxType(String trxType) {
        this.trxType = trxType;
    }

    public String getFundDirection() {
        return fundDirection;
    }

    public void setFundDirection(String fundDirection) {
        this.fundDirection = fundDirection;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
