/*
 * Drives the sign-in screens against a BackendServer started for each test: password and code
 * login, forced password reset, registration, forgotten password, and the validation helpers. Each
 * flow types into the real views, clicks, then awaits the server round trip through TestApp.await.
 * Success is judged by the next started activity being MainActivity. Most tests first register the
 * account directly on the server so the screens start from a known user.
 */
package com.calviro.im.login;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.awaitToast;
import static com.calviro.im.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calviro.im.R;
import com.calviro.im.TestApp;
import com.calviro.im.main.MainActivity;
import com.calviro.im.utils.RegularUtils;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * One phone number is shared by every flow, and setUp starts a new server for each test.
     */
    private static final String PHONE = "13800000001";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The one-element array lets the lambda keep the intent it polls for. getNextStartedActivity
     * takes the intent off the queue, so each call sees only activities started since the previous
     * one.
     */
    private static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private void getCode(Activity activity) {
        // The code from before the click is kept so the check below proves that a new code was
        // issued, not one left over from register.
        String before = server.lastCode(PHONE);
        // Resetting drops earlier toasts, so showedToast matches only the one produced by this
        // click.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_get_code).performClick();
        await(() -> ShadowToast.showedToast("发送成功"));
        assertTrue(server.lastCode(PHONE) != null && !server.lastCode(PHONE).equals(before));
    }

    private LoginActivity passwordLogin(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.edit_login_account, PHONE);
        type(activity, R.id.edit_login_password, password);
        // 28 is the same server id used when registering.
        type(activity, R.id.edit_login_service_id, "28");
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginOpensTheMainPage() {
        TestApp.register(server, PHONE, "abc12345", "28");
        LoginActivity activity = passwordLogin("abc12345");
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertFalse(ApiPreferences.getHttpToken().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsGiveTheAppsToasts() {
        TestApp.register(server, PHONE, "abc12345", "28");
        // An empty password is refused before any request is made, so the toast can be read at
        // once without awaiting.
        passwordLogin("");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        passwordLogin("abc99999");
        awaitToast("账号或密码错误");
    }

    @Test
    public void codeLoginSendsACodeAndLogsIn() {
        TestApp.register(server, PHONE, "abc12345", "28");
        LoginByCodeActivity activity = Robolectric.buildActivity(LoginByCodeActivity.class).setup().get();
        type(activity, R.id.edit_login_account, PHONE);
        getCode(activity);
        // Picks a code that is sure to be wrong: 000000, or 111111 if 000000 happens to be the
        // real code.
        type(activity, R.id.edit_code, "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        type(activity, R.id.edit_login_service_id, "28");
        activity.findViewById(R.id.btn_login).performClick();
        awaitToast("验证码错误或已过期");
        type(activity, R.id.edit_code, server.lastCode(PHONE));
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void anExpiredPasswordGoesToResetAndTheResetTokenSetsANewOne() {
        TestApp.register(server, PHONE, "abc12345", "28");
        // After this console command, logging in with the right password is expected to open
        // ResetPasswordActivity with a resetToken extra instead of the main page.
        server.command("reset " + PHONE);
        Intent reset = awaitStarted(passwordLogin("abc12345"));
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertNotNull(reset.getStringExtra("resetToken"));

        // Building the activity from the captured intent hands the resetToken to the reset screen.
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        type(activity, R.id.edit_password, "new12345");
        // Mismatched entries are refused locally with a toast, before any request is made.
        type(activity, R.id.edit_re_password, "new54321");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_re_password, "new12345");
        activity.findViewById(R.id.btn_next).performClick();
        // The reset is complete once the screen finishes. Logging in with the new password
        // afterwards proves that the server stored it.
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), awaitStarted(passwordLogin("new12345")).getComponent().getClassName());
    }

    @Test
    public void registerCreatesTheAccountOnceAndChecksTheCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.edit_register_account, PHONE);
        getCode(activity);
        type(activity, R.id.edit_register_password, "abc12345");
        type(activity, R.id.edit_login_service_id, "28");
        type(activity, R.id.edit_register_code, "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        activity.findViewById(R.id.btn_register_next).performClick();
        awaitToast("验证码错误或已过期");
        type(activity, R.id.edit_register_code, server.lastCode(PHONE));
        activity.findViewById(R.id.btn_register_next).performClick();
        await(activity::isFinishing);

        // Signing in with the password just registered proves the account now exists on the
        // server.
        assertEquals(MainActivity.class.getName(), awaitStarted(passwordLogin("abc12345")).getComponent().getClassName());
        // The helper registers the same phone a second time and its answer is not checked. A
        // direct attempt without a code must then return the already-registered message.
        TestApp.register(server, PHONE, "abc12345", "28");
        assertEquals("该账号已注册", TestApp.post(server, null, "/wuquan/userApi/userRegister",
                "type", "1", "userName", PHONE, "password", "x", "serverId", "28", "validate", "captcha").getString("msg"));
    }

    @Test
    public void forgetPasswordSetsANewPasswordWithTheCode() {
        TestApp.register(server, PHONE, "abc12345", "28");
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(activity, R.id.edit_register_account, PHONE);
        getCode(activity);
        type(activity, R.id.edit_register_code, server.lastCode(PHONE));
        type(activity, R.id.edit_register_password, "new12345");
        type(activity, R.id.edit_login_service_id, "28");
        activity.findViewById(R.id.btn_register_next).performClick();
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), awaitStarted(passwordLogin("new12345")).getComponent().getClassName());
    }

    @Test
    public void phoneEmailAndPasswordRules() {
        // A second digit of 2 and a ten-digit number are both refused, and a domain without a dot
        // is not accepted as an email.
        assertTrue(RegularUtils.isMobileNO("13912345678"));
        assertFalse(RegularUtils.isMobileNO("12912345678"));
        assertFalse(RegularUtils.isMobileNO("1391234567"));
        assertTrue(RegularUtils.email("a.b@mail.example"));
        assertFalse(RegularUtils.email("a.b@mail"));
        // Passwords need letters and digits together. Letters only, digits only and the
        // four-character ab12 are refused, while the six-character abc123 passes.
        assertTrue(CommonUtils.validatePass("abc123"));
        assertFalse(CommonUtils.validatePass("abcdef"));
        assertFalse(CommonUtils.validatePass("12345678"));
        assertFalse(CommonUtils.validatePass("ab12"));
    }
}
