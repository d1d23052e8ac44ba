/*
 * One unread comment on the current user's post: who wrote it and when, plus the post's own text
 * and images so a row can show both the comment and what it answers; circleId links the row back
 * to the post.
 */
package com.android.project.projectkungfu.view.target.bean;

import java.util.List;

/**
 * 我的动态收到的未读评论
 */
public class MyCommonListBean {
    /**
     * 动态id
     */
    private String circleId;
    /**
     * 评论人昵称
     */
    private String nickName;
    /**
     * 评论人头像
     */
    private String headimgUrl;
    /**
     * 评论内容
     */
    private String content;
    /**
     * 评论时间，毫秒
     */
    private long createTime;
    /**
     * 动态的文字
     */
    private String firstcontent;
    /**
     * 动态的图片
     */
    private List<String> firstimg;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A primitive long in milliseconds, unlike the string createTime in RewardDynamicResut, so it
     * can go straight into new Date(createTime).
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFirstcontent() {
        return firstcontent;
    }

    public void setFirstcontent(String firstcontent) {
        this.firstcontent = firstcontent;
    }

    /**
     * May be null or empty; check before reading index 0.
     */
    public List<String> getFirstimg() {
        return firstimg;
    }

    public void setFirstimg(List<String> firstimg) {
        this.firstimg = firstimg;
    }
}
