/*
 * Drives the privacy switches and the friend-add rule on the settings page for an account logged
 * in on the backend server. Each switch change is checked at the server through
 * Accounts.settings(), and the allow type is read back from the IM SDK through getUsersInfo.
 * SWITCHES and FIELDS are parallel arrays indexed by type minus one, so they must keep the same
 * order and length. setUp waits for the app-search switch to turn on, which shows that the
 * server's settings reached the page before any test touches a switch.
 */
package com.calviro.im.profile;

import static com.calviro.im.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calviro.im.Accounts;
import com.calviro.im.R;
import com.calviro.im.TestApp;
import com.chen.apilibrary.contact.CommonPreferences;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    // The switch of each setting type 1-6, and the server's field for that type.
    private static final int[] SWITCHES = {R.id.Tag_Profile_Custom_lock, R.id.Tag_Profile_Custom_sappid, R.id.Tag_Profile_Custom_sphone,
            R.id.Tag_Profile_Custom_qrcode, R.id.Tag_Profile_Custom_card, R.id.Tag_only_login_by_code};
    /**
     * FIELDS[i] is the server setting that SWITCHES[i] controls; type 1 is index 0.
     */
    private static final String[] FIELDS = {"deviceStatus", "appSearch", "phoneSearch", "qrSearch", "cardSearch", "codeLogin"};
    private BackendServer server;
    private SettingActivity activity;

    @Before
    public void setUp() {
        server = TestApp.server();
        Accounts.login(server, "13800000001");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A fresh account's app-search setting is "1" (see aSwitchChangedByCodeSendsNothing), so
        // this switch turns checked once the page has applied the loaded settings.
        await(() -> view(R.id.Tag_Profile_Custom_sappid).getSwitchView().isChecked());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LineControllerView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * The switch is marked pressed around the click so the page treats the change as the user's;
     * aSwitchChangedByCodeSendsNothing shows that a change made without a press is not sent.
     */
    private void press(int id) {
        view(id).getSwitchView().setPressed(true);
        view(id).getSwitchView().performClick();
        view(id).getSwitchView().setPressed(false);
    }

    @Test
    public void aSwitchChangedByCodeSendsNothing() {
        // These switches are changed from code, not tapped.
        view(R.id.Tag_Profile_Custom_sappid).setChecked(false);
        view(R.id.Tag_Profile_Custom_card).setChecked(false);
        // The server still reports both settings as "1", so neither change was sent.
        JSONObject settings = Accounts.settings();
        assertEquals("1", settings.getString("appSearch"));
        assertEquals("1", settings.getString("cardSearch"));
    }

    @Test
    public void eachSwitchSendsItsTypeNumber() {
        // Each pass taps one switch and waits until the server value of that switch's field
        // changes.
        for (int type = 1; type <= 6; type++) {
            JSONObject before = Accounts.settings();
            press(SWITCHES[type - 1]);
            String field = FIELDS[type - 1];
            // before and field are fresh effectively-final locals on every pass, so the lambda
            // captures this pass's values.
            await(() -> !before.getString(field).equals(Accounts.settings().getString(field)));
            JSONObject after = Accounts.settings();
            // Every other field is unchanged, so each switch sends only its own type.
            for (String other : FIELDS) {
                if (!other.equals(field)) assertEquals(other, before.getString(other), after.getString(other));
            }
            // The switch ends up checked exactly when the server now holds "1" for its field.
            assertEquals(after.getString(field).equals("1"), view(SWITCHES[type - 1]).getSwitchView().isChecked());
        }
        // The new-message switch is kept in CommonPreferences, not on the server; one press turns
        // it off.
        press(R.id.Tag_New_Message_Remind);
        assertFalse(CommonPreferences.getNewMessageRemind());
    }

    /**
     * Asks the SDK for the logged-in user's profile and waits until the callback fills out[0]. -1
     * means no answer yet, since allow types are 0 or above. An error callback leaves -1, so the
     * wait cannot end by that path.
     */
    private int allowType() {
        // A one-element array lets the anonymous callback write a result that this method can
        // return.
        int[] out = {-1};
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(V2TIMManager.getInstance().getLoginUser()),
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> list) {
                        out[0] = list.get(0).getAllowType();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        await(() -> out[0] >= 0);
        return out[0];
    }

    private String rule() {
        // The rule row's second child is the text view that shows the current rule.
        return ((TextView) view(R.id.modify_allow_type).getChildAt(1)).getText().toString();
    }

    /** Opens the rule's list and returns the index it marks; picks index unless it is -1. */
    private int pick(int index) {
        // Tapping the row starts SelectionActivity, and the intent carries the index to mark as
        // selected; that started activity is then built from the same intent.
        view(R.id.modify_allow_type).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class, intent).setup().get();
        // The content frame's first child is the selection layout, and its second child is the
        // list.
        ViewGroup root = (ViewGroup) ((ViewGroup) selection.findViewById(android.R.id.content)).getChildAt(0);
        // Clicking the row at index picks it; -1 only opens the list and reads the marked index.
        if (index >= 0) ((ListView) root.getChildAt(1)).performItemClick(null, index, index);
        return intent.getIntExtra("default_select_item_index", -1);
    }

    @Test
    public void allowTypeIndexMapsBothWays() {
        // Maps list index to SDK allow type, and the two orders differ: picking index 1, the
        // second row, must make allowType() return 2, and index 2 gives 1.
        int[] typeOfIndex = {0, 2, 1};
        String[] texts = {"允许任何人", "拒绝任何人", "需要验证"};
        for (int index = 0; index < 3; index++) {
            pick(index);
            assertEquals(typeOfIndex[index], allowType());
        }
        // The reverse direction: set the type through the SDK, wait for the row text to follow,
        // then check that the list opens with the matching index marked.
        for (int index = 0; index < 3; index++) {
            V2TIMUserFullInfo patch = new V2TIMUserFullInfo();
            patch.setAllowType(typeOfIndex[index]);
            // Accounts.NONE is passed as the callback; the wait on the row text takes the place of
            // a result.
            V2TIMManager.getInstance().setSelfInfo(patch, Accounts.NONE);
            String text = texts[index];
            await(() -> text.equals(rule()));
            assertEquals(index, pick(-1));
        }
    }
}
