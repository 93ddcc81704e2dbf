// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo: a profile, or (from new) a patch for setSelfInfo.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no nickname setter here, unlike the SDK, so only the allow type and custom info can be
 * patched.
 */
public class V2TIMUserFullInfo {
    String userID;
    String nickName;
    Integer allowType;
    Map<String, byte[]> customInfo;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAllowType() {
        return allowType == null ? 0 : allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo == null ? new HashMap<>() : customInfo;
    }

    public void setCustomInfo(Map<String, byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = userID;
        c.nickName = nickName;
        c.allowType = allowType;
        c.customInfo = customInfo == null ? null : new HashMap<>(customInfo);
        return c;
    }
}
