/*
 * One invited friend from the MyInvationEvent result. MyInvitationActivity copies these objects
 * into the list backing MyInvitationAdapter, and fields stay null unless set.
 */
package com.android.project.projectkungfu.view.profile.bean;

/**
 * 我邀请的好友
 */
public class InvationBean {
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 头像
     */
    private String headimgUrl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }
}
