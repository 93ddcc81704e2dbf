/*
 * Builds one shared Retrofit service over one OkHttpClient on first use and returns it to every
 * caller. getRetrofit fixes the base URL when it creates the service. The client's first
 * interceptor then rewrites every request's URL to the current ServerUrlPreferences.getUrlFast()
 * value and adds authorization headers when a token is stored. As a result, switching servers or
 * logging in takes effect without rebuilding anything. Responses are parsed with Gson and returned
 * as RxJava2 types.
 */
package com.chen.apilibrary.http;

import android.text.TextUtils;

import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.config.preference.ServerUrlPreferences;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpServiceManager {

    /**
     * Set lazily together with retrofitInterface inside the synchronized getRetrofit; nothing in
     * this class resets them afterwards.
     */
    private static Retrofit retrofit = null;
    private static OkHttpClient client = null;
    private static RetrofitInterface retrofitInterface = null;
    /**
     * Seconds, applied separately to connect, read and write, so one slow call can take longer
     * than 60 s in total.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Synchronized on the class, so concurrent first calls build only one Retrofit.
     * initOkHttpClient is reached only from here and so runs under the same lock.
     */
    public synchronized static RetrofitInterface getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ServerUrlPreferences.getUrlFast())
                    .client(initOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitInterface = retrofit.create(RetrofitInterface.class);
        }
        return retrofitInterface;
    }

    private static OkHttpClient initOkHttpClient() {
        if (client == null) {
            try {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                // Level NONE makes this interceptor log nothing. It is added after the rewriting
                // interceptor, so a higher level would show the rewritten URL and headers.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                client = new OkHttpClient.Builder()
                        .dns(OkHttpDns.getInstance())
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public okhttp3.Response intercept(Chain chain) throws IOException {
                                // This interceptor was added first, so it sees each request as
                                // Retrofit built it, before the logging interceptor.
                                Request originalRequest = chain.request();
                                Response response;
                                //以当前服务器地址重建请求URL
                                String url = ServerUrlPreferences.getUrlFast();

                                List<String> domains = originalRequest.headers("domain");
                                if (domains.size() > 0) {
                                    if (domains.get(0).equals("balance")) {

                                    } else if (domains.get(0).equals("wallet")) {

                                    }
                                }
                                // The original scheme and host are dropped. The encoded path is
                                // appended to the current server URL, followed by '?' and the
                                // encoded query only when the query is non-empty, so a request
                                // without a query gets no trailing '?'.
                                String path = originalRequest.url().encodedPath();
                                String query = originalRequest.url().encodedQuery();
                                url += path;
                                if (!TextUtils.isEmpty(query)) {
                                    url += ("?" + query);
                                }
                                // The headers are added only when a token is stored. addHeader
                                // appends rather than replaces, and the method and body are
                                // carried over unchanged.
                                if (ApiPreferences.getHttpToken() != null) {
                                    Request request = originalRequest.newBuilder()
                                            .addHeader("Authorization", ApiPreferences.getHttpToken())
                                            .addHeader("App-Authorization", "APP_AUTHORIZATION_PLACEHOLDER")
                                            .method(originalRequest.method(), originalRequest.body())
                                            .url(url)
                                            .build();
                                    response = chain.proceed(request);
                                } else {
                                    Request request = originalRequest.newBuilder()
                                            .method(originalRequest.method(), originalRequest.body())
                                            .url(url)
                                            .build();
                                    response = chain.proceed(request);
                                }
                                return response;
                            }
                        })
                        .addInterceptor(loggingInterceptor)
                        .build();
            } catch (Exception e) {
                // Wrapping the checked exception lets getRetrofit propagate it unchecked. client
                // and retrofit then stay null, so the next getRetrofit call tries the build again.
                throw new RuntimeException(e);
            }
        }
        return client;
    }


}
