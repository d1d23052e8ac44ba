// Stand-in for the Tencent IM SDK's com.tencent.TIMGroupTipsType (what TIMGroupTipsElem.getTipsType()
// returns).
package com.tencent;

public enum TIMGroupTipsType {
    Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo
}
