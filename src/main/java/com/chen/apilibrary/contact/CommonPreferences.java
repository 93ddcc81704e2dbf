/*
 * Keeps small app settings and login details in Hawk, each under its own fixed string key, through
 * static save and get pairs that all share that one store. Most getters return a built-in default
 * when their key has never been written. The service id and the last checked version have no
 * default. init must run once before any save or get, because Hawk has to be built against a
 * Context first.
 */
package com.chen.apilibrary.contact;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.VersionBean;
import com.orhanobut.hawk.Hawk;

public class CommonPreferences {

    /**
     * Call this once, early in startup; every later read and write goes through the store built
     * here.
     */
    public static void init(Context context) {
        Hawk.init(context).build();
    }

    private static final String KEY_TENCENT_APP_ID = "KEY_TENCENT_APP_ID";

    /**
     * Zero or negative ids are dropped without being stored, so a call with 0 leaves the previous
     * id, or the getter's default, in place.
     */
    public static void saveTencentAppId(int tencentAppId) {
        if (tencentAppId > 0) {
            Hawk.put(KEY_TENCENT_APP_ID, tencentAppId);
        }
    }

    public static int getTencentAppId() {
        // Returns 20013547 until a positive id has been saved.
        return Hawk.get(KEY_TENCENT_APP_ID, 20013547);
    }

    private static final String KEY_SERVICE_ID = "KEY_SERVICE_ID";

    public static void saveServiceId(String serviceId) {
        Hawk.put(KEY_SERVICE_ID, serviceId);
    }

    public static String getServiceId() {
        // Unlike the other getters, this one passes no default, so an id that was never saved
        // comes back as null rather than an empty string.
        return Hawk.get(KEY_SERVICE_ID);
    }

    private static final String KEY_USER_PHONE = "USER_PHONE";

    public static void saveUserPhone(String phone) {
        Hawk.put(KEY_USER_PHONE, phone);
    }

    public static String getUserPhone() {
        return Hawk.get(KEY_USER_PHONE, "");
    }

    private static final String KEY_USER_EMAIL = "USER_EMAIL";

    public static void saveUserEmail(String email) {
        Hawk.put(KEY_USER_EMAIL, email);
    }

    public static String getUserEmail() {
        return Hawk.get(KEY_USER_EMAIL, "");
    }

    private static final String KEY_NEW_MESSAGE_REMIND = "KEY_NEW_MESSAGE_REMIND";

    public static void saveNewMessageRemind(boolean isRemind) {
        Hawk.put(KEY_NEW_MESSAGE_REMIND, isRemind);
    }

    public static boolean getNewMessageRemind() {
        return Hawk.get(KEY_NEW_MESSAGE_REMIND, true);
    }

    private static final String KEY_LAST_CHECK_VERSION = "last_check_version";

    /**
     * The bean is stored as a fastjson string, not as the object itself, so only the fields that
     * fastjson writes and reads on VersionBean survive the round trip.
     */
    public static void saveLastCheckVersion(VersionBean versionBean) {
        Hawk.put(KEY_LAST_CHECK_VERSION, JSON.toJSONString(versionBean));
    }

    public static VersionBean getLastCheckVersion() {
        // There is no default here; the stored text is parsed back with the same library that
        // wrote it.
        return JSON.parseObject(Hawk.get(KEY_LAST_CHECK_VERSION), VersionBean.class);
    }

    private static final String KEY_PAY_PASSWORD_HAVE_SET = "KEY_PAY_PASSWORD_HAVE_SET";

    public static void savePayPasswordHaveSet(boolean isSet) {
        Hawk.put(KEY_PAY_PASSWORD_HAVE_SET, isSet);
    }

    public static boolean getPayPasswordHaveSet() {
        return Hawk.get(KEY_PAY_PASSWORD_HAVE_SET, false);
    }

    private static final String KEY_REMEMBER_PASS = "KEY_REMEMBER_PASS";

    public static void saveRememberPass(boolean isSet) {
        Hawk.put(KEY_REMEMBER_PASS, isSet);
    }

    public static boolean getRememberPass() {
        return Hawk.get(KEY_REMEMBER_PASS, false);
    }

    private static final String KEY_LAST_ACCOUNT = "KEY_LAST_ACCOUNT";

    public static void saveLastAccount(String account) {
        Hawk.put(KEY_LAST_ACCOUNT, account);
    }

    public static String getLastAccount() {
        return Hawk.get(KEY_LAST_ACCOUNT, "");
    }

    private static final String KEY_LAST_PASSWORD = "KEY_LAST_PASSWORD";

    public static void saveLastPassword(String password) {
        Hawk.put(KEY_LAST_PASSWORD, password);
    }

    public static String getLastPassword() {
        return Hawk.get(KEY_LAST_PASSWORD, "");
    }

    private static final String KEY_LAST_LOGIN_TYPE = "KEY_LAST_LOGIN_TYPE";

    public static void saveLastLoginType(String type) {
        Hawk.put(KEY_LAST_LOGIN_TYPE, type);
    }

    public static String getLastLoginType() {
        // Defaults to "1" when no login type has been recorded, so a first launch behaves as if
        // that type was used last.
        return Hawk.get(KEY_LAST_LOGIN_TYPE, "1");
    }

    private static final String KEY_APP_FIRST_OPEN = "KEY_APP_FIRST_OPEN";

    public static void saveAppFirstOpen(boolean firstOpen) {
        Hawk.put(KEY_APP_FIRST_OPEN, firstOpen);
    }

    public static boolean getAppFirstOpen() {
        // Reads true until saveAppFirstOpen(false) is stored.
        return Hawk.get(KEY_APP_FIRST_OPEN, true);
    }

}
