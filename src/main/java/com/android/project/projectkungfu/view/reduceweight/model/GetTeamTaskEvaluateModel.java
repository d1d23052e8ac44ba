/*
 * Holds the three string parameters used to fetch the comments under one team member's task: that
 * member's task id, their user id and the sign value.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 取组队成员任务评论的参数
 */
public class GetTeamTaskEvaluateModel {
    /**
     * 成员的任务id
     */
    private String taskid;
    /**
     * 该成员的id
     */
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
