/*
 * Checks three parts of the HTTP layer: how HttpClient routes response codes to success or
 * failure, how a rejected token is handled, and OkHttpDns lookups. recorder turns every callback
 * into a line in calls, so one list keeps both the order and the content of the results. answer()
 * waits for the list to grow, so each result lands before the next request is sent.
 */
package com.chen.apilibrary.http;

import static com.calviro.im.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.calviro.im.login.LoginActivity;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * onComplete records nothing, so calls holds exactly one line per success or failure.
     */
    private final HttpInterface recorder = new HttpInterface() {
        @Override
        public void onSuccess(int tag, BaseResponseData response) {
            calls.add("success " + tag + " " + response.getCode());
        }

        @Override
        public void onFailure(int tag, String msg) {
            calls.add("failure " + tag + " " + msg);
        }

        @Override
        public void onComplete() {
        }
    };

    private void answer(String code, int tag) {
        // Feeds a ready-made response through HttpClient.request as if it came from the server;
        // its msg "m" is what a failure line reports.
        HttpClient.request(Observable.just(new Gson().fromJson("{\"code\":\"" + code + "\",\"msg\":\"m\"}", BaseResponseData.class)), recorder, tag);
        int before = calls.size();
        await(() -> calls.size() > before);
    }

    @Test
    public void routesEachCodeByItsRequest() {
        // The same code ends differently by tag: -999 is a success for tag 10003 and a failure
        // otherwise, and -9998 is a success for tag 12138 and a failure otherwise. For example,
        // answer("-999", 1) records "failure 1 m".
        answer("200", 1);
        answer("-999", 10003);
        answer("-999", 1);
        answer("-9998", 12138);
        answer("-9998", 1);
        assertEquals(List.of("success 1 200", "success 10003 -999", "failure 1 m", "success 12138 -9998", "failure 1 m"), calls);
    }

    @Test
    public void anUnknownTokenClearsItAndReturnsToLogin() {
        BackendServer server = com.calviro.im.TestApp.server();
        // The server does not know this token, so the request for the user's info is refused.
        ApiPreferences.saveHttpToken("stale");
        HttpClient.getCurrUserInfo(recorder, 7);
        // Any callback will do as the end of the request; the checks that follow are on the token
        // and on the next started activity.
        await(() -> !calls.isEmpty());
        server.stop();
        assertEquals("", ApiPreferences.getHttpToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dnsAnswersFromTheHostTableElseFromTheSystem() throws Exception {
        // pdns.hosts is a host=address table. A name in the table is answered from it, and a
        // second lookup gives the same address. A name not in it, such as localhost, goes to the
        // system resolver and comes back as loopback.
        System.setProperty("pdns.hosts", "mock2.example=127.0.0.1");
        try {
            assertEquals("127.0.0.1", OkHttpDns.getInstance().lookup("mock2.example").get(0).getHostAddress());
            assertEquals("127.0.0.1", OkHttpDns.getInstance().lookup("mock2.example").get(0).getHostAddress());
            assertEquals(true, OkHttpDns.getInstance().lookup("localhost").get(0).isLoopbackAddress());
        } finally {
            // Clearing the property in finally keeps the table from reaching other tests in the
            // same JVM.
            System.clearProperty("pdns.hosts");
        }
    }
}
