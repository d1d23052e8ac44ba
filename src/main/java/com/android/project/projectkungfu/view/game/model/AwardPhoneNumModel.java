/*
 * Plain holder for the prize-claim request fields: phone, verification code, user id and sign.
 */
package com.android.project.projectkungfu.view.game.model;

/**
 * 中奖后领奖手机号的请求体
 */
public class AwardPhoneNumModel {
    /**
     * 领奖手机号
     */
    private String phone;
    /**
     * 短信验证码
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

    public String getPhone() {
        return phone;
    }

    /**
     * Setters store values as given, with no trimming or format check on the phone or code.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVercode() {
        return vercode;
    }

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
