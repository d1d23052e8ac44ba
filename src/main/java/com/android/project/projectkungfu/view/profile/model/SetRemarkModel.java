/*
 * Holds the request to set a remark on another user: who is remarked, the remark text, who sets
 * it, and the caller-supplied sign. Nothing here checks the remark text.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 给别人设置备注的请求体
 */
public class SetRemarkModel {
    /**
     * 被备注的人
     */
    private String anyoneid;
    /**
     * 备注
     */
    private String remark;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getAnyoneid() {
        return anyoneid;
    }

    public void setAnyoneid(String anyoneid) {
        this.anyoneid = anyoneid;
    }

    /**
     * The remark is returned as stored, and the class does not trim it or limit its length.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
