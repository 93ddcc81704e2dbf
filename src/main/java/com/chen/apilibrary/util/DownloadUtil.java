/*
 * A singleton wraps one OkHttpClient and streams the body at a URL into a file named after the
 * URL's last path segment, posting each callback to the main looper. Only the latest Call is kept,
 * so cancel stops the most recent download, while an earlier one still running goes on reporting.
 * Any failure, whether a network error, a non-2xx status or an I/O error mid-copy, deletes the
 * partial file.
 */
package com.chen.apilibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file at a time into the app's external files folder + dir; the listener hears
 * progress, the file's path or the failure on the main thread. A cancelled download reports nothing.
 */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Overwritten by each download, so it refers only to the newest request.
     */
    private Call call;

    public static DownloadUtil get() {
        return INSTANCE;
    }

    public void download(Context context, String url, String dir, OnDownloadListener listener) {
        File folder = new File(context.getExternalFilesDir(null), dir);
        // The name is everything after the last slash, query string included.
        File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                file.delete();
                // The isCanceled check keeps a cancel from reaching onDownloadFailed, but the
                // partial file is removed either way.
                if (!call.isCanceled()) main.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when the server sends no length, so listeners must allow
                    // for an unknown total.
                    long total = body.contentLength(), current = 0;
                    // The folder is created only after a successful status, so a failed request
                    // creates no new folder.
                    folder.mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            // done copies the running count into a final local, because the lambda
                            // runs later on the main thread while current keeps growing.
                            long done = current += n;
                            main.post(() -> listener.onDownloading(done, total));
                        }
                    }
                    main.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Reusing onFailure sends both status and copy errors through the same delete
                    // and cancel check.
                    onFailure(call, e);
                }
            }
        });
    }

    public void cancel() {
        if (call != null) call.cancel();
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(long current, long total);

        void onDownloadFailed();
    }
}
