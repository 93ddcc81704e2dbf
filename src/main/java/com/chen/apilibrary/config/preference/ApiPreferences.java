package com.chen.apilibrary.config.preference;

import com.orhanobut.hawk.Hawk;

public class ApiPreferences {
    private static final String KEY_HTTP_TOKEN = "KEY_HTTP_TOKEN";

    public static void saveHttpToken(String token) {
        Hawk.put(KEY_HTTP_TOKEN, token);
    }

    public static String getHttpToken() {
        return Hawk.get(KEY_HTTP_TOKEN);
    }

    private static final String KEY_CUSTOM_USER_ID = "KEY_CUSTOM_USER_ID";

    public static void saveCustomUserId(String userId) {
        Hawk.put(KEY_CUSTOM_USER_ID, userId);
    }
}
