// Stand-in for TUICore's PermissionRequester: under this host every asked permission is granted at once.
package com.tencent.qcloud.tuicore.permission;

public class PermissionRequester {
    private PermissionCallback callback;

    public static PermissionRequester newInstance(String... permissions) {
        return new PermissionRequester();
    }

    /**
     * These texts are dropped, where the library shows them in its permission prompt.
     */
    public PermissionRequester title(String title) {
        return this;
    }

    public PermissionRequester description(String description) {
        return this;
    }

    public PermissionRequester settingsTip(String settingsTip) {
        return this;
    }

    public PermissionRequester callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        if (callback != null) callback.onGranted();
    }
}
