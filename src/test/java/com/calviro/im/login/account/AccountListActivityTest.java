/*
 * Tests the saved-account list. Two accounts are logged in on the server and stored in the local
 * user database, then the list screen is opened. Manage mode, entered through the title bar's
 * right text, shows the delete buttons and hides the add button. Back leaves manage mode before it
 * closes the screen. Switching accounts moves the IM login and the HTTP token over to the other
 * account.
 */
package com.calviro.im.login.account;

import static com.calviro.im.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calviro.im.Accounts;
import com.calviro.im.R;
import com.calviro.im.TestApp;
import com.calviro.im.login.LoginActivity;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.database.entity.User;
import com.chen.database.repository.UserRepository;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {
    private BackendServer server;
    private User other, me;
    private AccountListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestApp.server();
        // me logs in last, so it is the current account. The rows then show other first and me
        // second, with me marked by tvCurrent.
        other = Accounts.login(server, "13800000002");
        me = Accounts.login(server, "13800000001");
        UserRepository repository = new UserRepository(RuntimeEnvironment.getApplication());
        // insert reports completion through a callback, so the counter must reach 2 before the
        // screen reads the database.
        int[] saved = {0};
        repository.insert(other, u -> saved[0]++);
        repository.insert(me, u -> saved[0]++);
        await(() -> saved[0] == 2);
        activity = Robolectric.buildActivity(AccountListActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        // Rows are filled asynchronously. Waiting for both rows keeps row(i, …) from reading a
        // child that does not exist yet.
        await(() -> list.getChildCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View row(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    private void manage() {
        ((TitleBarLayout) activity.findViewById(R.id.demo_select_title_bar)).getRightTitle().performClick();
        // Manage mode counts as on once row 0's delete button is visible.
        await(() -> row(0, R.id.btnDelete).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsAccountsWithTheCurrentMarkedAddsAndDeletesTheOther() {
        assertEquals(View.GONE, row(0, R.id.tvCurrent).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.tvCurrent).getVisibility());
        activity.findViewById(R.id.btn_add).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("ADD_ACCOUNT", false));
        manage();
        row(0, R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, row(0, R.id.tvCurrent).getVisibility());
    }

    @Test
    public void theCurrentAccountHasNoDeleteAndManageModeHidesAdd() {
        manage();
        // Row 1 is the current account, which has no delete button even in manage mode.
        assertEquals(View.GONE, row(1, R.id.btnDelete).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add).getVisibility());
    }

    @Test
    public void backLeavesManageModeFirst() {
        manage();
        // The first back only leaves manage mode and brings the add button back; the second back
        // finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchingLogsTheOtherAccountInBeforeTheRestart() {
        // Tapping other's icon switches to that account. The toast marks the switch, after which
        // the IM login user and the saved token must both belong to other.
        row(0, R.id.siIcon).performClick();
        await(() -> "切换成功，即将应用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(other.imId, V2TIMManager.getInstance().getLoginUser());
        assertEquals(other.httpToken, ApiPreferences.getHttpToken());
    }

    @Test
    public void aFailedImLoginAfterASwitchShowsItsToast() {
        // A blank user sig makes the IM login fail. The app is expected to toast the failure with
        // the login failed: prefix and leave nobody logged in.
        other.imUserSig = "";
        activity.switchAccount(activity, other);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("login failed: "));
        assertEquals("", V2TIMManager.getInstance().getLoginUser());
    }
}
