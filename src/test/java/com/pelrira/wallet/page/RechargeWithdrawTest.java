/*
 * Drives the USDT recharge page, the USDT withdraw page and the cash-config withdraw page against
 * a local BackendServer, checking each toast and the balance the server reports afterwards. Every
 * test starts with a user whose pay password is 123456. Withdraw balances follow the 1.00 USDT fee
 * named in the toasts: for example, 50 deposited minus 20 withdrawn minus 1.00 leaves 29.00. The
 * cash-config page closes unless cash info is already stored, so those tests open MyWalletActivity
 * first to load it.
 */
package com.pelrira.wallet.page;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.awaitToast;
import static com.calviro.im.TestApp.text;
import static com.calviro.im.TestApp.type;
import static com.pelrira.wallet.WalletUser.enter;
import static com.pelrira.wallet.page.BillTest.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import com.calviro.im.TestApp;
import com.pelrira.wallet.R;
import com.pelrira.wallet.WalletUser;
import com.pelrira.wallet.common.WalletCache;
import com.pelrira.wallet.model.BalanceInfo2Bean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** USDT recharge, USDT withdraw, withdraw by the cash config. */
@RunWith(RobolectricTestRunner.class)
public class RechargeWithdrawTest {
    private BackendServer server;
    private WalletUser user;

    @Before
    public void setUp() {
        server = TestApp.server();
        // payReady sets the pay password that later steps enter as the correct one; 111111 is what
        // the tests use as a wrong one.
        user = new WalletUser(server, "13900000021").payReady("123456");
    }

    @After
    public void tearDown() {
        // Stopped after every test; setUp asks TestApp for the server again before the next.
        server.stop();
    }

    @Test
    public void rechargeShowsTheAddressAndCreditsAConfirmedDepositOncePerTenSeconds() {
        RechargeUSDTActivity page = Robolectric.buildActivity(RechargeUSDTActivity.class).setup().get();
        // The address arrives asynchronously, so the test waits for its leading T before copying
        // and saving.
        await(() -> text(page, R.id.tv_wallet_address).startsWith("T"));
        String address = text(page, R.id.tv_wallet_address);
        assertNotNull(((ImageView) page.findViewById(R.id.img_qr_code)).getDrawable());
        page.findViewById(R.id.tvCopyAddress).performClick();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clip.getPrimaryClip().getItemAt(0).getText().toString());
        page.findViewById(R.id.tvSaveQRPicture).performClick();
        awaitToast("已保存到相册");
        // The command credits the address the page shows, so the submit below reports a confirmed
        // 100 deposit.
        server.command("deposit " + address + " 100");
        page.findViewById(R.id.tv_submit).performClick();
        awaitToast("充值成功，到账 100.00 USDT");
        assertEquals("100.00", user.usdt());
        // A second deposit submitted straight after the first is refused with the too-fast toast,
        // and the balance stays at 100.00.
        server.command("deposit " + address + " 5");
        page.findViewById(R.id.tv_submit).performClick();
        awaitToast("操作太快了，歇一会吧！");
        assertEquals("100.00", user.usdt());
    }

    @Test
    public void copyWithoutTheRechargeInfoCopiesNothing() {
        // With the backend offline the recharge info never loads, so the address view stays empty
        // and copy must leave the clipboard empty.
        offline();
        RechargeUSDTActivity page = Robolectric.buildActivity(RechargeUSDTActivity.class).setup().get();
        // No dialog showing means the failed load has ended before copy is tapped.
        await(() -> TestApp.dialog() == null);
        page.findViewById(R.id.tvCopyAddress).performClick();
        assertFalse(((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertEquals("", text(page, R.id.tv_wallet_address));
    }

    /**
     * Returns the latest dialog, which is null when the page rejects the amount before asking for
     * the pay password.
     */
    private static Dialog payPassword(WithdrawUSDTActivity page, String count) {
        type(page, R.id.etCount, count);
        page.findViewById(R.id.tv_submit).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void usdtWithdrawChecksAmountBalanceAndPayPassword() {
        user.deposit("50");
        // The balance line is asserted right after setup without waiting, so it comes from
        // WalletCache.balanceInfo, filled here to match the 50 deposit.
        WalletCache.balanceInfo = new BalanceInfo2Bean();
        WalletCache.balanceInfo.setUsdtAmount(50);
        WithdrawUSDTActivity page = Robolectric.buildActivity(WithdrawUSDTActivity.class).setup().get();
        assertEquals("可以余额50.00USDT", text(page, R.id.tvBalance));
        type(page, R.id.etAddress, "TAddressOfAnotherWallet");
        // 0.5 is below the 1 USDT client minimum, so no pay-password dialog opens.
        assertNull(payPassword(page, "0.5"));
        awaitToast("提现金额不能少于1USDT");
        // 5 passes the client check but is refused against the 10.00 minimum after the password;
        // 60 then exceeds the 50 balance.
        enter(payPassword(page, "5"), "123456");
        awaitToast("提现数量不能少于 10.00 USDT");
        enter(payPassword(page, "60"), "123456");
        awaitToast("余额不足（含手续费 1.00 USDT）");
        enter(payPassword(page, "20"), "111111");
        awaitToast("支付密码错误");
        assertFalse(page.isFinishing());
        Dialog dialog = payPassword(page, "20");
        // Keys 1,2,3,4,5,5, then delete, then 6 spell 123456, checking that delete drops the last
        // digit before the sixth digit completes the password.
        for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_5, R.id.btn_del, R.id.btn_6}) {
            dialog.findViewById(id).performClick();
        }
        await(page::isFinishing);
        assertFalse(dialog.isShowing());
        // 50 minus 20 withdrawn minus the 1.00 fee.
        assertEquals("29.00", user.usdt());
    }

    @Test
    public void withdrawClosesWithoutCashInfoAndChecksTheAmountOnTheServer() {
        // With no cash info stored, the page closes at once with the wallet-data error.
        WithdrawActivity page = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertTrue(page.isFinishing());
        awaitToast("钱包数据错误");

        user.deposit("30");
        // Opening the wallet page loads and stores the cash info the withdraw page needs,
        // including the 10.0 minimum.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> text(wallet, R.id.tv_money).equals("30.0"));
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals("最小提现数 10.0USDT", text(withdraw, R.id.tvMinWithdraw));
        type(withdraw, R.id.ed_address, "TAddressOfAnotherWallet");
        type(withdraw, R.id.ed_money, "5");
        withdraw.findViewById(R.id.tv_submit).performClick();
        awaitToast("提现数量不能少于 10.00 USDT");
        // Set-all fills the whole 30 balance, and 30 plus the 1.00 fee is more than the balance.
        withdraw.findViewById(R.id.tv_set_all).performClick();
        withdraw.findViewById(R.id.tv_submit).performClick();
        awaitToast("余额不足（含手续费 1.00 USDT）");
        type(withdraw, R.id.ed_money, "12.5");
        withdraw.findViewById(R.id.tv_submit).performClick();
        await(withdraw::isFinishing);
        // 30 minus 12.5 minus the 1.00 fee.
        assertEquals("16.50", user.usdt());
    }

    @Test
    public void withdrawSendsTheAmountAsTyped() {
        user.deposit("2000000");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> text(wallet, R.id.tv_money).equals("2000000.0"));
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        type(withdraw, R.id.ed_address, "TAddressOfAnotherWallet");
        type(withdraw, R.id.ed_money, "1234567.89");
        withdraw.findViewById(R.id.tv_submit).performClick();
        await(withdraw::isFinishing);
        // 2000000 minus 1234567.89 is 765432.11, and the 1.00 fee leaves 765431.11, so the typed
        // amount reached the server with all its digits.
        assertEquals("765431.11", user.usdt());
    }
}
