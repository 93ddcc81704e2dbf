/*
 * Checks payment methods against a pay-ready account: adding a bank card and a code-image method
 * through AddPaymentMethodActivity, listing and deleting them in MyPaymentMethodListActivity, and
 * the pay-address mode of PaymentMethodAdapter. submit() tells a refused form from an accepted one
 * by whether a new dialog appeared. A valid form opens the pay-password dialog, while a refused
 * one only shows a toast. Navigation and pickers use the BillTest helpers.
 */
package com.pelrira.wallet.page;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.awaitToast;
import static com.pelrira.wallet.WalletUser.enter;
import static com.pelrira.wallet.page.BillTest.find;
import static com.pelrira.wallet.page.BillTest.start;
import static com.pelrira.wallet.page.BillTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.calviro.im.TestApp;
import com.pelrira.wallet.R;
import com.pelrira.wallet.WalletUser;
import com.pelrira.wallet.adapter.PaymentMethodAdapter;
import com.pelrira.wallet.model.MyPaymentMethodBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.BackendServer;

/** Payment methods: the list from the wallet, adding a bank card and a code-image method, deleting, saving a code. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodTest {
    private BackendServer server;
    private WalletUser user;

    @Before
    public void setUp() {
        server = TestApp.server();
        user = new WalletUser(server, "13900000082").payReady("123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each form field is a compound view, and its edInput child holds the value.
     */
    private static void text(Activity page, int form, String value) {
        ((TextView) page.findViewById(form).findViewById(R.id.edInput)).setText(value);
    }

    /** Submits the form; answers the pay-password dialog it opened, else null. */
    private static Dialog submit(Activity page) {
        // Compares the latest dialog before and after the tap. A refused form opens none, so the
        // same object comes back and the method returns null.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.tv_submit).performClick();
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    private static RecyclerView rows(Activity page) {
        // Idles the main looper first so that pending list updates are laid out before children
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return page.findViewById(R.id.rcv);
    }

    /**
     * A small valid PNG written to a temp file, used wherever a code image is uploaded.
     */
    private static File codeImage() throws Exception {
        File file = File.createTempFile("code", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void addABankCardAndAnAlipayCodeThenDeleteOneWithThePayPassword() throws Exception {
        ActivityController<MyPaymentMethodListActivity> list = start(Robolectric.buildActivity(MyWalletActivity2.class).setup().get(),
                R.id.llMyPaymentMethodList, MyPaymentMethodListActivity.class);
        // The add button is found by its label text, then its started intent is read.
        find(list.get().getWindow().getDecorView(), "添加").performClick();
        // The same intent starts both the bank-card form and the code-image form below.
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        // bank card: card number and bank are required, no code image
        AddPaymentMethodActivity card = Robolectric.buildActivity(AddPaymentMethodActivity.class, add).setup().get();
        // An empty form is refused on the first required field, the card number.
        assertNull(submit(card));
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        text(card, R.id.fivCardNumber, "6222020202020202");
        assertNull(submit(card));
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());
        // Opens the bank picker; pick() then taps the bank's row in the latest dialog.
        card.findViewById(R.id.fivBankName).findViewById(R.id.llSelect).performClick();
        pick("招商银行");
        text(card, R.id.fivBankNameSub, "深圳分行");
        // With every required field set, submit opens the pay-password dialog, and entering the
        // digits sends the form.
        enter(submit(card), "123456");
        awaitToast("添加成功");
        assertTrue(card.isFinishing());
        // Alipay: nickname, account and an uploaded code image
        AddPaymentMethodActivity ali = Robolectric.buildActivity(AddPaymentMethodActivity.class, add).setup().get();
        RecyclerView types = ali.findViewById(R.id.rcvPaymentMethod);
        // The second entry of the type list switches the form to the code-image method, whose
        // nickname hint changes to match.
        types.getChildAt(1).performClick();
        assertEquals("请输入支付宝昵称", ((TextView) ali.findViewById(R.id.fivNickName).findViewById(R.id.edInput)).getHint().toString());
        text(ali, R.id.fivNickName, "李四");
        text(ali, R.id.fivAccount, "lisi@alipay");
        assertNull(submit(ali));
        assertEquals("请先选择收款码", ShadowToast.getTextOfLatestToast());
        ali.findViewById(R.id.ivPhoto).performClick();
        // The photo tap asks the system for content; receiveResult hands back the temp file's URI
        // as if it had been picked.
        Intent album = shadowOf(ali).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(ali).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(codeImage())));
        Dialog[] pay = new Dialog[1];
        // Each poll taps submit again until the pay dialog opens, since the form refuses until it
        // has taken the picked image.
        await(() -> (pay[0] = submit(ali)) != null);
        enter(pay[0], "123456");
        awaitToast("添加成功");
        // The second listed method is the image one, and its url must point into the server's file
        // store.
        String url = user.call("/wuquan/paymentApi/myPaymentWay").getJSONArray("data").getJSONObject(1).getString("url");
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        // both listed on return; a delete asks for the pay password, a wrong one is refused
        list.pause().resume();
        await(() -> rows(list.get()).getChildCount() == 2);
        // The bank row shows the branch and then the card number.
        assertEquals("深圳分行 6222020202020202", ((TextView) rows(list.get()).getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("支付宝", ((TextView) rows(list.get()).getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        rows(list.get()).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("删除支付方式", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        // A wrong password is refused, the dialog closes and both rows remain.
        enter(ask, "654321");
        awaitToast("支付密码错误");
        assertFalse(ask.isShowing());
        assertEquals(2, rows(list.get()).getChildCount());
        // A second delete opens a new dialog, and the right password removes the bank card,
        // leaving the image method.
        rows(list.get()).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        enter(ShadowDialog.getLatestDialog(), "123456");
        awaitToast("删除成功");
        await(() -> rows(list.get()).getChildCount() == 1);
        assertEquals("支付宝", ((TextView) rows(list.get()).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void shownAsPayAddressesACodeImageSavesToTheAlbumAndABankCardNumberCopies() throws Exception {
        String[] url = new String[1];
        // The image is uploaded straight through HttpClient, and its url is then used in the type
        // 3 method added below, next to a type 1 bank card.
        HttpClient.uploadPayCode(codeImage(), new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData result) {
                url[0] = result.getUrl();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
            }

            @Override
            public void onComplete() {
            }
        }, 1);
        await(() -> url[0] != null);
        user.call("/wuquan/paymentApi/addPaymentWay", "type", "1", "accountNo", "6222", "bankName", "招商银行", "password", "123456");
        user.call("/wuquan/paymentApi/addPaymentWay", "type", "3", "accountNo", "wx1", "nickName", "李四", "url", url[0], "password", "123456");
        // A bare activity hosts the adapter; pay-address mode gives each row a save action that
        // depends on its type.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentMethodAdapter adapter = new PaymentMethodAdapter();
        adapter.setShowPayAddressMode(true);
        RecyclerView view = new RecyclerView(page);
        view.setLayoutManager(new LinearLayoutManager(page));
        view.setAdapter(adapter);
        page.setContentView(view);
        adapter.submitList(JSON.parseArray(user.call("/wuquan/paymentApi/myPaymentWay").getString("data"), MyPaymentMethodBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        TextView save = view.getChildAt(0).findViewById(R.id.tv_save);
        assertEquals("保存银行卡号", save.getText().toString());
        // On the bank row the save action copies the card number to the clipboard; on the image
        // row a long press saves the code image to the album.
        save.performClick();
        assertEquals("6222", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("长按图片保存到相册", ((TextView) view.getChildAt(1).findViewById(R.id.tv_save)).getText().toString());
        view.getChildAt(1).findViewById(R.id.iv_qr_code).performLongClick();
        awaitToast("已保存到相册");
    }
}
