/*
 * Extends ArticleAddCommentInfo, so a reply carries every field of a plain article comment plus
 * three more strings. Anything that accepts an ArticleAddCommentInfo also accepts a reply.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 回复文章评论的请求体：在评论文章的字段之外带上被回复的那条评论和它的作者
 */
public class AddArticleCommentReplyInfo extends ArticleAddCommentInfo {

    /**
     * 被回复的评论id
     */
    private String commentid;
    /**
     * 被回复的评论人id
     */
    private String commentuserid;
    /**
     * 被回复的评论人昵称
     */
    private String commentusername;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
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
}
