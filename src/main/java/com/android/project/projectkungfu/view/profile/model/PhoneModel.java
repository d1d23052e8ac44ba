/*
 * Holds the request for matching address-book contacts against registered users. The contacts
 * travel as a single string built beforehand, not as objects.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 通讯录匹配的请求体
 */
public class PhoneModel {
    /**
     * 联系人数组的json字符串 [{"name","phone"}]
     */
    private String ids;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    /**
     * The ids field holds text, not a list: the caller serialises the PhoneList objects first, so
     * two contacts become one string shaped like [{...},{...}].
     */
    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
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
