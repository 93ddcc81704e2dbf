/*
 * Covers the wallet entry pages. MyWalletActivity2 gates on real name by starting
 * RealNameAuthenticationActivity for a result and acting on that result. MyWalletActivity loads
 * and keeps the USDT cash info, and PayCenterActivity shows rows according to whether a pay
 * password is saved. Results are handed back by hand with receiveResult. The real-name test builds
 * the form from the captured intent and feeds its RESULT_OK back to the wallet.
 */
package com.pelrira.wallet.page;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.awaitToast;
import static com.calviro.im.TestApp.text;
import static com.calviro.im.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calviro.im.TestApp;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.CommonPreferences;
import com.pelrira.wallet.R;
import com.pelrira.wallet.WalletUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/** MyWalletActivity, MyWalletActivity2 and its real-name gate, the pay center, real name. */
@RunWith(RobolectricTestRunner.class)
public class WalletOverviewTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ShadowActivity.IntentForResult awaitForResult(Activity activity) {
        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Polls because the start for result may happen after setup returns; each poll takes one
        // queued start off the shadow.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    @Test
    public void withoutRealNameTheFormOpensAndCancellingItClosesTheWallet() {
        // Only the user is registered, so the wallet asks for real name first.
        new WalletUser(server, "13900000001");
        MyWalletActivity2 wallet = Robolectric.buildActivity(MyWalletActivity2.class).setup().get();
        ShadowActivity.IntentForResult form = awaitForResult(wallet);
        assertEquals(RealNameAuthenticationActivity.class.getName(), form.intent.getComponent().getClassName());
        // RESULT_CANCELED from the form makes the wallet finish instead of showing balances.
        shadowOf(wallet).receiveResult(form.intent, Activity.RESULT_CANCELED, null);
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void realNamePassedShowsTheBalances() {
        WalletUser user = new WalletUser(server, "13900000002");
        MyWalletActivity2 wallet = Robolectric.buildActivity(MyWalletActivity2.class).setup().get();
        ShadowActivity.IntentForResult form = awaitForResult(wallet);
        RealNameAuthenticationActivity realName = Robolectric.buildActivity(RealNameAuthenticationActivity.class, form.intent).setup().get();
        type(realName, R.id.ed_name, "张三");
        // A 16-character ID is refused with the format toast and the form stays open; the
        // 18-character ID ending in X is accepted.
        type(realName, R.id.ed_id, "1101011990030712");
        realName.findViewById(R.id.tv_submit).performClick();
        awaitToast("身份证号码格式错误");
        assertFalse(realName.isFinishing());
        type(realName, R.id.ed_id, "11010119900307123X");
        realName.findViewById(R.id.tv_submit).performClick();
        await(realName::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(realName).getResultCode());
        // RESULT_OK delivered to the wallet makes it load the balance rows.
        shadowOf(wallet).receiveResult(form.intent, Activity.RESULT_OK, null);
        RecyclerView rows = wallet.findViewById(R.id.rcv);
        // Two balance rows appear once loaded; the total starts at ¥0.00, and the refresh button
        // reloads it after the deposit of 10.
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("¥0.00", text(wallet, R.id.tvTotalAmount));
        user.deposit("10");
        wallet.findViewById(R.id.iiv_refresh).performClick();
        await(() -> text(wallet, R.id.tvTotalAmount).equals("¥72.00"));
    }

    @Test
    public void usdtWalletShowsAndKeepsTheCashInfo() {
        new WalletUser(server, "13900000003").deposit("12.5");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> text(wallet, R.id.tv_money).equals("12.5"));
        assertEquals("0.0", text(wallet, R.id.tv_money_frozen));
        // Only create() runs and the amount is asserted without waiting, so 12.5 must come from
        // the cash info the first page saved, which ApiPreferences holds with minCash 10.
        MyWalletActivity again = Robolectric.buildActivity(MyWalletActivity.class).create().get();
        assertEquals("12.5", text(again, R.id.tv_money));
        assertTrue(ApiPreferences.getCashInfo().contains("\"minCash\":10"));
        wallet.findViewById(R.id.tv_withdraw).performClick();
        // The withdraw button leads to WithdrawActivity, the page that needs this cash info.
        assertEquals(WithdrawActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payCenterShowsTheRowsForThePayPasswordState() {
        PayCenterActivity center = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        // With no pay password saved, only the set row shows.
        assertEquals(View.VISIBLE, center.findViewById(R.id.setting_set_password).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.setting_change_password).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.setting_forget_password).getVisibility());
        center.findViewById(R.id.setting_set_password).performClick();
        // Each row starts SetPayPasswordActivity with its own type extra; 0 is returned only when
        // the extra is missing.
        assertEquals(SetPayPasswordActivity.SET_PASSWORD, shadowOf(center).getNextStartedActivity().getIntExtra("type", 0));
        // The page is rebuilt after saving the flag, because its rows are chosen during setup.
        CommonPreferences.savePayPasswordHaveSet(true);
        center = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        assertEquals(View.GONE, center.findViewById(R.id.setting_set_password).getVisibility());
        center.findViewById(R.id.setting_change_password).performClick();
        assertEquals(SetPayPasswordActivity.CHANGE_PASSWORD, shadowOf(center).getNextStartedActivity().getIntExtra("type", 0));
        center.findViewById(R.id.setting_forget_password).performClick();
        Intent forget = shadowOf(center).getNextStartedActivity();
        assertEquals(SetPayPasswordActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals(SetPayPasswordActivity.FORGET_PASSWORD, forget.getIntExtra("type", 0));
    }
}
