/*
 * Holds three strings for one good-user entry of a circle post: the user id, the nickname and the
 * head image URL, each with a plain getter and setter.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * The doc comments on the fields name the keys _id, nickName and headimgUrl, which differ from the
 * good-prefixed field names.
 */
public class GetCircleGoodUsersModel {
    /**
     * _id
     */
    private String gooduserid;
    /**
     * nickName
     */
    private String goodnickName;
    /**
     * headimgUrl
     */
    private String goodheadimgUrl;

    public String getGooduserid() {
        return gooduserid;
    }

    public void setGooduserid(String gooduserid) {
        this.gooduserid = gooduserid;
    }

    public String getGoodnickName() {
        return goodnickName;
    }

    public void setGoodnickName(String goodnickName) {
        this.goodnickName = goodnickName;
    }

    public String getGoodheadimgUrl() {
        return goodheadimgUrl;
    }

    public void setGoodheadimgUrl(String goodheadimgUrl) {
        this.goodheadimgUrl = goodheadimgUrl;
    }
}
