/*
 * Names one post and the user viewing it, plus the caller-supplied sign, as the parameters for
 * loading that post's detail.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 取一条动态详情的参数
 */
public class GetCircleInfo {
    /**
     * 动态id
     */
    private String circleid;
    /**
     * 查看人id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getCircleid() {
        return circleid;
    }

    public void setCircleid(String circleid) {
        this.circleid = circleid;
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
