/*
 * Plain holder of one follow or unfollow action. position defaults to 0 and the String fields to
 * null until set. type is a String, so it must be compared with equals against "1" or "2", not
 * with ==.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 列表里点了关注/取消关注的那一行，由holder post给页面
 */
public class AddAttentionMode {
    /**
     * 列表中的位置
     */
    private int position;
    /**
     * 那一行用户的id
     */
    private String userid;
    /**
     * 当前关系
     */
    private String relation;
    /**
     * 来源列表："1" 通讯录，"2" 搜索
     */
    private String type;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
