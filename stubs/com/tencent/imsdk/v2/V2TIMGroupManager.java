// Stand-in for the Tencent IM SDK's V2TIMGroupManager: groups held by V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    /** Known groups only, in the asked order; unknown IDs are left out. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        if (m.loginUser == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        synchronized (m) {
            for (String id : groupIDList) {
                V2TIMGroupInfo g = m.groups.get(id);
                if (g != null) list.add(new V2TIMGroupInfoResult(g));
            }
        }
        V2TIMManager.post(() -> callback.onSuccess(list));
    }
}
