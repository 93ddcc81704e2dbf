/*
 * Mutable holder of one payment way, with a getter and a setter per field.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * A payment way of the user (myPaymentWay): type "1" bank card, "2" Alipay, "3" WeChat; selected is the list's own check mark.
 */
public class MyPaymentMethodBean extends BaseBean {
    private int id;
    /**
     * A String code, so compare it by content with equals, not with ==.
     */
    private String type;
    private String bankName;
    private String accountNo;
    private String url;
    /**
     * Prepared display text, stored apart from bankName and accountNo.
     */
    private String showContent;
    /**
     * A boolean that defaults to false, so every new instance starts unchecked until
     * setSelected(true).
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
