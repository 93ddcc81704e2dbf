// Stand-in for the Tencent IM SDK's V2TIMGroupInfo.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Only custom info and member count exist here; the SDK's group info has many more fields.
 */
public class V2TIMGroupInfo {
    Map<String, byte[]> customInfo = new HashMap<>();
    int memberCount;

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
