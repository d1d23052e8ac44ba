/*
 * Holds the paging values and the user id used to fetch the list of people who follow this user.
 * The sign is set by the caller; nothing here derives it.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 分页取我的粉丝的参数
 */
public class GetFansListInfo {
    /**
     * Page and page size are strings, so numeric paging values must be converted before they are
     * set.
     */
    private String page;
    private String pagesize;
    /**
     * 当前用户id
     */
    private String userid;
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
