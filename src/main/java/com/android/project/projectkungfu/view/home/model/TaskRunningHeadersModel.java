/*
 * Pairs a header image string with an integer state. Both are set in the constructor and can be
 * changed later through setters.
 */
package com.android.project.projectkungfu.view.home.model;

public class TaskRunningHeadersModel {

    private String userHeader;
    /**
     * No range is enforced on the state value.
     */
    private int state;


    public TaskRunningHeadersModel(String userHeader, int state) {
        this.userHeader = userHeader;
        this.state = state;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
