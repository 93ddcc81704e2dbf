/*
 * Singleton wrapper around V2TIMManager: initBeforeLogin must run before TUILogin.login so the SDK
 * starts with the right app id, and registerPushManually is called after a successful login.
 */
package com.calviro.im;

import com.calviro.im.utils.DemoLog;
import com.chen.apilibrary.contact.CommonPreferences;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * Prepares the IM SDK for a login and registers for offline push after it.
 */
public class TIMAppService {
    private static final String TAG = TIMAppService.class.getSimpleName();
    private static final TIMAppService INSTANCE = new TIMAppService();

    public static TIMAppService getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK for the account's IM app id; 0 takes the id the last login saved.
     */
    public void initBeforeLogin(int imAppId) {
        // Example: passing 7 uses 7; passing 0 uses the id CommonPreferences holds, which
        // LoginActivity saves just before it calls with 0.
        int appId = imAppId != 0 ? imAppId : CommonPreferences.getTencentAppId();
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        // Info-level SDK logging; no init listener is passed, so the init result is not observed.
        V2TIMManager.getInstance().initSDK(DemoApplication.instance(), appId, config, null);
    }

    /**
     * No push service is linked into this build: the registration is only logged.
     */
    public void registerPushManually() {
        DemoLog.i(TAG, "registerPushManually: no push service, user " + V2TIMManager.getInstance().getLoginUser());
    }
}
