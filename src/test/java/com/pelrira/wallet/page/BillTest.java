/*
 * Checks the two bill lists against one funded account. setUp books deposits of 1 to 25 USDT and
 * one withdrawal of 20, so there are 26 bills, shown as a page of 20 and then a page of 6. The
 * static helpers start, open, pick, find, until and offline are also used by PaymentMethodTest.
 * Lists load asynchronously and the refresh layout runs on timed steps, so every wait goes through
 * until(), which advances the main looper's clock on each poll.
 */
package com.pelrira.wallet.page;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calviro.im.TestApp;
import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.pelrira.wallet.R;
import com.pelrira.wallet.WalletUser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Bills: Bill2Activity from the wallet, BillActivity from the pay center. */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        WalletUser user = new WalletUser(server, "13900000081").payReady("123456");
        // Twenty-five deposits of 1 to 25 are booked by one confirmRecharge; the withdrawal passes
        // with the pay password from payReady and adds the 26th bill.
        for (int i = 1; i <= 25; i++) server.command("deposit " + user.phone + " " + i);
        user.call("/wuquan/walletApi/confirmRecharge");
        user.call("/wuquan/walletApi/applyWithdrawUsdt", "address", "T1", "amount", "20", "password", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps id on from: the page it starts, set up. */
    static <T extends Activity> ActivityController<T> start(Activity from, int id, Class<T> page) {
        // Reads the intent from the shadow of from, checks the target class, then builds that page
        // with the same intent so its extras carry over.
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup();
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> page) {
        return start(from, id, page).get();
    }

    /** Taps the row of the open picker (or dialog) that reads text. */
    static void pick(String text) {
        // The label that matches may not take clicks itself, so the loop climbs to the first
        // clickable parent. Idling the main looper afterwards lets the work posted by the click
        // run.
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals text, or null
     * if none does.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static int rows(Activity page) {
        return ((RecyclerView) page.findViewById(R.id.rcvMoments)).getAdapter().getItemCount();
    }

    private static String money(Activity page, int row) {
        RecyclerView list = page.findViewById(R.id.rcvMoments);
        // row is a child index of the RecyclerView, so it counts only rows that are laid out.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_money)).getText().toString();
    }

    /** Waits with the clock running (the refresh layout's animations are timed). */
    static void until(BooleanSupplier done) {
        await(() -> {
            // Each poll first runs 50 ms of main-looper time, so the layout's timed steps and the
            // posted answers can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    /** Loads the next page and lets the answer land. */
    private static void loadMore(Activity page) {
        SmartRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        layout.autoLoadMore();
        // None means the load has ended, whether it worked or failed.
        until(() -> layout.getState() == RefreshState.None);
    }

    /** Points the app at a closed port, as a lost network would; answers the line to select again. */
    static ServerUrlBean offline() {
        ServerUrlBean line = ServerUrlPreferences.getSelectedServerUrl();
        ServerUrlBean dead = new ServerUrlBean();
        // Nothing listens on port 1 of the loopback address, so every request fails at once.
        dead.url = "http://127.0.0.1:1";
        ServerUrlPreferences.serverUrlSelected(dead);
        // The line in use before the switch is returned so the caller can restore it.
        return line;
    }

    /** A load-more that fails, then one that works: it brings the next page. */
    private static void loadMoreAfterAFailure(Activity page) {
        ServerUrlBean line = offline();
        loadMore(page);
        // A failed load adds nothing and keeps the first 20 rows.
        assertEquals(20, rows(page));
        ServerUrlPreferences.serverUrlSelected(line);
        loadMore(page);
        // The next load brings the last 6: 20 + 6 = 26, which shows that the failure did not move
        // the page number forward.
        until(() -> rows(page) == 26);
    }

    @Test
    public void bill2ListsTheMonthNewestFirstPagesToTheEndAndFiltersByTypeAndMonth() {
        Bill2Activity page = open(Robolectric.buildActivity(MyWalletActivity2.class).setup().get(), R.id.llBill, Bill2Activity.class);
        until(() -> rows(page) == 20);
        // The month label starts on the current month, in the yyyy年MM月 form with a two-digit
        // month.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(page, R.id.tv_time));
        // newest first, the sign by fund direction: the withdrawal (20 + 1 fee) then the last deposit
        assertEquals("- 21.00 USDT", money(page, 0));
        assertEquals("+ 25.00 USDT", money(page, 1));
        loadMoreAfterAFailure(page);
        // A further load past the end changes nothing; the list stays at 26.
        loadMore(page);
        assertEquals(26, rows(page));
        page.findViewById(R.id.tvType).performClick();
        pick("提现");
        // Only the one withdrawal is left after filtering by type.
        until(() -> rows(page) == 1);
        assertEquals("提现", text(page, R.id.tvType));
        page.findViewById(R.id.tvType).performClick();
        pick("充值");
        // Deposits only: 25 of them, of which the first page shows 20.
        until(() -> rows(page) == 20);
        page.findViewById(R.id.tv_time).performClick();
        pick("2022年");
        pick("2月");
        // That month has no bills, and the label shows the month padded to two digits.
        until(() -> rows(page) == 0);
        assertEquals("2022年02月", text(page, R.id.tv_time));
    }

    @Test
    public void billFromThePayCenterFiltersInOutAndWithdraw() {
        BillActivity page = open(Robolectric.buildActivity(PayCenterActivity.class).setup().get(), R.id.setting_bill, BillActivity.class);
        until(() -> rows(page) == 20);
        // The summary title counts all 26 bills.
        assertEquals("共支出26笔，合计", text(page, R.id.tv_total_title));
        loadMoreAfterAFailure(page);
        page.findViewById(R.id.tvTypeOut).performClick();
        until(() -> rows(page) == 1);
        // The out filter keeps only the withdrawal, 20 plus a fee of 1.
        assertEquals("- 21.00 USDT", money(page, 0));
        page.findViewById(R.id.tvTypeIn).performClick();
        until(() -> rows(page) == 20);
        // The in filter lists deposits newest first, so the 25 USDT deposit is on top.
        assertEquals("+ 25.00 USDT", money(page, 0));
        page.findViewById(R.id.tvTypeWithdraw).performClick();
        until(() -> rows(page) == 1);
    }
}
