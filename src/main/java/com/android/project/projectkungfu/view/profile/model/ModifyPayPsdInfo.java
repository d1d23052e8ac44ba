package com.android.project.projectkungfu.view.profile.model;

/**
 * 修改支付密码的请求体
 */
public class ModifyPayPsdInfo {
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
