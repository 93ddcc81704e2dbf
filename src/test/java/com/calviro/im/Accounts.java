/*
 * Builds logged-in users from BackendServer replies and reads settings back over HTTP, turning the
 * HTTP client's callbacks into a blocking wait.
 */
package com.calviro.im;

import static com.calviro.im.TestApp.await;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.database.entity.User;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** Test helpers: accounts registered on the backend stand-in and logged in as the app does. */
public final class Accounts {
    /**
     * A callback that ignores both outcomes, for IM calls whose result is not checked.
     */
    public static final V2TIMCallback NONE = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
        }
    };

    /** Registers phone (password abc123, server ID 28), logs it in for HTTP and the IM stand-in. */
    public static User login(BackendServer server, String phone) {
        TestApp.register(server, phone, "abc123", "28");
        // The data fields are copied under other names: accid becomes imId, token the IM
        // signature, access_token the HTTP token and appid the userId.
        JSONObject d = TestApp.post(server, null, "/wuquan/userApi/userLogin", "userName", phone, "password", "abc123", "serverId", "28",
                "validate", "captcha").getJSONObject("data");
        User u = new User();
        u.loginName = phone;
        u.serviceId = "28";
        u.imAppId = d.getIntValue("imAppid");
        u.imId = d.getString("accid");
        u.imUserSig = d.getString("token");
        u.httpToken = d.getString("access_token");
        u.userId = d.getString("appid");
        u.name = d.getString("nickName");
        // The HTTP token goes into ApiPreferences, and then the IM SDK is initialised, which must
        // come before its login.
        ApiPreferences.saveHttpToken(u.httpToken);
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), u.imAppId, null, null);
        V2TIMManager.getInstance().login(u.imId, u.imUserSig, NONE);
        return u;
    }

    /** The current account's settings as the server answers getUserInfo. */
    public static JSONObject settings() {
        // A one-slot array lets the anonymous callback hand its result back to this method.
        JSONObject[] out = new JSONObject[1];
        HttpClient.getCurrUserInfo(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData result) {
                // Serialising and reparsing turns whatever type getData returns into a JSONObject.
                out[0] = JSON.parseObject(JSON.toJSONString(result.getData()));
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                // A failure fills the slot too, under an error key, so the wait below ends either
                // way.
                out[0] = new JSONObject().fluentPut("error", errorMsg);
            }

            @Override
            public void onComplete() {
            }
        }, 1);
        await(() -> out[0] != null);
        return out[0];
    }
}
