/*
 * Shared helpers for the Robolectric tests. server() starts a BackendServer and saves it as the
 * selected line, so the app's requests reach it. await and awaitToast pump the main looper while
 * background work finishes. dialog, text and type read and fill views. register and post call the
 * server over a plain HttpURLConnection, outside the app, to set up accounts or check answers.
 * Callers start the server in @Before and must stop it in @After.
 */
package com.calviro.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Test helpers: the backend stand-in as the app's line, and waits for the app's async work. */
public final class TestApp {

    /**
     * Port 0 lets the server take a free port. Its url() is then saved as the selected line, which
     * must happen before an activity is built so that the app's requests go to this server.
     */
    public static BackendServer server() {
        BackendServer server = BackendServer.start(0);
        ServerUrlBean line = new ServerUrlBean();
        line.id = "local";
        line.name = "本机";
        line.url = server.url();
        ServerUrlPreferences.serverUrlSelected(line);
        return server;
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        // The deadline uses wall-clock time because the awaited work runs on real threads. The
        // condition is checked before each idle, so a condition that already holds returns at once
        // without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the main-looper callbacks those threads have posted, and the 20 ms sleep
            // gives them time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app's latest toast to read text. */
    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dialog on top, or null when none is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none, so callers can await dialog() == null after a
        // button closes it.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Registers a phone account on the server directly, as another device would. */
    public static void register(BackendServer server, String phone, String password, String serverId) {
        // The code sent here is read back through lastCode, so the registration passes the code
        // check the way a real device would.
        post(server, null, "/wuquan/userApi/getCode", "number", phone, "type", "1");
        post(server, null, "/wuquan/userApi/userRegister", "type", "1", "userName", phone, "password", password,
                "serverId", serverId, "code", server.lastCode(phone), "validate", "captcha");
    }

    /** Posts the key-value pairs as JSON to path, as the holder of token (null: nobody); answers the server's JSON. */
    public static JSONObject post(BackendServer server, String token, String path, Object... kv) {
        JSONObject body = new JSONObject();
        // kv alternates key and value. An odd count throws ArrayIndexOutOfBoundsException on the
        // missing value, before any request is made.
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Authorization", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an HTTP error status, and the catch turns that into an
            // AssertionError, as it does for any connection failure.
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
