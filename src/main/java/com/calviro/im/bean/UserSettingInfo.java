/*
 * Data holder that fastjson fills from the getCurrUserInfo reply; MainActivity reads only
 * deviceStatus from it.
 */
package com.calviro.im.bean;

/**
 * The account's privacy settings from getUserInfo: "1" on, "2" off.
 */
public class UserSettingInfo {
    /**
     * Public fields and getters alike let fastjson bind the JSON keys of the same names.
     */
    public String appSearch, phoneSearch, deviceStatus, qrSearch, cardSearch, codeLogin;

    public String getAppSearch() { return appSearch; }
    public String getPhoneSearch() { return phoneSearch; }
    public String getDeviceStatus() { return deviceStatus; }
    public String getQrSearch() { return qrSearch; }
    public String getCardSearch() { return cardSearch; }
    public String getCodeLogin() { return codeLogin; }
}
