/*
 * Static app-wide settings read by the login flow.
 */
package com.calviro.im.config;

import com.chen.apilibrary.contact.CommonPreferences;

/**
 * The fields are assigned when the class is first initialised, so DEMO_SDK_APPID holds the app id
 * stored at that moment.
 */
public class AppConfig {
    /**
     * The IM app id of the current account, as its login saved it.
     */
    public static int DEMO_SDK_APPID = CommonPreferences.getTencentAppId();
    /**
     * 0: the classic main page, 1: the minimalist one.
     */
    public static int DEMO_UI_STYLE = 0;
}
