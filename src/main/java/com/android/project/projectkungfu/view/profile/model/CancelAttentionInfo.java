/*
 * Plain request body for unfollowing. attentionid and userid together name the pair, and sign is
 * carried as given. All three Strings stay null until set.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 取消关注的请求体：userid不再关注attentionid
 */
public class CancelAttentionInfo {
    /**
     * 被取消关注的人的id
     */
    private String attentionid;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getAttentionid() {
        return attentionid;
    }

    /**
     * attentionid and userid are both plain Strings that differ only by role, so swapping them
     * would unfollow in the wrong direction.
     */
    public void setAttentionid(String attentionid) {
        this.attentionid = attentionid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
