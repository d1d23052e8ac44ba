/*
 * Holds the old and new pay passwords as strings, with the caller-supplied sign. Nothing here
 * checks the six-digit length or compares the old and new values.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 修改支付密码的请求体
 */
public class ModifyPayPsdInfo {
    /**
     * 原支付密码
     */
    private String oldpassword;
    /**
     * 新的6位支付密码
     */
    private String newpassword;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
