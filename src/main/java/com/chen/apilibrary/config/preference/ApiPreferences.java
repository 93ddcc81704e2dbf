/*
 * Static accessors over Hawk storage, with one constant key per value, so values persist across
 * launches once Hawk has been initialised. Getters return whatever Hawk holds for the key.
 */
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

    /**
     * Written here only; this class never reads the value back.
     */
    public static void saveCustomUserId(String userId) {
        Hawk.put(KEY_CUSTOM_USER_ID, userId);
    }

    private static final String KEY_CASH_INFO = "KEY_CASH_INFO";

    public static void saveCashInfo(String cashInfo) {
        Hawk.put(KEY_CASH_INFO, cashInfo);
    }

    public static String getCashInfo() {
        return Hawk.get(KEY_CASH_INFO);
    }

    private static final String KEY_QUERY_TRANSACTIONS_TIME = "KEY_QUERY_TRANSACTIONS_TIME";

    public static void saveQueryTransactionsTime(long time) {
        Hawk.put(KEY_QUERY_TRANSACTIONS_TIME, time);
    }

    public static long getQueryTransactionsTime() {
        // The 0L default is returned until a time has been saved. Its Long type keeps the unboxing
        // to long from meeting null.
        return Hawk.get(KEY_QUERY_TRANSACTIONS_TIME, 0L);
    }
}
