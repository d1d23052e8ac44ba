/*
 * Pairs the viewed user's id with the viewer's id. Unlike the request classes beside it, it has no
 * sign field, so it only supplies values to be signed.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 查看别人资料时参与签名的参数
 */
public class OtherModel {
    /**
     * 被查看的人
     */
    private String anyoneid;
    /**
     * 查看人
     */
    private String userid;

    public String getAnyoneid() {
        return anyoneid;
    }

    public void setAnyoneid(String anyoneid) {
        this.anyoneid = anyoneid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
