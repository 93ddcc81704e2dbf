// Stand-in for TUICore's TUILogin: initialises the IM SDK stand-in for the app id and logs in.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUILoginConfig config, TUICallback callback) {
        TUIConfig.setAppContext(context);
        // The config argument is ignored and a default SDK config is used, where the library
        // applies the config's options.
        if (!V2TIMManager.getInstance().initSDK(context, sdkAppId, new V2TIMSDKConfig(), null)) {
            callback.onError(-1, "initSDK failed, sdkAppId = " + sdkAppId);
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
