/*
 * Tests what MainActivity starts after login. It covers the version check against the server, the
 * upgrade dialog and its download, DownloadUtil's listener calls, and the device-lock hint after a
 * new login. setUp starts a server as the selected line and logs an account in. Each test sets the
 * server's answer with a command before building the activity, then awaits the dialog or the
 * stored result.
 */
package com.calviro.im.main;

import static com.calviro.im.TestApp.await;
import static com.calviro.im.TestApp.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.calviro.im.Accounts;
import com.calviro.im.DemoApplication;
import com.calviro.im.R;
import com.calviro.im.TestApp;
import com.calviro.im.widget.DeviceBindHIintDialog;
import com.calviro.im.widget.UpgradeDialog;
import com.chen.apilibrary.contact.CommonPreferences;
import com.chen.apilibrary.util.DownloadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** What the main page starts: the version check with its upgrade download, and the device-lock hint. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.server();
        Accounts.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noUpgradeDialogForTheSameVersion() {
        // The server reports version code 2025091101. The check result is stored but no dialog
        // follows, so the app treats this code as not newer.
        server.command("version 2025091101 1.0.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> CommonPreferences.getLastCheckVersion() != null);
        assertEquals(2025091101, CommonPreferences.getLastCheckVersion().versionCode);
        assertNull(dialog());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        // A higher version code with a description makes the check offer an upgrade that shows
        // that description.
        server.command("version 2025091102 2.0.0 修复若干问题");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> dialog() instanceof UpgradeDialog);
        assertEquals("修复若干问题", ((TextView) dialog().findViewById(R.id.description)).getText().toString());
        dialog().findViewById(R.id.btn_upload).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成："));
        // The toast text after its five-character prefix is the saved path. The file there must
        // hold 256 × 1024 = 262144 bytes.
        assertEquals(256 * 1024, new File(ShadowToast.getTextOfLatestToast().substring(5)).length());
        assertNull(dialog());
    }

    @Test
    public void downloadReportsProgressAndFailure() {
        List<String> heard = new ArrayList<>();
        DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                heard.add("done");
            }

            @Override
            public void onDownloading(long current, long total) {
                heard.add(current + "/" + total);
            }

            @Override
            public void onDownloadFailed() {
                heard.add("failed");
            }
        };
        String url = server.url() + "/download/app-1.0.0.apk";
        DownloadUtil.get().download(RuntimeEnvironment.getApplication(), url, "/calviroIm", listener);
        await(() -> heard.contains("done"));
        // Progress is reported before success. The entry just before done must read 262144/262144,
        // and more than two entries means at least one more report came before it.
        assertTrue(heard.size() > 2);
        assertEquals("262144/262144", heard.get(heard.size() - 2));
        heard.clear();
        // Port 1 has no server, so the connection fails and onDownloadFailed must fire without
        // onDownloadSuccess.
        DownloadUtil.get().download(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/app.apk", "/calviroIm", listener);
        await(() -> heard.contains("failed"));
        assertFalse(heard.contains("done"));
    }

    @Test
    public void aNewLoginWithTheDeviceLockOffGetsTheHintWhichTurnsItOn() {
        // Flags the session as a new login, which leads the main page to show the device-lock
        // hint.
        DemoApplication.instance().isNewLogin = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> dialog() instanceof DeviceBindHIintDialog);
        dialog().findViewById(R.id.btn_ok).performClick();
        await(() -> dialog() == null);
        // Confirming the hint turns the lock on, so Accounts.settings() must then report
        // deviceStatus 1.
        assertEquals("1", Accounts.settings().getString("deviceStatus"));
    }
}
