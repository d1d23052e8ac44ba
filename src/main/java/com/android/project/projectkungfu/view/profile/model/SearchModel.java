/*
 * Pairs a free-form something string with a userid, each held as given through a plain getter and
 * setter, with no logic.
 */
package com.android.project.projectkungfu.view.profile.model;

public class SearchModel {
    /**
     * something
     */
    private String something;
    /**
     * userid
     */
    private String userid;

    public String getSomething() {
        return something;
    }

    public void setSomething(String something) {
        this.something = something;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
