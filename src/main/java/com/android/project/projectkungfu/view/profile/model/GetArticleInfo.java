/*
 * Holds the paging values for the article list as strings, together with a sign that the caller
 * computes; the class builds no part of the request itself.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 分页取文章列表的参数
 */
public class GetArticleInfo {
    /**
     * Page numbers are strings here, so the caller converts them, for example String.valueOf(2).
     */
    private String page;
    private String pagesize;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
