/*
 * Holds one comment on a post or article: who wrote it, the text, and for a reply, who was
 * answered. Whether a row is a reply can only be told from the reply fields, because no separate
 * flag exists.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 动态或文章的一条评论；一级评论的commentReplyId/commentReplyName为空
 */
public class GetDynamicCommentResult {
    /**
     * 评论id
     */
    private String _id;
    /**
     * 评论人id
     */
    private String commentUserId;
    /**
     * 评论人昵称
     */
    private String commentUserName;
    /**
     * 被回复人id
     */
    private String commentReplyId;
    /**
     * 被回复人昵称
     */
    private String commentReplyName;
    /**
     * 评论内容
     */
    private String content;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    /**
     * Per the class note, this is empty for a top-level comment, so test it for both null and ""
     * before showing any reply-to text.
     */
    public String getCommentReplyId() {
        return commentReplyId;
    }

    public void setCommentReplyId(String commentReplyId) {
        this.commentReplyId = commentReplyId;
    }

    /**
     * This pairs with getCommentReplyId; both are empty together on a top-level comment, so one
     * check can decide the layout.
     */
    public String getCommentReplyName() {
        return commentReplyName;
    }

    public void setCommentReplyName(String commentReplyName) {
        this.commentReplyName = commentReplyName;
    }

    /**
     * The content is returned as stored, and nothing here trims it or limits its length.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
