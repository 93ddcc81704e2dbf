// Stand-in for the Tencent IM SDK's V2TIMSDKConfig.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;
    /**
     * The level is stored but never read, unlike the SDK, which logs at this level.
     */
    int logLevel = V2TIM_LOG_INFO;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
