// Stand-in for the Tencent IM SDK's com.tencent.TIMGroupTipsElem: a group event. The TIMHub keeps no
// groups, so none is ever made or received: this only has the readers the app calls.
package com.tencent;

import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {

    public TIMGroupTipsType getTipsType() {
        return null;
    }

    public String getOpUser() {
        return null;
    }

    public List<String> getUserList() {
        return null;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return null;
    }
}
