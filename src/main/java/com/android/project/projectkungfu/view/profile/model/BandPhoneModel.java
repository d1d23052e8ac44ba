/*
 * Plain request body for binding a phone to the current user. The four String fields stay null
 * until set, and the sign is stored as given without being computed here.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 绑定手机号的请求体
 */
public class BandPhoneModel {
    /**
     * 手机号
     */
    private String account;
    /**
     * 验证码
     */
    private String vercode;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getVercode() {
        return vercode;
    }

    /**
     * The code is kept as a String, so leading zeros are preserved.
     */
    public void setVercode(String vercode) {
        this.vercode = vercode;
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
