// Stand-in for the Tencent IM SDK's com.tencent.TIMGroupMemberInfo: a member's id and group name card.
// The TIMHub keeps no groups, so none is ever made: this only has the readers the app calls.
package com.tencent;

public class TIMGroupMemberInfo {

    public String getUser() {
        return null;
    }

    public String getNameCard() {
        return null;
    }
}
