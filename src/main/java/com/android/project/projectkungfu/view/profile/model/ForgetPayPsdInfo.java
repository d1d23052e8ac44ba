/*
 * Carries the four values of a pay-password reset as strings. All of them start null, and nothing
 * here checks that the code is filled or that the password has six digits, so the caller must
 * check both before sending.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 忘记支付密码后重设的请求体
 */
public class ForgetPayPsdInfo {
    /**
     * 绑定的手机号
     */
    private String bindphone;
    /**
     * 验证码
     */
    private String vercode;
    /**
     * 新的6位支付密码
     */
    private String password;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getBindphone() {
        return bindphone;
    }

    public void setBindphone(String bindphone) {
        this.bindphone = bindphone;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    /**
     * Keeping the password as a String preserves leading zeros, so 012345 stays six characters
     * where a number would drop the zero.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
