/*
 * Exercises sending one-to-one red packets, group red packets and transfers in CNB, then claims
 * them the way the chat does, through HttpClient.grabRed and openRed, checking server messages,
 * balances and the detail page. setUp gives the sending user 712.80 CNB by depositing 100 USDT and
 * exchanging it, then logs in b and a, leaving a as the active session. Tests switch the acting
 * user with as, read balances from the server's users dump with cnb, and read what the server
 * recorded for each send with lastPacket. Balances are checked as worked sums, e.g. 712.80 minus a
 * 5.20 packet gives 707.60.
 */
package com.pelrira.wallet.page.red;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.awaitToast;
import static com.calviro.im.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calviro.im.Accounts;
import com.calviro.im.TestApp;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.database.entity.User;
import com.pelrira.wallet.R;
import com.pelrira.wallet.WalletUser;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import server.BackendServer;

/** One-to-one red packet, group red packet, red packet detail, transfer; claims as the chat makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class RedPacketTest {
    private BackendServer server;
    private WalletUser sender;
    private User a, b;

    @Before
    public void setUp() {
        server = TestApp.server();
        sender = new WalletUser(server, "13900000101").payReady("123456");
        sender.deposit("100");
        // call reaches the wallet API directly, moving the whole 100 USDT into CNB with the pay
        // password.
        sender.call("/wuquan/walletApi/exchangeBalance", "from", "USDT", "to", "CNY", "balance", "100", "password", "123456");
        b = Accounts.login(server, "13900000102");
        // a logs in last, so the pages and claims that follow act as a without calling as.
        a = Accounts.login(server, "13900000101");
        assertEquals("712.80", cnb(a));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String cnb(User u) {
        // (?s) lets .* cross lines; the pattern skips to accid equal to the user's IM id followed
        // by a space, so a longer id never matches, then keeps the first non-space run after CNB=.
        return server.command("users").replaceAll("(?s).*accid=" + u.imId + " .*?CNB=(\\S+).*", "$1");
    }

    private static void as(User u) {
        // Both the HTTP token and the IM login are switched, so HTTP claims and the chat pages act
        // as the same user.
        ApiPreferences.saveHttpToken(u.httpToken);
        V2TIMManager.getInstance().login(u.imId, u.imUserSig, Accounts.NONE);
    }

    private static <T extends Activity> T open(Class<T> page, String key, String value) {
        return Robolectric.buildActivity(page, new Intent().putExtra(key, value)).setup().get();
    }

    /** Types the amount, taps send and enters pwd in the pay password dialog if one opens. */
    private static void send(Activity page, String amount, String pwd) {
        ((TextView) page.findViewById(R.id.edit_amount)).setText(amount);
        // Clearing the last dialog first stops a pay dialog from an earlier send from being taken
        // for this one.
        ShadowDialog.reset();
        page.findViewById(R.id.btn_send).performClick();
        // A null pwd means the send is expected to stop at validation, before any pay dialog.
        if (pwd == null) return;
        // Waits for a dialog holding payPwdView specifically; setting six digits on it submits.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.payPwdView) != null);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.payPwdView)).setText(pwd);
    }

    private JSONObject lastPacket() {
        // Each recorded send is one JSON line, and the last is the newest. Sends refused for
        // balance are recorded too, which the tests use to check the amount as typed.
        String[] lines = server.command("packets").trim().split("\n");
        return JSON.parseObject(lines[lines.length - 1]);
    }

    /** The chat's claim (README): HttpClient.grabRed or openRed with the packetOrderNo; answers the server's message. */
    private static String claim(boolean open, String packetOrderNo) {
        // out holds the message from whichever callback runs, and the await below polls until it
        // is set.
        String[] out = new String[1];
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("packetOrderNo", packetOrderNo);
        HttpInterface<BaseResponseData> back = new HttpInterface<BaseResponseData>() {
            public void onSuccess(int tag, BaseResponseData response) { out[0] = response.getMsg(); }
            public void onFailure(int tag, String msg) { out[0] = msg; }
            public void onComplete() { }
        };
        // The tag 1 is ignored by both callbacks.
        if (open) HttpClient.openRed(bean, back, 1); else HttpClient.grabRed(bean, back, 1);
        await(() -> out[0] != null);
        return out[0];
    }

    private static RedDetailActivity detail(String packetOrderNo, int rows) {
        RedDetailActivity d = open(RedDetailActivity.class, "packetOrderNo", packetOrderNo);
        // The title fills when the detail loads; waiting for the row count as well ensures the
        // claim list has been bound.
        await(() -> !text(d, R.id.tvTitle).isEmpty() && ((RecyclerView) d.findViewById(R.id.rcv)).getChildCount() == rows);
        return d;
    }

    private static String row(RedDetailActivity d, int i, int id) {
        return ((TextView) ((RecyclerView) d.findViewById(R.id.rcv)).getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void oneToOnePacketGoesWholeToItsTargetOnceAndShowsInTheDetail() {
        SendRedPackageActivity page = open(SendRedPackageActivity.class, "targetId", b.imId);
        send(page, "", null);
        awaitToast("请输入红包金额");
        send(page, "0.00", null);
        awaitToast("红包金额不能少于0.01 CNB");
        // The insufficient-balance answer comes after the password, and the server still records
        // the packet with the full typed amount.
        send(page, "1234567.89", "123456");
        awaitToast("CNB余额不足");
        assertEquals("1234567.89", lastPacket().getString("packetAmount"));
        // 5.205 is cut to two decimals in the field, so 5.20 is shown and sent; the wrong password
        // then fails.
        send(page, "5.205", "111111");
        assertEquals("5.20", text(page, R.id.edit_amount));
        assertEquals("5.20", text(page, R.id.tv_show_amount));
        awaitToast("支付密码错误");
        send(page, "5.20", "123456");
        await(page::isFinishing);
        // 712.80 minus 5.20.
        assertEquals("707.60", cnb(a));
        String no = lastPacket().getString("packetOrderNo");

        // Before any claim the sender sees no rows, a waiting hint and no taken count.
        RedDetailActivity mine = detail(no, 0);
        assertEquals("用户" + a.userId + "发出的红包", text(mine, R.id.tvTitle));
        assertEquals("恭喜发财，大吉大利", text(mine, R.id.tvMessage));
        assertEquals("红包金额5.2CNB，等待对方领取", text(mine, R.id.tvTopHint));
        assertEquals(View.GONE, mine.findViewById(R.id.tvTakeCount).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tvBottomHint).getVisibility());

        // a is still the active user and the packet targets b, so the claim is refused.
        assertEquals("这不是发给你的红包", claim(false, no));
        as(b);
        assertEquals("领取成功，5.20 CNB", claim(false, no));
        // openRed after grabRed reports the packet already taken, so b is credited once.
        assertEquals("你已领取过该红包", claim(true, no));
        assertEquals("5.20", cnb(b));
        RedDetailActivity seen = detail(no, 1);
        // The taken count reads 5.2USDT while the row reads 5.2 CNB; both are asserted as the page
        // shows them.
        assertEquals("已领完1/1，共5.2USDT", text(seen, R.id.tvTakeCount));
        assertEquals("用户" + b.userId, row(seen, 0, R.id.tv_name));
        assertEquals("5.2 CNB", row(seen, 0, R.id.tv_money));
        assertEquals(View.GONE, seen.findViewById(R.id.tvTopHint).getVisibility());
    }

    @Test
    public void groupPacketSplitsOverItsCountOneShareEach() {
        // c and d log in after a, so as(a) switches back before sending.
        User c = Accounts.login(server, "13900000103"), d = Accounts.login(server, "13900000104");
        as(a);
        // The group holds a, b and c only; d stays outside to try a claim after all shares are
        // gone.
        V2TIMManager.putGroup("g1", null, a.imId, b.imId, c.imId);
        SendGroupRedPackageActivity page = open(SendGroupRedPackageActivity.class, "targetId", "g1");
        await(() -> text(page, R.id.tvGroupCount).equals("本群共3人"));
        send(page, "10", null);
        awaitToast("请输入红包个数");
        ((TextView) page.findViewById(R.id.edit_count)).setText("x");
        send(page, "10", null);
        awaitToast("请输入正确红包个数");
        ((TextView) page.findViewById(R.id.edit_count)).setText("3");
        // Typing 0 leaves 0. in the field, and the amount is then refused as below 0.01.
        send(page, "0", null);
        assertEquals("0.", text(page, R.id.edit_amount));
        awaitToast("红包金额不能少于0.01 CNB");
        send(page, "1234567.89", "123456");
        awaitToast("CNB余额不足");
        assertEquals("1234567.89", lastPacket().getString("packetAmount"));
        // 10.009 is cut to 10.00, and 712.80 minus 10.00 leaves 702.80.
        send(page, "10.009", "123456");
        await(page::isFinishing);
        assertEquals("702.80", cnb(a));
        String no = lastPacket().getString("packetOrderNo");

        BigDecimal sum = BigDecimal.ZERO;
        for (User u : new User[]{b, c, a}) {
            as(u);
            // c claims with openRed and the others with grabRed, so both paths take a share; the
            // sender a may claim from its own group packet.
            String msg = claim(u == c, no);
            assertTrue(msg, msg.startsWith("领取成功，"));
            // Each share is the digits and dot left in the message. BigDecimal equality also
            // compares scale, so the sum must come out as exactly 10.00.
            sum = sum.add(new BigDecimal(msg.replaceAll("[^0-9.]", "")));
            assertEquals("你已领取过该红包", claim(false, no));
        }
        assertEquals(new BigDecimal("10.00"), sum);
        as(d);
        assertEquals("红包已领完", claim(false, no));
        // Shares only move between a, b and c, so their balances still add up to the 712.80 start:
        // 702.80 plus the 10.00 shared out.
        assertEquals(new BigDecimal("712.80"), new BigDecimal(cnb(a)).add(new BigDecimal(cnb(b))).add(new BigDecimal(cnb(c))));

        RedDetailActivity seen = detail(no, 3);
        assertEquals("已领完3/3，共10.0USDT", text(seen, R.id.tvTakeCount));
        int lucky = 0;
        for (int i = 0; i < 3; i++) {
            // Rows appear in claim order b, c, a, and exactly one of them carries the lucky mark.
            assertEquals("用户" + new User[]{b, c, a}[i].userId, row(seen, i, R.id.tv_name));
            lucky += ((RecyclerView) seen.findViewById(R.id.rcv)).getChildAt(i).findViewById(R.id.tv_lucky).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, lucky);
    }

    @Test
    public void transferMovesCnbWithinTheBalanceAndBillsBothSides() {
        SendTransferActivity page = open(SendTransferActivity.class, "targetId", b.imId);
        send(page, "0.5", null);
        // 0.5 is below the 1 CNB transfer minimum, so no pay dialog opens, and the shown amount is
        // formatted as 0.50.
        assertNull(ShadowDialog.getLatestDialog());
        awaitToast("转账金额最低 1CNB");
        assertEquals("0.50", text(page, R.id.tv_show_amount));
        // 712.81 is one cent over a's 712.80.
        send(page, "712.81", "123456");
        awaitToast("CNB余额不足");
        send(page, "100", "111111");
        awaitToast("支付密码错误");
        assertFalse(page.isFinishing());
        send(page, "100", "123456");
        await(page::isFinishing);
        assertEquals("612.80", cnb(a));
        assertEquals("100.00", cnb(b));
        JSONObject bill = sender.call("/wuquan/walletApi/myBill", "trxType", "TRANSFER").getJSONArray("rows").getJSONObject(0);
        // The sender's newest TRANSFER bill must be a subtraction of 100.00 leaving a balance of
        // 612.80.
        assertEquals("SUB 100.00 612.80", bill.getString("fundDirection") + " " + bill.getString("amount") + " " + bill.getString("balance"));
    }
}
