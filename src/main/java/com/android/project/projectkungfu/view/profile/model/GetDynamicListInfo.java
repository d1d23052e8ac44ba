/*
 * Holds the paging, category and user values for fetching the post list, with a sign that the
 * caller computes. Every value is a String, including the numeric ones.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 分页取动态列表的参数
 */
public class GetDynamicListInfo {
    /**
     * 0 全部，1 生活，2 运动
     */
    private String ctype;
    private String page;
    private String pagesize;
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    /**
     * The category is a string code, so pass "0", "1" or "2"; for example, "0" asks for posts of
     * every category.
     */
    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    /**
     * Like ctype, the page number must be converted to text before it is set.
     */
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
