/*
 * Third-party login request holder: platform id, nickname, avatar URL, platform type as a string
 * code, sex as an int code and sign.
 */
package com.android.project.projectkungfu.view.login.model;

/**
 * 第三方登录的请求体
 */
public class ThirdLoginInfo {
    /**
     * QQ/微博为openid，微信为unionid
     */
    private String openid;
    /**
     * 第三方昵称
     */
    private String nickName;
    /**
     * 第三方头像
     */
    private String headImgUrl;
    /**
     * "1" QQ，"2" 微信，"3" 微博
     */
    private String type;
    /**
     * 1 男，2 女
     */
    private int sex;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Takes the platform code as text, for example "2" rather than the int 2.
     */
    public void setType(String type) {
        this.type = type;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Stored as given; if never set, it stays 0, which is neither of the codes listed on the
     * field.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
