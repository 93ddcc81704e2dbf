/*
 * Opens small wallet pages the way a user reaches them from MainActivity's entries, then checks
 * their pay flow or their closing. open taps an entry on a fresh MainActivity and builds the
 * requested page from the intent MainActivity started, so a page opens only if its entry really
 * launches it. pay runs the shared tail: submit, check the 5.00 pay dialog, enter six digits,
 * follow the password error and its re-entry button, and confirm the page stays open.
 */
package com.pelrira.wallet.page;

import static com.pelrira.wallet.page.BillTest.find;
import static com.pelrira.wallet.page.BillTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calviro.im.TestApp;
import com.calviro.im.main.MainActivity;
import com.pelrira.wallet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The recharge, phone-recharge, bill-detail and success pages, opened from the main page. */
@RunWith(RobolectricTestRunner.class)
public class SmallPagesTest {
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
     * Each call builds its own MainActivity; find locates the entry by its label.
     */
    private static <T extends Activity> T open(String entry, Class<T> page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        find(main.getWindow().getDecorView(), entry).performClick();
        // getNextStartedActivity returns the intent the click produced, and the page is built from
        // it so its extras arrive as they would in the app.
        return Robolectric.buildActivity(page, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Submits, enters six digits into the pay-password dialog: it closes and 支付密码错误 shows, whose
     * 重新输入 brings the pay-password dialog back.
     */
    private static void pay(Activity page, boolean payTypeRow) {
        page.findViewById(R.id.tv_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("支付：¥ 5.00", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // payTypeRow states whether the caller's dialog must show the pay-type row; both callers
        // pass true.
        assertEquals(payTypeRow, dialog.findViewById(R.id.setting_pay_type).getVisibility() == View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.payPwdView)).setText("123456");
        assertFalse(dialog.isShowing());
        AlertDialog error = (AlertDialog) TestApp.dialog();
        assertEquals("支付密码错误", shadowOf(error).getTitle().toString());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the button, so the dialog state is
        // settled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(error.isShowing());
        assertTrue(TestApp.dialog().findViewById(R.id.payPwdView).isShown());
        assertFalse(page.isFinishing());
    }

    @Test
    public void rechargePicksAPayTypeThenAsksForThePayPassword() {
        RechargeActivity page = open("充值", RechargeActivity.class);
        page.findViewById(R.id.setting_recharge_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView list = types.findViewById(R.id.rcv_pay_type);
        // Idled so the list has laid out its rows before they are counted; three pay types are
        // expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
        // pick chooses a row by its label, which closes the types dialog and writes the choice
        // into the recharge-type row.
        pick("微信");
        assertFalse(types.isShowing());
        assertEquals("微信", ((TextView) page.findViewById(R.id.setting_recharge_type).findViewById(R.id.tv_righttext)).getText().toString());
        pay(page, true);
    }

    @Test
    public void phoneRechargeSelectsAnAmountThenAsksForThePayPassword() {
        PhoneRechargeActivity page = open("话费充值", PhoneRechargeActivity.class);
        RecyclerView grid = page.findViewById(R.id.rcvMoments);
        assertEquals(6, grid.getChildCount());
        // The first of the six amounts starts selected; tapping the third moves the selection, and
        // the looper is idled so the rebind happens before the checks.
        assertTrue(grid.getChildAt(0).isSelected());
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_money)).getText().toString());
        assertTrue(grid.getChildAt(2).isSelected());
        assertFalse(grid.getChildAt(0).isSelected());
        pay(page, true);
    }

    @Test
    public void billDetailAndOperationSucceededClose() {
        BillDetailActivity detail = open("账单详情", BillDetailActivity.class);
        // The title bar's back arrow is found by its text.
        find(detail.getWindow().getDecorView(), "‹").performClick();
        assertTrue(detail.isFinishing());
        OperationSucceedActivity done = open("操作成功", OperationSucceedActivity.class);
        done.findViewById(R.id.tv_submit).performClick();
        assertTrue(done.isFinishing());
    }
}
