/*
 * Checks the page that lifts a friend-add limit. The server's console first puts the limit on the
 * logged-in account. Submitting with an empty name only shows a prompt toast. Submitting with a
 * name clears the limit, which the server's user listing then shows as forbid=false.
 */
package com.calviro.im.profile;

import static com.calviro.im.TestApp.await;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.calviro.im.Accounts;
import com.calviro.im.R;
import com.calviro.im.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UnfreezeAddFriendActivityTest {
    @Test
    public void anEmptyNameIsRefusedAndANameLiftsTheLimit() {
        BackendServer server = TestApp.server();
        Accounts.login(server, "13800000001");
        // Sets the limit that the page is meant to lift; without it the final check would pass
        // trivially.
        server.command("forbid 13800000001");
        UnfreezeAddFriendActivity a = Robolectric.buildActivity(UnfreezeAddFriendActivity.class).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        // The empty-name refusal is seen only as the latest toast text, so the test waits on that
        // text.
        await(() -> "请输入真实姓名！".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.edit_name)).setText("张三");
        a.findViewById(R.id.btn_submit).performClick();
        await(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The name submit reached the server and cleared the limit there, not just on the page.
        assertTrue(server.command("users").contains("forbid=false"));
        server.stop();
    }
}
