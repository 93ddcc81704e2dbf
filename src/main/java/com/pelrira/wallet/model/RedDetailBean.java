/*
 * Mutable holder of one red packet's detail, with a getter and setter per field.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

import java.util.List;

/**
 * A red packet's detail (redDetail): sender, message, amount and count, type ONE_TO_ONE or
 * GROUP_LUCK, and the receivers so far.
 */
public class RedDetailBean extends BaseBean {
    private String msg;
    private String sendUserAccid;
    private String sendUserName;
    private String sendUserHeadImg;
    /**
     * Kept as a String while packetCount is an int, so any amount arithmetic needs parsing first.
     */
    private String packetAmount;
    /**
     * An int that defaults to 0 when unset.
     */
    private int packetCount;
    /**
     * A String, so its value is compared by content; no enum limits it.
     */
    private String packetType;
    /**
     * Null until setReceivers is called. The getter returns the same list, so changes made through
     * it show in this object.
     */
    private List<RedReceiverBean> receivers;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSendUserAccid() {
        return sendUserAccid;
    }

    public void setSendUserAccid(String sendUserAccid) {
        this.sendUserAccid = sendUserAccid;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserHeadImg() {
        return sendUserHeadImg;
    }

    public void setSendUserHeadImg(String sendUserHeadImg) {
        this.sendUserHeadImg = sendUserHeadImg;
    }

    public String getPacketAmount() {
        return packetAmount;
    }

    public void setPacketAmount(String packetAmount) {
        this.packetAmount = packetAmount;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public void setPacketCount(int packetCount) {
        this.packetCount = packetCount;
    }

    public String getPacketType() {
        return packetType;
    }

    public void setPacketType(String packetType) {
        this.packetType = packetType;
    }

    public List<RedReceiverBean> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<RedReceiverBean> receivers) {
        this.receivers = receivers;
    }
}
