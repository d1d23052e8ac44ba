/*
 * Names the post to like or unlike, plus the caller-supplied sign. The same body serves both
 * actions, so the choice between them is made outside this class.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 点赞/取消点赞的请求体，用户id在路径里
 */
public class GoodCirclerInfo {
    /**
     * 动态id
     */
    private String circleid;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
