/*
 * Holds one feed post as plain mutable fields, with one getter and one setter each. Nothing is
 * computed, checked or defaulted here beyond Java's own defaults, so every rule about the values
 * belongs to whoever fills or reads the object. The only fields that depend on each other are the
 * task fields, which matter when type is 2.
 */
package com.android.project.projectkungfu.view.profile.model;

import java.util.List;

/**
 * 一条动态
 */
public class DynamicModel {
    /**
     * 动态id
     */
    private String _id;
    /**
     * 发布人id
     */
    private String userId;
    /**
     * 发布人昵称
     */
    private String nickName;
    /**
     * 发布人头像
     */
    private String headImgurl;
    /**
     * 文字内容
     */
    private String textContent;
    /**
     * 图片网址
     */
    private List<String> imgContent;
    /**
     * 发布时间，毫秒
     */
    private long createTime;
    /**
     * 评论数
     */
    private int commentNum;
    /**
     * 点赞数
     */
    private int goodNum;
    /**
     * 当前用户是否点过赞，1 点过
     */
    private int isgood;
    /**
     * 点赞人的id
     */
    private List<String> goodUserids;
    /**
     * 1 用户发的动态，2 任务动态
     */
    private int type;
    /**
     * 任务动态的任务类型 "1"~"4"
     */
    private String gameType;
    /**
     * 任务动态的任务id
     */
    private String taskId;
    /**
     * 任务动态的组队方式
     */
    private String matchingType;

    /**
     * Returns the post id exactly as stored; it is null until set_id is called or the object is
     * filled from data.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null when no images were set.
     */
    public List<String> getImgContent() {
        return imgContent;
    }

    public void setImgContent(List<String> imgContent) {
        this.imgContent = imgContent;
    }

    /**
     * A long is needed because millisecond times pass the int range; 1,500,000,000,000 ms is far
     * above Integer.MAX_VALUE, which is 2,147,483,647.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    /**
     * Only 1 is given a meaning; an unset object reads 0, so compare with 1 rather than testing
     * for non-zero.
     */
    public int getIsgood() {
        return isgood;
    }

    public void setIsgood(int isgood) {
        this.isgood = isgood;
    }

    /**
     * Returns the stored list reference, and it may be null when the post has no likes set.
     */
    public List<String> getGoodUserids() {
        return goodUserids;
    }

    public void setGoodUserids(List<String> goodUserids) {
        this.goodUserids = goodUserids;
    }

    /**
     * An unset object reads 0, which is neither of the two documented kinds, so a reader should
     * not treat 0 as a user post.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The task type is a string, so compare it with equals("1") and not with the number 1.
     */
    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    /**
     * Per the field notes, taskId, gameType and matchingType describe task posts, so expect them
     * to be empty for type 1.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getMatchingType() {
        return matchingType;
    }

    public void setMatchingType(String matchingType) {
        this.matchingType = matchingType;
    }
}
