/*
 * Checks the phone page against the backend server from TestApp. The saved phone picks the mode:
 * an empty phone gives bind mode, with no old-phone row and the current-code row shown, and a
 * saved phone gives change mode. A change needs a code sent to the old number and one sent to the
 * new number. Each test takes a fresh server and stops it afterwards. open() writes the saved
 * phone and email before building the activity, because the page shows its mode from those values
 * once it is set up.
 */
package com.calviro.im.profile;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.awaitToast;
import static com.calviro.im.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.calviro.im.Accounts;
import com.calviro.im.R;
import com.calviro.im.TestApp;
import com.calviro.im.login.LoginActivity;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.CommonPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {
    /**
     * OLD is the account logged in for the change test; NEW is the number it moves to, and it is
     * looked for later in the server's user listing.
     */
    private static final String OLD = "13800000001", NEW = "13800000009";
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
     * The preferences must be written before buildActivity, since setup() runs create, start and
     * resume and the page's mode is already decided when get() returns; a second call in the same
     * test rebuilds a new page with the new values.
     */
    private ChangePhoneActivity open(String phone) {
        CommonPreferences.saveUserPhone(phone);
        CommonPreferences.saveUserEmail("amy@example.com");
        return Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
    }

    @Test
    public void theSavedPhoneDecidesBindOrChangeMode() {
        // An empty saved phone counts as no phone, so the page offers binding.
        ChangePhoneActivity bind = open("");
        assertEquals(View.GONE, bind.findViewById(R.id.ll_old_phone).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_curr_code).getVisibility());
        assertEquals("绑定", text(bind, R.id.btn_login));
        ChangePhoneActivity change = open(OLD);
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_old_phone).getVisibility());
        assertEquals(View.GONE, change.findViewById(R.id.ll_curr_code).getVisibility());
        assertEquals(OLD, text(change, R.id.tv_old_phone));
    }

    @Test
    public void aWrongOldCodeIsRefusedAndTheRightOneChangesThePhone() {
        Accounts.login(server, OLD);
        ChangePhoneActivity a = open(OLD);
        // The code that the login sent to OLD is kept so the test can tell that tapping the
        // old-code button issued a fresh one.
        String loginCode = server.lastCode(OLD);
        a.findViewById(R.id.tv_get_old_code).performClick();
        await(() -> ShadowToast.showedToast("发送成功"));
        // Clears the toast record so the next wait sees only the toast from the new-number
        // request, not the first one still on record.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.edit_login_account)).setText(NEW);
        a.findViewById(R.id.tv_get_code).performClick();
        await(() -> ShadowToast.showedToast("发送成功"));
        // Both requests reached the server: OLD's latest code differs from the login code, and NEW
        // has a code.
        assertTrue(!server.lastCode(OLD).equals(loginCode) && server.lastCode(NEW) != null);
        ((EditText) a.findViewById(R.id.edit_code)).setText(server.lastCode(NEW));
        ((EditText) a.findViewById(R.id.edit_old_code)).setText("000000".equals(server.lastCode(OLD)) ? "111111" : "000000");
        // The old-code field holds a value that can never equal the server's current code:
        // "000000" unless that is the code, else "111111". The submit must therefore fail even
        // though the new-number code is right.
        a.findViewById(R.id.btn_login).performClick();
        awaitToast("验证码错误或已过期");
        ((EditText) a.findViewById(R.id.edit_old_code)).setText(server.lastCode(OLD));
        // The same form, now with the real old code, succeeds.
        a.findViewById(R.id.btn_login).performClick();
        awaitToast("修改成功，请重新登录");
        // A successful change logs the user out: the HTTP token is cleared and the next started
        // activity is the login page.
        assertEquals("", ApiPreferences.getHttpToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Matching NEW with a space on each side keeps it from matching inside a longer number in
        // the listing.
        assertTrue(server.command("users").contains(" " + NEW + " "));
    }
}
