/*
 * Keeps the amount as a String set once in the constructor; nothing parses or checks it.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/** One preset amount of the phone recharge grid. */
public class RechargeMoneyBean extends BaseBean {
    private final String money;

    public RechargeMoneyBean(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
