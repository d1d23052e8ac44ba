/*
 * Holds the string parameters for fetching a team task's members. Any member's task id identifies
 * the team.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 取组队任务成员的参数
 */
public class TeamTaskModel {
    /**
     * 任一成员的任务id
     */
    private String taskid;
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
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
