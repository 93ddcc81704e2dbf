/*
 * Covers the server id screens reached from the login form: the select list, the add/edit screen,
 * and picking an id into the form. It also covers filling an id from a QR image chosen in the
 * scanner's album. Screens are chained by hand: each click's started intent is taken with next()
 * and built into a new activity, and list changes appear after a pause/resume. The title bar's
 * right group toggles the list between pick mode, where it starts, and edit mode.
 */
package com.calviro.im.login.serverid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calviro.im.R;
import com.calviro.im.login.LoginActivity;
import com.chen.apilibrary.bean.ServerIdBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.chen.apilibrary.contact.CommonPreferences;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ServerIdTest {

    @Test
    public void serverIdsAreAddedEditedAndDeletedByIdThenPickedIntoTheLoginForm() {
        // Marking the app as already opened keeps LoginActivity from running the first-open line
        // choice that ServerUrlTest exercises.
        CommonPreferences.saveAppFirstOpen(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.scan).performClick();
        ActivityController<ServerIdSelectActivity> select = next(ServerIdSelectActivity.class);
        select.get().findViewById(R.id.btn_add).performClick();
        save(next(ServerIdAddActivity.class).get(), "66", "新服");
        // The list is expected to reload from preferences on resume, so pause/resume shows the
        // entry just saved.
        select.pause().resume();
        List<ServerIdBean> ids = ServerUrlPreferences.getServerIdList();
        // The new entry follows the preset ones at index 3. Its generated id is kept so it can be
        // found after the edits, because the serverId changes.
        String added = ids.get(3).id;
        assertEquals("66", ids.get(3).serverId);

        ((TitleBarLayout) select.get().findViewById(R.id.demo_select_title_bar)).getRightGroup().performClick();
        // In edit mode a row click opens ServerIdAddActivity for that entry. Row 3 is changed to
        // 77 with a new name, and row 1 is deleted.
        row(select.get(), 3).performClick();
        save(next(ServerIdAddActivity.class).get(), "77", "改名");
        row(select.get(), 1).performClick();
        next(ServerIdAddActivity.class).get().findViewById(R.id.btn_delete).performClick();
        select.pause().resume();
        ids = ServerUrlPreferences.getServerIdList();
        // The ids show the effect of each action: the entry at index 1 is gone, and the edited
        // entry kept its id while taking the new serverId and name.
        assertEquals(List.of("1", "3", added), ids.stream().map(b -> b.id).collect(Collectors.toList()));
        assertEquals("77", ids.get(2).serverId);
        assertEquals("改名", ids.get(2).serverName);

        ((TitleBarLayout) select.get().findViewById(R.id.demo_select_title_bar)).getRightGroup().performClick();
        // The second toggle returns the list to pick mode. There, a row click finishes the list
        // and writes that entry's serverId into the login form.
        row(select.get(), 2).performClick();
        assertTrue(select.get().isFinishing());
        assertEquals("77", ((TextView) login.findViewById(R.id.edit_login_service_id)).getText().toString());
    }

    @Test
    public void aRecreatedListStillPicksIntoTheLoginForm() {
        CommonPreferences.saveAppFirstOpen(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.scan).performClick();
        // recreate() rebuilds the list as after a configuration change, and a pick must still
        // reach the login form that started it.
        ActivityController<ServerIdSelectActivity> select = next(ServerIdSelectActivity.class).recreate();
        row(select.get(), 1).performClick();
        assertTrue(select.get().isFinishing());
        // The test expects 18 as the serverId of the preset entry at row 1.
        assertEquals("18", ((TextView) login.findViewById(R.id.edit_login_service_id)).getText().toString());
    }

    @Test
    public void anAlbumQrImageFillsTheServerIdAndABlankOneIsRefused() throws Exception {
        ServerIdAddActivity add = Robolectric.buildActivity(ServerIdAddActivity.class).setup().get();
        add.findViewById(R.id.tv_scan).performClick();
        ShadowActivity.IntentForResult scanIntent = shadowOf(add).getNextStartedActivityForResult();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent.intent).setup().get();

        // An all-white 200×200 image holds no code, so the scanner shows a toast and stays open.
        pick(scan, image(new BitMatrix(200, 200)));
        assertEquals("识别失败，请试试其它二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        // A QR code encoding 28 is decoded, and the scanner finishes with that as its result.
        pick(scan, image(new QRCodeWriter().encode("28", BarcodeFormat.QR_CODE, 200, 200)));
        assertTrue(scan.isFinishing());
        // The two activities were built separately, so the scanner's result code and intent are
        // handed to the add screen by hand.
        shadowOf(add).receiveResult(scanIntent.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("28", ((EditText) add.findViewById(R.id.edit_service_id)).getText().toString());
    }

    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Reads the shared queue of started intents, so it does not matter which activity started
        // the screen. The assert fails on any other target.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void save(ServerIdAddActivity add, String id, String name) {
        ((EditText) add.findViewById(R.id.edit_service_id)).setText(id);
        ((EditText) add.findViewById(R.id.edit_service_name)).setText(name);
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());
    }

    private static View row(Activity activity, int index) {
        // Idling first lets the RecyclerView lay out rows changed by the last action.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    private static void pick(ScanActivity scan, File image) {
        ((TitleBarLayout) scan.findViewById(R.id.title_bar)).getRightTitle().performClick();
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        // Answers the album request with the file's Uri, as if the user had chosen that image.
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private static File image(BitMatrix code) throws Exception {
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < code.getWidth(); x++) {
            // Set modules become black (0) and the rest white (0xffffff), one pixel per module, so
            // a 200×200 matrix gives a 200×200 image.
            for (int y = 0; y < code.getHeight(); y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        }
        File file = File.createTempFile("album", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
