package com.calviro.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Test helpers: the backend stand-in as the app's line, and waits for the app's async work. */
public final class TestApp {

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
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a phone account on the server directly, as another device would. */
    public static void register(BackendServer server, String phone, String password, String serverId) {
        post(server, "/wuquan/userApi/getCode", JSON.toJSONString(new JSONObject().fluentPut("number", phone).fluentPut("type", "1")));
        post(server, "/wuquan/userApi/userRegister", new JSONObject().fluentPut("type", "1").fluentPut("userName", phone)
                .fluentPut("password", password).fluentPut("serverId", serverId).fluentPut("code", server.lastCode(phone)).toJSONString());
    }

    public static JSONObject post(BackendServer server, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
