/*
 * Plain data holder whose fields stay null until set. MyInvitationActivity sets both fields before
 * passing the object to AccountManager.myInvation.
 */
package com.android.project.projectkungfu.view.profile.bean;

/**
 * 查询我邀请的好友的请求体，原样发送（AccountManager 不签名，由调用者填好 userid 和 sign）
 */
public class GetIvationBean {
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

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
