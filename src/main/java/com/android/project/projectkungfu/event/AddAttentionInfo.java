/*
 * Carries the three strings of a follow request, each with a plain getter and setter. Nothing here
 * computes or checks sign; it is set from outside just like the two ids.
 */
package com.android.project.projectkungfu.event;

/**
 * 关注某人的请求体：userid关注attentionid
 */
public class AddAttentionInfo {
    /**
     * 被关注人的id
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
