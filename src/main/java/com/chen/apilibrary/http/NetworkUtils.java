/*
 * Times one blocking HTTP request and hands the delay in milliseconds to a callback, or -1 on any
 * failure; getColorByDelay then turns such a value into a hex color string.
 */
package com.chen.apilibrary.http;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkUtils {

    public static void getNetworkDelay(String url, NetworkUtilCallback callback) {

        try {

            System.out.println("NetworkUtils getNetworkDelay " + url);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            long start = System.nanoTime();

            // execute() blocks the calling thread until response headers arrive; the body is never
            // read, only closed.
            Response response = client.newCall(request).execute();

            long end = System.nanoTime();
            response.close();
            long duration = (end - start) / 1000000;

            System.out.println("Request delay time: " + duration + " ms");
            callback.getDelayDone(duration);

        } catch (Exception e) {
            e.printStackTrace();
            callback.getDelayDone(-1);
        }
    }

    public interface NetworkUtilCallback {
        public void getDelayDone(long delay);
    }

    public static String getColorByDelay(long time) {
        if (time < 0) {
            return "#CC3428";
        }
        // Example: 99 gets the second color, 100 the third, and -1 the first.
        if (time < 100) {
            return "#70C160";
        } else {
            return "#F0A05E";
        }


    }
}
