/*
 * Holds the paging values and the user id for fetching run records, with no sign field of its own.
 * Every value is a String.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 分页取跑步记录时参与签名的参数
 */
public class RunRecordModel {
    private String page;
    private String pagesize;
    private String userid;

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
}
