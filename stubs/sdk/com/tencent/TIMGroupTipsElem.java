// Stand-in for the Tencent IM SDK's com.tencent.TIMGroupTipsElem: a group event. The TIMHub keeps no
// groups, so none is ever received; the constructor is the stand-in's own.
package com.tencent;

import java.util.List;
import java.util.Map;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String opUser;
    private final List<String> userList;
    private final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo;

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, String opUser, List<String> userList,
                            Map<String, TIMGroupMemberInfo> changedGroupMemberInfo) {
        type = TIMElemType.GroupTips;
        this.tipsType = tipsType;
        this.opUser = opUser;
        this.userList = userList;
        this.changedGroupMemberInfo = changedGroupMemberInfo;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getOpUser() {
        return opUser;
    }

    public List<String> getUserList() {
        return userList;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }
}
