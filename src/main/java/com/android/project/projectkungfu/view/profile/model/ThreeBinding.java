/*
 * Holds the request for linking a third-party account, where type selects which fields matter.
 * Type 1 uses qqOpenid and qqnickName, type 2 uses wxOpenid and wxnickName, and type 3 puts the
 * Weibo uid in wxOpenid alongside wbnickName. The fields for the other providers stay null.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 绑定第三方账号的请求体
 */
public class ThreeBinding {
    /**
     * 1 QQ，2 微信，3 微博
     */
    private int type;
    /**
     * These two fields are filled only for type 1.
     */
    private String qqOpenid;
    private String qqnickName;
    /**
     * 微信openid；绑定微博时放微博的uid
     */
    private String wxOpenid;
    private String wxnickName;
    private String wbnickName;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    /**
     * An unset object reads 0, which matches none of the three providers.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getQqnickName() {
        return qqnickName;
    }

    public void setQqnickName(String qqnickName) {
        this.qqnickName = qqnickName;
    }

    /**
     * This id field is shared: it holds a WeChat openid for type 2 and a Weibo uid for type 3, so
     * read it together with type.
     */
    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public String getWxnickName() {
        return wxnickName;
    }

    public void setWxnickName(String wxnickName) {
        this.wxnickName = wxnickName;
    }

    /**
     * This name is used only for type 3, paired with the uid in wxOpenid.
     */
    public String getWbnickName() {
        return wbnickName;
    }

    public void setWbnickName(String wbnickName) {
        this.wbnickName = wbnickName;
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
