/*
 * Describes one person the current user follows: their id, display name, avatar and the follow
 * relation between the two users.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 我关注的一个人
 */
public class GetAttentionListResult {
    /**
     * 被关注人的id
     */
    private String attention;
    private String nickName;
    private String headImgurl;
    /**
     * "1" 互相关注，"2" 我关注了他
     */
    private String relation;

    /**
     * This holds the followed person's id, not the current user's id.
     */
    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
    }

    /**
     * Only "1" and "2" are documented, because every row is someone the user already follows;
     * compare them with equals, since this is a String.
     */
    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
