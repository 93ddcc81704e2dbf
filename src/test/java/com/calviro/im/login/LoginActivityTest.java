/*
 * Checks that the login screen opens under the app's own application class and shows the password
 * form: the button text, the account hint, and visible password, server id and line fields.
 */
package com.calviro.im.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calviro.im.DemoApplication;
import com.calviro.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launcherShowsLoginFormUnderTheAppsApplication() {
        // The running application is TestDemoApplication, a subclass, so instanceof passes.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DemoApplication);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录", ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("请输入手机号", ((TextView) activity.findViewById(R.id.edit_login_account)).getHint().toString());
        assertTrue(activity.findViewById(R.id.edit_login_password).isShown());
        assertTrue(activity.findViewById(R.id.edit_login_service_id).isShown());
        assertTrue(activity.findViewById(R.id.server_url_view).isShown());
    }
}
