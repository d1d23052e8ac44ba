/*
 * Holds the paging values, the detail kind and the user id for fetching wallet history, with a
 * sign from the caller. Every value is a String.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 分页取钱包明细的参数
 */
public class WalletDetailInfo {
    /**
     * Page and page size are strings, so numeric values must be converted before they are set.
     */
    private String page;
    private String pagesize;
    /**
     * "1" 奖金明细，"2" 充值支付明细
     */
    private String type;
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

    /**
     * The kind of detail is a string code, "1" or "2", so compare it with equals.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
