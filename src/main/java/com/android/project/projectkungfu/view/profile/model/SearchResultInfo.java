/*
 * Describes one user row in search results. PhoneListInfo extends it, so any field added here also
 * appears in address-book match rows.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 搜索到的一个用户
 */
public class SearchResultInfo {
    /**
     * 用户id
     */
    private String _id;
    private String nickName;
    private String headimgUrl;
    /**
     * "1"/"2" 已关注，"3" 没有关注
     */
    private String relation;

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

    /**
     * Both "1" and "2" mean already followed, so test for "3" to find people the user has not
     * followed.
     */
    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
