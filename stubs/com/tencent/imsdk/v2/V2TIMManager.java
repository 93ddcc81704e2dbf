// Stand-in for the Tencent IM SDK's V2TIMManager: login state, profiles and groups in memory for this process.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    static final int ERR_NOT_INITIALIZED = 1, ERR_INVALID_PARAM = 2, ERR_NOT_LOGGED_IN = 3;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private final List<V2TIMSDKListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final Map<String, V2TIMGroupInfo> groups = new HashMap<>();
    private V2TIMSDKListener initListener;
    private int sdkAppId;
    volatile String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** For tests and the console: creates or replaces a group with these members and custom info. */
    public static void putGroup(String groupID, Map<String, byte[]> customInfo, String... memberIDs) {
        V2TIMGroupInfo g = new V2TIMGroupInfo();
        if (customInfo != null) g.customInfo.putAll(customInfo);
        g.memberCount = memberIDs.length;
        synchronized (INSTANCE) {
            INSTANCE.groups.put(groupID, g);
        }
    }

    /** Fails (false) for an app id that is not positive. */
    public synchronized boolean initSDK(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppId <= 0) return false;
        this.sdkAppId = sdkAppId;
        if (initListener != null) listeners.remove(initListener);
        initListener = listener;
        if (listener != null) {
            listeners.add(listener);
            // Connection success is posted at once with no network step; the SDK reports it only
            // after reaching its servers.
            post(listener::onConnectSuccess);
        }
        return true;
    }

    public synchronized void unInitSDK() {
        sdkAppId = 0;
        loginUser = null;
        if (initListener != null) listeners.remove(initListener);
        initListener = null;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** The signed-in user's ID, "" when nobody is signed in. */
    public String getLoginUser() {
        String u = loginUser;
        return u == null ? "" : u;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            // The codes 1 to 3 belong to this stub, not to the SDK's error codes.
            if (sdkAppId <= 0) {
                post(() -> callback.onError(ERR_NOT_INITIALIZED, "sdk not initialized"));
                return;
            }
            // Any non-empty userSig is accepted; the SDK has its server verify it.
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                post(() -> callback.onError(ERR_INVALID_PARAM, "userID or userSig is empty"));
                return;
            }
            if (!profiles.containsKey(userID)) {
                V2TIMUserFullInfo p = new V2TIMUserFullInfo();
                p.userID = userID;
                p.nickName = "";
                // A first login gets an empty profile here; the SDK loads the stored profile from
                // its server.
                p.allowType = 1;
                p.customInfo = new HashMap<>();
                profiles.put(userID, p);
            }
            loginUser = userID;
        }
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        post(callback::onSuccess);
    }

    /** Profiles of known users, in the asked order; unknown IDs are left out. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        synchronized (this) {
            for (String id : userIDList) {
                V2TIMUserFullInfo p = profiles.get(id);
                if (p != null) list.add(p.copy());
            }
        }
        post(() -> callback.onSuccess(list));
    }

    /** Applies the fields set on info (allow type, custom info keys) to the signed-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        V2TIMUserFullInfo updated;
        synchronized (this) {
            V2TIMUserFullInfo p = loginUser == null ? null : profiles.get(loginUser);
            if (p == null) {
                post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
                return;
            }
            if (info.allowType != null) p.allowType = info.allowType;
            if (info.customInfo != null) p.customInfo.putAll(info.customInfo);
            updated = p.copy();
        }
        post(() -> {
            callback.onSuccess();
            for (V2TIMSDKListener l : listeners) l.onSelfInfoUpdated(updated.copy());
        });
    }
}
