/*
 * Drives the wallet's CNB trading pages end to end under Robolectric against an in-process
 * backend. Each test sets up accounts through direct server calls, signs one user in with use(),
 * opens real activities, taps views and types into fields, then checks both the screen and the
 * server's answers. Before every test a fresh seller is built with 712.80 CNB and one bank card,
 * while the buyer starts with nothing. Errors raised in background callbacks go to RxJava's error
 * handler, which is captured and rethrown after the test, so a crash that would end the app fails
 * the test instead. Pages load asynchronously, so every check on loaded data first waits through
 * await, row or market.
 */
package com.pelrira.wallet.page.transaction;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.awaitToast;
import static com.calviro.im.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calviro.im.TestApp;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.pelrira.wallet.R;
import com.pelrira.wallet.WalletUser;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.viewmodel.WalletViewModel;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;

import server.BackendServer;

/** The CNB market (sell, buy, my sale order), the exchange, and my trade orders and their detail. */
@RunWith(RobolectricTestRunner.class)
public class CnbMarketTest {
    /**
     * Stopped in tearDown. One test also stops it mid-test to force failed calls, and two tests
     * lock on it around a page's teardown.
     */
    private BackendServer server;
    private WalletUser seller, buyer;
    /**
     * Id of the seller's only payment method, read back after it is added. Sale orders offer it
     * and confirmPay names it.
     */
    private int way;
    /**
     * Last error RxJava reported during the test; null means none, and tearDown turns any other
     * value into a failure.
     */
    private Throwable crash;

    @Before
    public void setUp() {
        // An error thrown in a server call's callback, which ends the app on a phone.
        RxJavaPlugins.setErrorHandler(e -> crash = e);
        server = TestApp.server();
        // The seller: 100 USDT exchanged to 712.80 CNB, a bank card to be paid on.
        seller = new WalletUser(server, "13900000091").payReady("123456");
        seller.deposit("100");
        // 100 USDT at the rate of 7.20 gives 720.00, and the 1.00% fee leaves 712.80, the figure
        // the sale page shows as available.
        ok(seller.call("/wuquan/walletApi/exchangeBalance", "from", "USDT", "to", "CNY", "balance", "100", "password", "123456"));
        ok(seller.call("/wuquan/paymentApi/addPaymentWay", "type", "1", "bankName", "中国工商银行", "backAlias", "老王",
                "accountNo", "6222020000000001", "password", "123456"));
        // The seller has just this one method, so the first entry is the card added above.
        way = seller.call("/wuquan/paymentApi/myPaymentWay").getJSONArray("data").getJSONObject(0).getIntValue("id");
        // The buyer gets a pay password but no funds, so its CNB only changes through trades or
        // exchanges.
        buyer = new WalletUser(server, "13900000092").payReady("654321");
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        // This runs only after the cleanup above, so a crash fails this test without leaving the
        // handler or the server running into the next one.
        if (crash != null) throw new AssertionError("crashed", crash);
    }

    // ---- helpers ----

    private static JSONObject ok(JSONObject r) {
        // The server's code comes back as a string, so success is the text "200"; on any other
        // code the server's msg becomes the failure message.
        assertEquals(r.getString("msg"), "200", r.getString("code"));
        return r;
    }

    /** Signs u in as the app's user and loads the wallet info the pages read (WalletCache). */
    private static void use(WalletUser u) {
        // Stores the token where the app's HTTP layer reads it, so later page calls act as this
        // user.
        ApiPreferences.saveHttpToken(ok(u.call("/wuquan/userApi/userLogin", "userName", u.phone, "password", "abc123", "serverId", "28", "validate", "captcha"))
                .getJSONObject("data").getString("access_token"));
        // Cleared first so the wait below sees this user's freshly loaded info, not what the
        // previous user left in the static cache.
        WalletCache.balanceInfo = null;
        new WalletViewModel().getBalanceInfo();
        await(() -> WalletCache.balanceInfo != null);
    }

    /** Posts a sale order as the seller; answers its id. */
    private int sell(String amount, String min, String max) {
        // Holds amount CNB out of the seller's balance (for 100, 712.80 becomes 612.80) and offers
        // only the card.
        ok(seller.call("/wuquan/orderApi/addOrder", "amount", amount, "minAmount", min, "maxAmount", max, "payments", new int[]{way}, "password", "123456"));
        // Takes the first row of the order list; each test posts only one sale order, so that row
        // is the new one.
        return seller.call("/wuquan/orderApi/orderList").getJSONArray("rows").getJSONObject(0).getIntValue("id");
    }

    /** Buys from the order as the buyer; answers the trade order's id. */
    private int buy(int order, String amount) {
        // The trade's id comes from the buy answer itself. ok fails the test if the server refuses
        // the amount.
        return ok(buyer.call("/wuquan/orderApi/buyCny", "id", order, "balance", amount, "password", "654321")).getJSONObject("data").getIntValue("id");
    }

    /**
     * Both text helpers cast the found view to TextView, so an id that is missing, or that names
     * another kind of view, throws instead of failing an assertion.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Checks only the view's own flag, not its parents', so a visible view inside a hidden layout
     * still counts as shown.
     */
    private static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The page's own view id, outside its lists. */
    private static View own(View v, int id) {
        // Checks the view itself first, then its children depth-first in order, and returns the
        // first match or null.
        if (v.getId() == id) return v;
        // Never descends into a RecyclerView, so ids repeated inside list rows are skipped and
        // only the page's own view is found.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = own(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Row pos of the list once it is laid out. */
    private static View row(RecyclerView list, int pos) {
        // Waits for the adapter, enough items and a laid-out holder at pos, because the list fills
        // in only after the server answers. A position that is not laid out keeps the wait going.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos && list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The market's list (OptionalFragment), once ViewPager2 has attached it. */
    private static RecyclerView market(TransactionMainActivity a) {
        // The fragment holding the list is added after setup returns, so the lookup is retried
        // until the view exists; its rows are not awaited here.
        await(() -> a.findViewById(R.id.rcv) != null);
        return a.findViewById(R.id.rcv);
    }

    /** Pulls the list's header or footer with the server gone; answers its state once the failure is back. */
    private static RefreshState offline(SmartRefreshLayout list, Runnable pull) {
        // Counts toasts first, so the wait below needs a new toast (the failure message) rather
        // than one shown earlier.
        int toasts = ShadowToast.shownToastCount();
        pull.run();
        // Lets the pull start and its delayed steps run before waiting for the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> ShadowToast.shownToastCount() > toasts);
        // A second second of idling lets the header or footer finish closing after the toast, so
        // the state read is the settled one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getState();
    }

    /** Enters the pay password in the dialog the tap opened. */
    private static void password(String digits) {
        // Asserts the dialog is up, so a tap that opened no password dialog fails here. Nothing is
        // pressed after the text is set, so entering the full password is expected to submit it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.payPwdView)).setText(digits);
    }

    /**
     * Casts the latest dialog to AlertDialog and taps its positive button; used where a cancel
     * asks for confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Asserts the intent targets the expected page, then starts that page with the same intent so
     * its extras, such as the order id, reach it.
     */
    private static <T extends Activity> T open(Class<T> page, Intent started) {
        assertEquals(page.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    // ---- sell, buy, my sale order ----

    @Test
    public void sellerPostsASaleOrderWithAPaymentMethodAndTheBuyerBuysPartOfIt() {
        use(seller);
        // Set on the server before the page opens, so the loaded name can be checked and then
        // changed through the page's dialog.
        ok(seller.call("/wuquan/userApi/updateTradeAccountInfo", "accountName", "小王"));
        SaleCnyActivity sale = Robolectric.buildActivity(SaleCnyActivity.class).setup().get();
        assertEquals("可用712.80CNB", text(sale, R.id.tvBalance));
        // Kept for later: the card row is tapped to select it only after the missing-payment
        // refusal has been seen.
        View card = row(sale.findViewById(R.id.rcv_payment_method), 0);
        assertEquals("中国工商银行", text(card, R.id.tv_name));
        await(() -> text(sale, R.id.tvAccountName).equals("小王"));
        sale.findViewById(R.id.tvApplyChangeAccountName).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.edit_content)).setText("老王");
        name.findViewById(R.id.btn_submit).performClick();
        await(() -> text(sale, R.id.tvAccountName).equals("老王"));
        type(sale, R.id.etAmount, "100");
        type(sale, R.id.etMinCount, "60");
        // A minimum of 60 above the maximum of 50 is refused by the page. The next step lowers the
        // minimum to 10 and keeps the amount and the maximum.
        type(sale, R.id.etMaxCount, "50");
        sale.findViewById(R.id.tv_submit).performClick();
        awaitToast("请输入正确的限额");
        type(sale, R.id.etMinCount, "10");
        sale.findViewById(R.id.tv_submit).performClick();
        awaitToast("请选择支付方式");
        // Selects the card; without it the submit above was refused.
        card.performClick();
        sale.findViewById(R.id.tv_submit).performClick();
        password("123456");
        await(sale::isFinishing);
        awaitToast("出售单已发布");
        // 612.80 is 712.80 less the 100 CNB now held by the open sale order.
        assertEquals("612.80", seller.cnb());

        use(buyer);
        TransactionMainActivity main = Robolectric.buildActivity(TransactionMainActivity.class).setup().get();
        View order = row(market(main), 0);
        assertEquals("老王", text(order, R.id.tvCreator));
        assertEquals("数量100.00CNB", text(order, R.id.tvBalance));
        assertEquals("限额10.00~50.00CNB", text(order, R.id.tvBuyLimit));
        // The bank card was the only method offered, so only its icon shows in the row.
        assertTrue(shown(order, R.id.tvPaymentBankCard));
        assertFalse(shown(order, R.id.tvPaymentAli));
        order.findViewById(R.id.tvBuy).performClick();
        BuyCnyActivity buy = open(BuyCnyActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("¥10.00~¥50.00", text(buy, R.id.tvLimit));
        // Fills the amount with the order's maximum, 50.00.
        buy.findViewById(R.id.tvSetTotalLimit).performClick();
        assertEquals("50.00", text(buy, R.id.etCount));
        type(buy, R.id.etCount, "30");
        buy.findViewById(R.id.tv_submit).performClick();
        password("654321");
        await(buy::isFinishing);
        awaitToast("下单成功，请在15分钟内付款");
        JSONObject trade = buyer.call("/wuquan/orderApi/myTradeOrder").getJSONArray("rows").getJSONObject(0);
        assertEquals("30.00", trade.getString("balance"));
        assertEquals("待付款", trade.getString("statusText"));
        // The buyer's 30 CNB is not credited until the seller releases the trade, so the balance
        // stays at 0.00.
        assertEquals("0.00", buyer.cnb());
    }

    @Test
    public void aBuyBelowTheMinimumOrAboveTheMaximumIsRefused() {
        // Limits of 20 to 50, so 15 falls below and 60 above, while both pass the page's own
        // check.
        sell("100", "20", "50");
        use(buyer);
        TransactionMainActivity main = Robolectric.buildActivity(TransactionMainActivity.class).setup().get();
        row(market(main), 0).findViewById(R.id.tvBuy).performClick();
        BuyCnyActivity buy = open(BuyCnyActivity.class, shadowOf(main).getNextStartedActivity());
        // Remembered to prove that the refused amount of 5 opens no password dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        type(buy, R.id.etCount, "5");
        buy.findViewById(R.id.tv_submit).performClick();
        awaitToast("没有达到最小兑换限额");
        // The latest dialog is unchanged, so the amount of 5 was stopped before any password
        // prompt.
        assertEquals(before, ShadowDialog.getLatestDialog());
        // These amounts reach the password prompt and are refused afterwards, with the order's own
        // limits in the message.
        for (String[] c : new String[][]{{"15", "购买数量低于最小限额 20.00"}, {"60", "购买数量超过最大限额 50.00"}}) {
            type(buy, R.id.etCount, c[0]);
            buy.findViewById(R.id.tv_submit).performClick();
            password("654321");
            awaitToast(c[1]);
        }
        // The page stays open after each refusal, and the server records no trade for the buyer.
        assertFalse(buy.isFinishing());
        assertEquals(0, buyer.call("/wuquan/orderApi/myTradeOrder").getIntValue("total"));
    }

    @Test
    public void onesOwnOrderShowsItsDetailLinkAndNotBuy() {
        // Posted before use(seller) signs the app in; sell calls the server directly and needs no
        // app login.
        int order = sell("100", "10", "50");
        use(seller);
        TransactionMainActivity mine = Robolectric.buildActivity(TransactionMainActivity.class).setup().get();
        View row = row(market(mine), 0);
        // The owner's row marks the creator as the current user, hides the buy button and shows
        // the detail link instead.
        assertTrue(text(row, R.id.tvCreator).startsWith("(我)"));
        assertFalse(shown(row, R.id.tvBuy));
        assertTrue(shown(row, R.id.llSeeDetail));
        row.findViewById(R.id.llSeeDetail).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(CnSaleOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The link passes the sale order's id under orderId, the extra CnSaleOrderDetailActivity
        // is opened with elsewhere in these tests.
        assertEquals(order, detail.getIntExtra("orderId", 0));
        // The server also refuses a self-purchase, so the rule holds without the page.
        assertEquals("不能购买自己的出售单", seller.call("/wuquan/orderApi/buyCny", "id", order, "balance", "20", "password", "123456").getString("msg"));

        // The same order seen by another user: buy shown, detail link hidden.
        use(buyer);
        TransactionMainActivity theirs = Robolectric.buildActivity(TransactionMainActivity.class).setup().get();
        row = row(market(theirs), 0);
        assertTrue(shown(row, R.id.tvBuy));
        assertFalse(shown(row, R.id.llSeeDetail));
    }

    @Test
    public void cancellingMySaleOrderReturnsTheRest() {
        int order = sell("100", "10", "50");
        // 30 of the 100 go to an open trade, leaving 70.00 on the order for the cancel to return.
        int trade = buy(order, "30");
        use(seller);
        CnSaleOrderDetailActivity detail = Robolectric.buildActivity(CnSaleOrderDetailActivity.class,
                new Intent().putExtra("orderId", order)).setup().get();
        // Waits on the status because the detail loads after setup; the remaining fields are read
        // once it shows.
        await(() -> text(detail, R.id.tvStatus).equals("出售中"));
        assertEquals("70.00CNB", text(detail, R.id.tvBalance));
        assertEquals("10.00CNB", text(detail, R.id.tvMinBalance));
        assertEquals("15分钟", text(detail, R.id.tvTimeLimit));
        // Drops everything up to the last space in the method text, leaving the card number.
        assertEquals("6222020000000001", text(row(detail.findViewById(R.id.rcv_payment_method), 0), R.id.tv_content).replaceAll(".* ", ""));
        assertEquals("30.0CNB", text(row(detail.findViewById(R.id.rcv_transfer_order), 0), R.id.tvCreator));
        // Its own button: the trade rows above hold a tvCancel too.
        own(detail.getWindow().getDecorView(), R.id.tvCancel).performClick();
        confirm();
        awaitToast("已取消，退回 70.00 CNB");
        await(() -> text(detail, R.id.tvStatus).equals("已取消"));
        assertEquals("0.00CNB", text(detail, R.id.tvBalance));
        // 682.80 is 612.80 plus the 70.00 returned; the 30.00 held for the open trade is not
        // returned.
        assertEquals("682.80", seller.cnb());
        // A cancelled order leaves the market list empty for other users.
        assertEquals(0, buyer.call("/wuquan/orderApi/orderList").getIntValue("total"));
        // The open trade keeps its 30 CNB: it still completes.
        ok(buyer.call("/wuquan/orderApi/confirmPay", "id", trade, "payWayId", way));
        ok(seller.call("/wuquan/orderApi/confirmLoan", "id", trade));
        assertEquals("30.00", buyer.cnb());
        JSONObject bills = seller.call("/wuquan/walletApi/myBill");
        // The first two bill rows are the cancel, then the order's posting.
        assertEquals("CANCEL_CN_ORDER", bills.getJSONArray("rows").getJSONObject(0).getString("trxType"));
        assertEquals("ADD_CN_ORDER", bills.getJSONArray("rows").getJSONObject(1).getString("trxType"));
    }

    @Test
    public void theMarketKeepsItsListWhenTurnedLeftOrOffline() {
        sell("100", "10", "50");
        use(buyer);
        ActivityController<TransactionMainActivity> page = Robolectric.buildActivity(TransactionMainActivity.class).setup();
        // Baseline: the row is there before any recreate.
        row(market(page.get()), 0);
        // Turned: the pages come back from the saved state, and stay past ViewPager2's 10 s grace.
        page.recreate();
        // recreate replaces the activity, so page.get() is called again to reach the new instance.
        row(market(page.get()), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        row(market(page.get()), 0);
        // Left while the list loads: the server answers once the page is gone.
        ActivityController<TransactionMainActivity> left = Robolectric.buildActivity(TransactionMainActivity.class);
        // Only the list view's existence is awaited inside the block, so its load is still pending
        // when the page is destroyed.
        synchronized (server) {
            market(left.setup().get());
            left.pause().stop().destroy();
        }
        // A new page must still load the market after the late answer to the destroyed one.
        row(market(Robolectric.buildActivity(TransactionMainActivity.class).setup().get()), 0);
        // Offline: a failed refresh or load-more still closes its header or footer.
        SmartRefreshLayout list = page.get().findViewById(R.id.refreshLayout);
        // With the server down every call fails, so both pulls below end with a failure toast.
        server.stop();
        // None means the header or footer closed after the failed call instead of staying in its
        // refreshing or loading state.
        assertEquals(RefreshState.None, offline(list, list::autoRefresh));
        assertEquals(RefreshState.None, offline(list, list::autoLoadMore));
    }

    // ---- exchange ----

    @Test
    public void exchangeGoesBothWaysAtTheRateAndFee() {
        // 100 USDT to exchange; the buyer starts with no CNB.
        buyer.deposit("100");
        use(buyer);
        TransactionMainActivity main = Robolectric.buildActivity(TransactionMainActivity.class).setup().get();
        // Switches to the exchange tab, whose views appear only once its page is attached.
        main.findViewById(R.id.tvTitle2).performClick();
        await(() -> main.findViewById(R.id.tvRate) != null);
        assertEquals("参考汇率 1 USDT ≈ 7.20 CNB", text(main, R.id.tvRate));
        assertEquals("手续费 1.00%", text(main, R.id.tvFee));
        assertEquals("可用 100.00 USDT", text(main, R.id.tvAmount));
        type(main, R.id.etUsdtCount, "50");
        // The estimate is taken before the fee: 50 × 7.20 = 360, shown with six decimals. The
        // 1.00% fee then makes the credited amount 356.40.
        assertEquals("360.000000", text(main, R.id.etCnyCount));
        main.findViewById(R.id.tvSubmit).performClick();
        password("654321");
        awaitToast("兑换成功，到账 356.40 CNB");
        await(() -> text(main, R.id.tvAmount).equals("可用 50.00 USDT"));
        assertEquals("356.40", buyer.cnb());

        // Reverses the direction. The second of idling lets the switch finish before the labels
        // are read.
        main.findViewById(R.id.rlSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("参考汇率 1 CNB ≈ 0.1389 USDT", text(main, R.id.tvRate));
        assertEquals("可用 356.40 CNB", text(main, R.id.tvAmount));
        // After the switch, the USDT field is the computed one and the CNB field is typed into.
        assertFalse(main.findViewById(R.id.etUsdtCount).isEnabled());
        type(main, R.id.etCnyCount, "100");
        // 100 CNB at 0.1389 is 13.89 USDT before the fee; less 1% it is 13.7511, credited as
        // 13.75.
        assertEquals("13.890000", text(main, R.id.etUsdtCount));
        main.findViewById(R.id.tvSubmit).performClick();
        password("654321");
        awaitToast("兑换成功，到账 13.75 USDT");
        await(() -> text(main, R.id.tvAmount).equals("可用 256.40 CNB"));
        // 63.75 is the 50.00 left plus 13.75; CNB drops from 356.40 to 256.40.
        assertEquals("63.75", buyer.usdt());
        assertEquals("EXCHANGE", buyer.call("/wuquan/walletApi/myBill").getJSONArray("rows").getJSONObject(0).getString("trxType"));
    }

    @Test
    public void anExchangeBelowTheMinimumIsRefused() {
        buyer.deposit("100");
        use(buyer);
        TransactionMainActivity main = Robolectric.buildActivity(TransactionMainActivity.class).setup().get();
        main.findViewById(R.id.tvTitle2).performClick();
        await(() -> main.findViewById(R.id.etUsdtCount) != null);
        // The minimum, 10.00, is shown as the field's hint.
        assertEquals("10.00起", ((TextView) main.findViewById(R.id.etUsdtCount)).getHint().toString());
        // An empty amount is refused by the page before any password prompt.
        main.findViewById(R.id.tvSubmit).performClick();
        awaitToast("请输入正确的兑换数量");
        // 9.99 passes the page's check and is refused after the password, with the 10.00 minimum
        // in the message.
        type(main, R.id.etUsdtCount, "9.99");
        main.findViewById(R.id.tvSubmit).performClick();
        password("654321");
        awaitToast("没有达到最小兑换限额 10.00");
        // Both balances are unchanged by the refusals.
        assertEquals("100.00", buyer.usdt());
        assertEquals("0.00", buyer.cnb());
    }

    @Test
    public void anExchangeLeftMidSwitchAndMidCallStillLands() {
        buyer.deposit("100");
        use(buyer);
        ActivityController<TransactionMainActivity> page = Robolectric.buildActivity(TransactionMainActivity.class).setup();
        TransactionMainActivity main = page.get();
        main.findViewById(R.id.tvTitle2).performClick();
        await(() -> main.findViewById(R.id.etUsdtCount) != null);
        // 10 USDT at 7.20 less 1.00% credits 71.28 CNB, and the USDT balance ends at 90.00.
        type(main, R.id.etUsdtCount, "10");
        main.findViewById(R.id.tvSubmit).performClick();
        // The switch still turning and the server answering once the page is gone.
        synchronized (server) {
            // Entering the password sends the exchange while the lock is held. The switch and the
            // teardown then happen inside the same block.
            password("654321");
            main.findViewById(R.id.rlSwitch).performClick();
            page.pause().stop().destroy();
        }
        // The toast and the balance must still arrive although the page that sent the call is
        // gone.
        awaitToast("兑换成功，到账 71.28 CNB");
        assertEquals("90.00", buyer.usdt());
    }

    // ---- my trade orders and their detail ----

    @Test
    public void theBuyerConfirmsPaymentAndTheSellerReleases() {
        // One trade of 30 from a 100 order, made directly on the server before the app signs in.
        buy(sell("100", "10", "50"), "30");
        use(buyer);
        MyTransactionOrderListActivity list = Robolectric.buildActivity(MyTransactionOrderListActivity.class).setup().get();
        View row = row(list.findViewById(R.id.rcv), 0);
        // The row shows which side of the trade the viewer is on, and its state, here waiting for
        // payment.
        assertEquals("我购买的", text(row, R.id.tvBalance));
        assertEquals("待付款", text(row, R.id.tvTimeLimit));
        row.performClick();
        TransactionOrderDetailActivity paying = open(TransactionOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        await(() -> text(paying, R.id.tvPayStatus).equals("未付款"));
        assertEquals("确认付款", text(paying, R.id.tvConfirmPay));
        assertTrue(shown(paying.getWindow().getDecorView(), R.id.tvCancel));
        paying.findViewById(R.id.tvConfirmPay).performClick();
        // Confirming payment asks which of the seller's methods was used; tapping the first row,
        // the card, sends it.
        Dialog ways = ShadowDialog.getLatestDialog();
        row(ways.findViewById(R.id.rcv), 0).performClick();
        awaitToast("已确认付款，等待卖家放款");
        await(() -> text(paying, R.id.tvPayStatus).equals("已付款"));
        // After paying, the buyer has nothing left to press.
        assertFalse(shown(paying.getWindow().getDecorView(), R.id.tvConfirmPay));

        use(seller);
        list = Robolectric.buildActivity(MyTransactionOrderListActivity.class).setup().get();
        row = row(list.findViewById(R.id.rcv), 0);
        assertEquals("我出售的", text(row, R.id.tvBalance));
        assertEquals("待放款", text(row, R.id.tvTimeLimit));
        row.performClick();
        TransactionOrderDetailActivity releasing = open(TransactionOrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The seller sees the same button relabelled for release, and no cancel.
        await(() -> text(releasing, R.id.tvConfirmPay).equals("确认放款"));
        assertFalse(shown(releasing.getWindow().getDecorView(), R.id.tvCancel));
        releasing.findViewById(R.id.tvConfirmPay).performClick();
        awaitToast("放款成功");
        await(() -> text(releasing, R.id.tvStatus).equals("已完成"));
        // A completed trade hides the whole action bar.
        assertFalse(shown(releasing.getWindow().getDecorView(), R.id.llAction));
        assertEquals("30.00", buyer.cnb());
        // 612.80 is unchanged, because the 30 came out of the amount already held by the sale
        // order.
        assertEquals("612.80", seller.cnb());
        JSONObject bill = buyer.call("/wuquan/walletApi/myBill").getJSONArray("rows").getJSONObject(0);
        assertEquals("Buy_CN_ORDER", bill.getString("trxType"));
        assertEquals("30.00", bill.getString("amount"));
    }

    @Test
    public void onlyTheBuyerPaysOrCancelsAndOnlyTheSellerReleases() {
        int order = sell("100", "10", "50");
        int trade = buy(order, "30");
        use(seller);
        TransactionOrderDetailActivity sellers = Robolectric.buildActivity(TransactionOrderDetailActivity.class,
                new Intent().putExtra("orderId", trade)).setup().get();
        // The release label is set even though the button stays hidden until the buyer has paid.
        await(() -> text(sellers, R.id.tvConfirmPay).equals("确认放款"));
        assertFalse(shown(sellers.getWindow().getDecorView(), R.id.tvConfirmPay));
        assertFalse(shown(sellers.getWindow().getDecorView(), R.id.tvCancel));
        // The server refuses the seller's pay and cancel, and a release before payment, so these
        // rules hold without the page.
        assertEquals("无权操作该交易单", seller.call("/wuquan/orderApi/confirmPay", "id", trade, "payWayId", way).getString("msg"));
        assertEquals("无权操作该交易单", seller.call("/wuquan/orderApi/cancelTradeOrder", "id", trade).getString("msg"));
        assertEquals("买家尚未付款", seller.call("/wuquan/orderApi/confirmLoan", "id", trade).getString("msg"));
        // A third account that is neither party cannot even read the trade.
        WalletUser other = new WalletUser(server, "13900000093");
        assertEquals("无权操作该交易单", other.call("/wuquan/orderApi/tradeOrderDetail", "id", trade).getString("msg"));

        use(buyer);
        TransactionOrderDetailActivity buyers = Robolectric.buildActivity(TransactionOrderDetailActivity.class,
                new Intent().putExtra("orderId", trade)).setup().get();
        await(() -> text(buyers, R.id.tvPayStatus).equals("未付款"));
        buyers.findViewById(R.id.tvCancel).performClick();
        confirm();
        awaitToast("交易单已取消");
        await(() -> text(buyers, R.id.tvStatus).equals("已取消"));
        assertFalse(shown(buyers.getWindow().getDecorView(), R.id.llAction));
        // Cancelling the unpaid trade returns its 30 to the sale order, back to 100.00.
        assertEquals("100.00", buyer.call("/wuquan/orderApi/orderList").getJSONArray("rows").getJSONObject(0).getString("balance"));

        // A second trade, paid at once, to check what a paid trade refuses.
        trade = buy(order, "20");
        ok(buyer.call("/wuquan/orderApi/confirmPay", "id", trade, "payWayId", way));
        assertEquals("已付款的交易单不能取消", buyer.call("/wuquan/orderApi/cancelTradeOrder", "id", trade).getString("msg"));
        assertEquals("只有卖家可以放款", buyer.call("/wuquan/orderApi/confirmLoan", "id", order).getString("msg"));
    }
}
