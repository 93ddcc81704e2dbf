/*
 * Each constant pairs a display name with a mipmap icon id; values() returns them in declaration
 * order.
 */
package com.pelrira.wallet.common.emun;

import com.pelrira.wallet.R;

/** The ways to pay a recharge that PayTypeDialog lists, in its order: a name and an icon each. */
public enum PayType {
    ALIPAY("支付宝", R.mipmap.pay_alipay),
    WECHAT("微信", R.mipmap.pay_wxpay),
    BANK_CARD("银行卡", R.mipmap.pay_bank_card);

    public final String name;

    public final int iconId;

    PayType(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }
}
