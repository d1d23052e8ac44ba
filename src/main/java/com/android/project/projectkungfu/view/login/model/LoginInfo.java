/*
 * Holds the account and verification code behind accessors; sign is a public field with no getter
 * or setter.
 */
package com.android.project.projectkungfu.view.login.model;

/**
 * 手机号+验证码登录的请求体。sign由AccountManager直接赋值
 */
public class LoginInfo {
    /**
     * 手机号
     */
    private String account;
    /**
     * 验证码
     */
    private String vercode;
    /**
     * 伪数字签名
     */
    public String sign;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}
