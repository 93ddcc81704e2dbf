/*
 * Mutable holder of one claim, with a getter and setter per field. The name, image, amount and
 * time are stored as given strings; none is parsed here.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * One claim of a red packet: the receiver's name (DES-encoded, DesECBUtil.DecryptName), head image,
 * amount, time, and isLucky 1 for the best share.
 */
public class RedReceiverBean extends BaseBean {
    private String recvUserName;
    private String recvUserHeadImg;
    private String recvAmount;
    private String recvTime;
    /**
     * An int flag rather than a boolean; it defaults to 0, so an unset value reads as not the best
     * share.
     */
    private int isLucky;

    public String getRecvUserName() {
        return recvUserName;
    }

    public void setRecvUserName(String recvUserName) {
        this.recvUserName = recvUserName;
    }

    public String getRecvUserHeadImg() {
        return recvUserHeadImg;
    }

    public void setRecvUserHeadImg(String recvUserHeadImg) {
        this.recvUserHeadImg = recvUserHeadImg;
    }

    public String getRecvAmount() {
        return recvAmount;
    }

    public void setRecvAmount(String recvAmount) {
        this.recvAmount = recvAmount;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public int getIsLucky() {
        return isLucky;
    }

    public void setIsLucky(int isLucky) {
        this.isLucky = isLucky;
    }
}
