/*
 * Walks SetPayPasswordActivity through its three modes, chosen by the "type" extra, and checks
 * each result at the server with takes() instead of on the page. Each step types six digits into
 * the password view and taps next, and the title text shows which step the page is on. Change and
 * forget modes show an SMS code row and need the code the server sent, read back with
 * server.lastCode.
 */
package com.pelrira.wallet.page;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.awaitToast;
import static com.calviro.im.TestApp.text;
import static com.calviro.im.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.calviro.im.TestApp;
import com.pelrira.wallet.R;
import com.pelrira.wallet.WalletUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Set (2 steps), change (3 steps and a code) and forget (2 steps and a code) the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    private BackendServer server;
    private WalletUser user;

    @Before
    public void setUp() {
        server = TestApp.server();
        user = new WalletUser(server, "13900000011");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the page directly from an intent that carries the mode extra.
     */
    private static SetPayPasswordActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPayPasswordActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(SetPayPasswordActivity.class, intent).setup().get();
    }

    private static void next(SetPayPasswordActivity page, String digits) {
        type(page, R.id.payPwdView, digits);
        page.findViewById(R.id.tv_next).performClick();
    }

    /**
     * Requests a code, waits for the send to succeed, then types the server's latest code for this
     * user's phone.
     */
    private void getCode(SetPayPasswordActivity page) {
        page.findViewById(R.id.tv_get_code).performClick();
        awaitToast("发送成功");
        type(page, R.id.edit_sms_code, server.lastCode(user.phone));
    }

    /** True when the server takes payPassword (a withdrawal below the minimum, refused after the check). */
    private boolean takes(String payPassword) {
        String msg = user.call("/wuquan/walletApi/applyWithdrawUsdt", "address", "T1", "amount", "1", "password", payPassword).getString("msg");
        // Any reply other than the wrong-password message counts as accepted; the withdrawal
        // itself never goes through.
        return !msg.equals("支付密码错误");
    }

    @Test
    public void setTakesTwoStepsAndAMismatchIsRefusedUntilTheEntriesMatch() {
        SetPayPasswordActivity page = open(SetPayPasswordActivity.SET_PASSWORD);
        // Five digits are refused: next stays on the first step and the title keeps asking for six
        // digits.
        type(page, R.id.payPwdView, "12345");
        page.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入6位数字密码", text(page, R.id.tv_title));
        next(page, "123456");
        assertEquals("请再次输入，以确认密码", text(page, R.id.tv_title));
        // A second entry that differs is refused with a toast and the page stays open; the
        // matching entry then finishes it.
        next(page, "654321");
        awaitToast("两次输入的密码不一致");
        assertFalse(page.isFinishing());
        next(page, "123456");
        await(page::isFinishing);
        assertTrue(takes("123456"));
    }

    @Test
    public void changeTakesThreeStepsAndACodeAndRefusesAWrongOldPassword() {
        user.payReady("123456");
        SetPayPasswordActivity page = open(SetPayPasswordActivity.CHANGE_PASSWORD);
        // The old password is wrong, but the page moves on anyway; only the final submit reaches
        // the server.
        next(page, "111111");
        assertEquals("请输入新支付密码", text(page, R.id.tv_title));
        next(page, "654321");
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSmsCode).getVisibility());
        // With no code typed, the submit is refused before anything is sent.
        next(page, "654321");
        awaitToast("请输入短信验证码");
        getCode(page);
        // Now the server checks the old password and refuses it, so the page stays open.
        page.findViewById(R.id.tv_next).performClick();
        awaitToast("支付密码错误");
        assertFalse(page.isFinishing());

        // A fresh page makes the same run with the right old password.
        page = open(SetPayPasswordActivity.CHANGE_PASSWORD);
        next(page, "123456");
        next(page, "654321");
        getCode(page);
        next(page, "654321");
        await(page::isFinishing);
        // After the change the old password is no longer accepted.
        assertFalse(takes("123456"));
        assertTrue(takes("654321"));
    }

    @Test
    public void forgetTakesTwoStepsAndACode() {
        user.payReady("123456");
        SetPayPasswordActivity page = open(SetPayPasswordActivity.FORGET_PASSWORD);
        // Forget mode skips the old password: the new one, then the confirmation with a code.
        next(page, "222222");
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSmsCode).getVisibility());
        getCode(page);
        next(page, "222222");
        await(page::isFinishing);
        assertTrue(takes("222222"));
    }
}
