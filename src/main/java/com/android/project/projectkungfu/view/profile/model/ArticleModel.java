/*
 * Holds one article's id, headline, text, image content, comment and reading counts and creation
 * time, each read and written through plain accessors with no checks.
 */
package com.android.project.projectkungfu.view.profile.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized before the change unreadable.
 */
public class ArticleModel implements Serializable {
    private String _id;
    private String headline;
    private String textContent;
    private String imgContent;
    /**
     * Both counters default to 0 until set; nothing here keeps them in step with actual comments
     * or reads.
     */
    private int commentNum;
    private int readingNum;
    private long createTime;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getImgContent() {
        return imgContent;
    }

    public void setImgContent(String imgContent) {
        this.imgContent = imgContent;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getReadingNum() {
        return readingNum;
    }

    public void setReadingNum(int readingNum) {
        this.readingNum = readingNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
