/*
 * Request body for commenting on an article, and the base class of AddArticleCommentReplyInfo, so
 * a reply reuses these six fields. All fields are Strings that stay null until their setters are
 * called.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 评论文章的请求体
 */
public class ArticleAddCommentInfo {
    /**
     * 文章id
     */
    private String articleid;
    /**
     * 评论内容
     */
    private String content;
    /**
     * 评论人id
     */
    private String userid;
    /**
     * 评论人txyid
     */
    private String txyid;
    /**
     * 评论人昵称
     */
    private String nickname;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * userid and txyid are separate fields, so both identifiers of the commenter are sent.
     */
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

    /**
     * The signature string is stored as given; nothing here computes or checks it.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
