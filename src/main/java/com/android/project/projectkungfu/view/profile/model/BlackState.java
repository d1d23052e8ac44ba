/*
 * Pairs a blackid with a userid as two plain strings, each with a getter and setter and no other
 * logic.
 */
package com.android.project.projectkungfu.view.profile.model;

public class BlackState {

    /**
     * blackid
     */
    private String blackid;

    /**
     * userid
     */
    private String userid;

    public String getBlackid() {
        return blackid;
    }

    public void setBlackid(String blackid) {
        this.blackid = blackid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
