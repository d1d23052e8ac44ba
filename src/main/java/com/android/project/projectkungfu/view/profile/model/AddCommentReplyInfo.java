/*
 * Plain mutable holder for one reply to a comment on a circle post: who replies, which post, whose
 * comment is answered, the reply text and a sign value. Each field has one getter and one setter
 * that store or return the value unchanged, with no checks, so any field stays null until its
 * setter is called.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * Only the implicit no-argument constructor exists, so callers create an empty instance and fill
 * it field by field through the setters.
 */
public class AddCommentReplyInfo {

    /**
     * userid
     */
    private String userid;
    /**
     * txyid
     */
    private String txyid;
    /**
     * nickname
     */
    private String nickname;
    /**
     * 动态id
     */
    private String circleid;

    /**
     * 被回复人的id
     */
    private String circleownerid;

    /**
     * 评论人的id
     */
    private String commentuserid;
    /**
     * 评论的名字
     */
    private String commentusername;

    /**
     * 评论的内容
     */
    private String content;
    /**
     * 动词打次sign
     */
    private String sign;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTxyid() {
        return txyid;
    }

    public void setTxyid(String txyid) {
        this.txyid = txyid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCircleid() {
        return circleid;
    }

    public void setCircleid(String circleid) {
        this.circleid = circleid;
    }

    public String getCircleownerid() {
        return circleownerid;
    }

    public void setCircleownerid(String circleownerid) {
        this.circleownerid = circleownerid;
    }

    public String getCommentuserid() {
        return commentuserid;
    }

    public void setCommentuserid(String commentuserid) {
        this.commentuserid = commentuserid;
    }

    public String getCommentusername() {
        return commentusername;
    }

    public void setCommentusername(String commentusername) {
        this.commentusername = commentusername;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The sign is stored exactly as given; nothing in this class computes or verifies it.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
