/*
 * Static shared state: a balance object that stays null until some caller assigns it, plus the
 * bill-type lists.
 */
package com.pelrira.wallet.common;

import com.pelrira.wallet.model.BalanceInfo2Bean;

import java.util.Arrays;
import java.util.List;

public class WalletCache {
    public static BalanceInfo2Bean balanceInfo = null;

    /**
     * Index-aligned with billTypeData; both hold twelve entries, so any edit must keep the two
     * lists in step.
     */
    public static List<String> billTypeTitle = Arrays.asList("全部类型", "入账", "出账", "提现", "红包", "退回红包", "充值", "出售CN币", "取消CN币订单", "购买CN币", "转账", "兑换");
    public static List<String> billTypeData = Arrays.asList("", "IN", "OUT", "WITHDRAW", "PACKET", "PACKET_REFUND", "RECHARGE", "ADD_CN_ORDER", "CANCEL_CN_ORDER", "Buy_CN_ORDER", "TRANSFER", "EXCHANGE");

}
