/*
 * Immutable holder: the constructor sets three final fields once and there are no setters, so a
 * change needs a new instance.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/** One coin row of the wallet: its balance and its rate in yuan (symbol and icon are not shown). */
public class MyCoinBalanceBean extends BaseBean {
    private final String name;
    private final double balance;
    /**
     * A double, so a rate that was never supplied must still be passed explicitly, for example as
     * 0.0.
     */
    private final double rate;

    public MyCoinBalanceBean(String name, String symbol, String icon, double balance, double rate) {
        this.name = name;
        this.balance = balance;
        this.rate = rate;
    }

    public String getName() {
        return name;
    }

    public double getBalance() {
        return balance;
    }

    public double getRate() {
        return rate;
    }
}
