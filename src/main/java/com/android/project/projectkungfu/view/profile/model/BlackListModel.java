/*
 * One entry of the black list: the blocked user's id, nickname and head image URL, all Strings
 * left null until set.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 黑名单里的一个用户
 */
public class BlackListModel {
    /**
     * 被拉黑的用户id
     */
    private String _id;
    private String nickName;
    private String headimgUrl;

    /**
     * The accessor names follow the field name _id, giving get_id rather than getId.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }
}
