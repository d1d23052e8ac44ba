/*
 * Plain request body for publishing a post, filled only through its setters. type is an int that
 * defaults to 0 when not set.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 发表动态的请求体
 */
public class AddDynamicInfo {
    /**
     * 文字内容
     */
    private String textContent;
    /**
     * 图片网址数组的json字符串
     */
    private String imgContent;
    /**
     * 发布人的txyid
     */
    private String account;
    /**
     * 发布人id
     */
    private String userId;
    /**
     * 1 用户发的动态
     */
    private int type;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getImgContent() {
        return imgContent;
    }

    /**
     * The images travel as one JSON-array string, so the caller serializes the URL list before
     * setting it. For two images, this is a single string holding an array of two URLs.
     */
    public void setImgContent(String imgContent) {
        this.imgContent = imgContent;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
