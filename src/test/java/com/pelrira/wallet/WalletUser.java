package com.pelrira.wallet;

import static com.calviro.im.TestApp.await;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.calviro.im.TestApp;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.CommonPreferences;

import org.robolectric.shadows.ShadowToast;


import server.BackendServer;

/**
 * Wallet test helper: a new phone account registered on the backend stand-in (TestApp.server())
 * and signed in as the login does (HTTP token and phone saved), with calls to the server as this
 * user for the steps a test doesn't take through the pages.
 */
public final class WalletUser {
    public final BackendServer server;
    public final String phone;
    private final String token;

    public WalletUser(BackendServer server, String phone) {
        this.server = server;
        this.phone = phone;
        TestApp.register(server, phone, "abc123", "28");
        token = call("/wuquan/userApi/userLogin", "userName", phone, "password", "abc123", "serverId", "28")
                .getJSONObject("data").getString("access_token");
        ApiPreferences.saveHttpToken(token);
        CommonPreferences.saveUserPhone(phone);
    }

    /** Posts the key-value pairs as JSON to path as this user; answers the server's JSON. */
    public JSONObject call(String path, Object... kv) {
        return TestApp.post(server, token, path, kv);
    }

    /** Passes real name and sets the pay password. */
    public WalletUser payReady(String payPassword) {
        assertEquals("200", call("/wuquan/userApi/realName", "certName", "张三", "certNo", "11010119900307123X").getString("code"));
        assertEquals("200", call("/wuquan/paySetApi/initPwd", "password", payPassword, "confirmPassword", payPassword).getString("code"));
        CommonPreferences.savePayPasswordHaveSet(true);
        return this;
    }

    /** A USDT deposit on the chain stand-in, credited to this user. */
    public void deposit(String amount) {
        server.command("deposit " + phone + " " + amount);
        call("/wuquan/walletApi/confirmRecharge");
    }

    public String usdt() {
        return server.command("users").replaceAll("(?s).*" + phone + " .*?USDT=(\\S+).*", "$1");
    }

    /** Waits for the app's toast to read text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
