/*
 * Wraps one logged-in account for wallet tests. The constructor logs in through Accounts and keeps
 * the HTTP token for call(). payReady, deposit and the balance readers then reach the server
 * directly, where the pages would otherwise take those steps. A test builds it right after
 * TestApp.server() and may chain payReady, which must run before any step that needs a pay
 * password.
 */
package com.pelrira.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calviro.im.Accounts;
import com.calviro.im.TestApp;
import com.chen.apilibrary.contact.CommonPreferences;

import server.BackendServer;

/**
 * Wallet test helper: a new phone account registered on the backend stand-in (TestApp.server())
 * and signed in as the login does (Accounts.login, phone saved), with calls to the server as this
 * user for the steps a test doesn't take through the pages.
 */
public final class WalletUser {
    public final BackendServer server;
    public final String phone;
    /**
     * Taken from the login; every call() sends it, so the server treats each call as this user.
     */
    private final String token;

    public WalletUser(BackendServer server, String phone) {
        this.server = server;
        this.phone = phone;
        token = Accounts.login(server, phone).httpToken;
        // The phone is also saved locally, matching the state that a login through the pages
        // leaves.
        CommonPreferences.saveUserPhone(phone);
    }

    /** Posts the key-value pairs as JSON to path as this user; answers the server's JSON. */
    public JSONObject call(String path, Object... kv) {
        return TestApp.post(server, token, path, kv);
    }

    /** Passes real name and sets the pay password. */
    public WalletUser payReady(String payPassword) {
        // Real-name comes before the password set-up, and both must answer code "200" or the test
        // stops here; the name and ID number are fixed values.
        assertEquals("200", call("/wuquan/userApi/realName", "certName", "张三", "certNo", "11010119900307123X").getString("code"));
        assertEquals("200", call("/wuquan/paySetApi/initPwd", "password", payPassword, "confirmPassword", payPassword).getString("code"));
        // Sets the local flag that marks a pay password as set; the server calls above do not set
        // it.
        CommonPreferences.savePayPasswordHaveSet(true);
        return this;
    }

    /** A USDT deposit on the chain stand-in, credited to this user. */
    public void deposit(String amount) {
        // The console credits the deposit on the chain side; confirmRecharge then has the server
        // book it to this user's wallet.
        server.command("deposit " + phone + " " + amount);
        call("/wuquan/walletApi/confirmRecharge");
    }

    public String usdt() {
        return balance("USDT");
    }

    public String cnb() {
        return balance("CNB");
    }

    /** This user's balance of coin as the server's console lists it. */
    private String balance(String coin) {
        // Treats the listing as one string (the (?s) flag), finds this phone followed by a space,
        // then the first coin= after it, and keeps the non-space value. For example, "…
        // 13900000081 … USDT=5.00 CNB=0" gives "5.00" for USDT. With no match, replaceAll returns
        // the whole listing unchanged.
        return server.command("users").replaceAll("(?s).*" + phone + " .*?" + coin + "=(\\S+).*", "$1");
    }

    /** Types digits into the pay-password dialog. */
    public static void enter(Dialog dialog, String digits) {
        ((TextView) dialog.findViewById(R.id.payPwdView)).setText(digits);
    }
}
