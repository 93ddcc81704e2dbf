// Stand-in for TUIChat's PermissionHelper: under this host every asked permission is granted at once.
package com.tencent.qcloud.tuikit.tuichat.util;

public class PermissionHelper {
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Ignores type and never calls onDenied, unlike TUIChat's PermissionHelper, which asks the
     * user at run time and reports a refusal through onDenied.
     */
    public static void requestPermission(int type, PermissionCallback callback) {
        callback.onGranted();
    }
}
