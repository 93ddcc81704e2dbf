/*
 * Three payment methods, each with a type code, display name and icon; getByType maps a code back
 * to its constant.
 */
package com.pelrira.wallet.common.emun;

import com.pelrira.wallet.R;

import java.util.Arrays;
import java.util.List;

public enum PaymentMethod {

    BANK_CARD("1", "银行卡", R.mipmap.pay_bank_card),
    ALI("2", "支付宝", R.mipmap.pay_alipay),
    WECHAT("3", "微信", R.mipmap.pay_wxpay);

    public final String type;

    public String name;

    public int iconId;

    private PaymentMethod(String type, String name, int iconId) {
        this.type = type;
        this.name = name;
        this.iconId = iconId;
    }

    /**
     * Linear scan comparing codes with equals; an unknown or null code, such as "9", returns
     * BANK_CARD instead of null.
     */
    public static PaymentMethod getByType(String type) {
        List<PaymentMethod> list = Arrays.asList(values());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type.equals(type)) {
                return list.get(i);
            }
        }
        return BANK_CARD;
    }
}
