/*
 * Mutable bean with getter and setter pairs for a display name and an image URL, both null until
 * set.
 */
package com.android.project.projectkungfu.im.model;

/**
 * 会话列表里缓存的对方资料：昵称和头像
 */
public class IMFragmentUserItem {
    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
