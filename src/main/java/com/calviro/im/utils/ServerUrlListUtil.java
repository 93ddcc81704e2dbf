/*
 * Each public method starts a new thread that calls fetchList, which tries the fast URLs from a
 * given index and stores the first non-empty list as the default lines. getUrlListAndGetFastUrl
 * then measures every default and saved line, stores the quickest and posts "refresh_server_url".
 * State is shared only through ServerUrlPreferences.
 */
package com.calviro.im.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.MessageEvent;
import com.chen.apilibrary.bean.ServerUrlBean;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;
import com.chen.apilibrary.contact.URLConstant;
import com.chen.apilibrary.http.NetworkUtils;
import com.chen.apilibrary.http.OkHttpDns;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the server lines from the fast URLs (URLConstant.FAST_URL_LIST, the next link when one
 * fails) and picks the quickest. The list answers as {"code":"200","data":[ServerUrlBean...]}.
 * The work runs off the main thread and its callbacks arrive there too.
 */
public class ServerUrlListUtil {

    public interface ServerUrlListListener {
        void onGetListDone();
    }

    public interface ServerFastUrlListener {
        void getFastUrlDone(ServerUrlBean serverFastUrl);
    }

    /**
     * Refreshes the default lines; the line view hears "refresh_server_url" when they are stored.
     */
    public static void startGetServerList() {
        getUrlListByLink(0, () -> EventBus.getDefault().post(new MessageEvent("refresh_server_url")));
    }

    /**
     * onGetListDone follows once a list is stored, or once every link from index on failed.
     */
    public static void getUrlListByLink(int index, ServerUrlListListener listener) {
        // Each call starts its own thread, so two calls can fetch and store at once.
        new Thread(() -> {
            fetchList(index);
            listener.onGetListDone();
        }).start();
    }

    /**
     * Fetches the lines, measures each, selects the quickest that answers and reports it; null
     * when none answers.
     */
    public static void getUrlListAndGetFastUrl(ServerFastUrlListener listener) {
        new Thread(() -> {
            fetchList(0);
            // Default lines are measured first; on equal delays the earlier line wins, since only
            // a strictly smaller delay replaces the best.
            List<ServerUrlBean> lines = new ArrayList<>(ServerUrlPreferences.getCurrDefaultServerUrlList());
            lines.addAll(ServerUrlPreferences.getServerUrlList());
            ServerUrlBean fastest = null;
            long best = Long.MAX_VALUE;
            for (ServerUrlBean line : lines) {
                // A one-element array lets the lambda store the delay, which is read right after
                // the call returns.
                long[] delay = new long[1];
                NetworkUtils.getNetworkDelay(line.url, d -> delay[0] = d);
                // Negative delays are skipped. Example: delays 120, -1 and 80 select the third
                // line, with best 80.
                if (delay[0] >= 0 && delay[0] < best) {
                    best = delay[0];
                    fastest = line;
                }
            }
            if (fastest != null) {
                // The selection is stored before the event, so listeners read the new line.
                ServerUrlPreferences.serverUrlSelected(fastest);
                EventBus.getDefault().post(new MessageEvent("refresh_server_url"));
            }
            // Called even when fastest is null.
            listener.getFastUrlDone(fastest);
        }).start();
    }

    private static void fetchList(int index) {
        // Connect and read each time out after 5 seconds, so a dead link does not hold up the next
        // one for long.
        OkHttpClient client = new OkHttpClient.Builder().dns(OkHttpDns.getInstance())
                .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
        // Starting at index skips earlier links: getUrlListByLink(1, ...) never tries the first.
        for (int i = index; i < URLConstant.FAST_URL_LIST.size(); i++) {
            try (Response response = client.newCall(new Request.Builder().url(URLConstant.FAST_URL_LIST.get(i)).build()).execute()) {
                // A missing "data" key, an error body or bad JSON throws or yields null or empty,
                // and the loop moves on to the next link.
                List<ServerUrlBean> list = JSON.parseArray(JSONObject.parseObject(response.body().string()).getString("data"), ServerUrlBean.class);
                if (list != null && !list.isEmpty()) {
                    // Lines from this list are flagged as defaults before they replace the stored
                    // default list.
                    list.forEach(line -> line.isDefault = true);
                    ServerUrlPreferences.saveCurrDefaultServerUrlList(list);
                    ServerUrlPreferences.saveGetUrlListLastTime(System.currentTimeMillis());
                    // The first link that yields lines ends the loop; if none does, nothing is
                    // stored.
                    return;
                }
            } catch (Exception e) {
                DemoLog.i("ServerUrlListUtil", URLConstant.FAST_URL_LIST.get(i) + ": " + e);
            }
        }
    }
}
