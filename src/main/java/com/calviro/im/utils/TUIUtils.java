/*
 * Helpers for the TUI kit: a default login config, and launching one of this app's Activities by
 * simple class name.
 */
package com.calviro.im.utils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calviro.im.DemoApplication;
import com.tencent.qcloud.tuicore.TUILoginConfig;

public class TUIUtils {

    public static TUILoginConfig getLoginConfig() {
        return new TUILoginConfig();
    }

    /**
     * Opens the app's own Activity of that simple name, as a new task, with the bundle as extras.
     */
    public static void startActivity(String activityName, Bundle param) {
        DemoApplication app = DemoApplication.instance();
        try {
            // Scans the Activities this app's package declares, in the order the package manager
            // lists them.
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                // Matching "." plus the name avoids partial names: "MainActivity" matches a class
                // ending in ".MainActivity" but not one named XMainActivity. The first match wins;
                // with none, nothing opens.
                if (info.name.endsWith("." + activityName)) {
                    // NEW_TASK is required because the start comes from the Application context
                    // rather than an Activity.
                    Intent intent = new Intent().setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (param != null) {
                        intent.putExtras(param);
                    }
                    app.startActivity(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            DemoLog.e("TUIUtils", e.toString());
        }
    }
}
