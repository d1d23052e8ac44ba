package com.android.project.projectkungfu.view.profile.model;

/**
 * 忘记支付密码后重设的请求体
 */
public class ForgetPayPsdInfo {
    /**
     * 伪数字签名
     */
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
