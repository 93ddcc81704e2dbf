// Stand-in for TUICore's ToastUtil: a real Toast on the main thread with TUIConfig's application context.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUIConfig;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        show(TUIConfig.getAppContext(), message, Toast.LENGTH_SHORT);
    }

    public static void toastShortMessage(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(TUIConfig.getAppContext(), message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null) throw new IllegalStateException("TUIConfig.setAppContext was not called");
        Runnable r = () -> Toast.makeText(context.getApplicationContext(), message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
