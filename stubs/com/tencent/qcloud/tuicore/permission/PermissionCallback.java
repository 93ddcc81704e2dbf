// Stand-in for TUICore's PermissionCallback.
package com.tencent.qcloud.tuicore.permission;

public abstract class PermissionCallback {
    public abstract void onGranted();
}
