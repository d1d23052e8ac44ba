/*
 * Holds the parameters a team leader sends to start a team task: team id, the leader's own task
 * id, the current user id and sign, all as strings with plain accessors.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 队长开始组队任务的参数
 */
public class StartTeamTaskModel {
    /**
     * 队伍id
     */
    private String multiplayerid;
    /**
     * 队长的任务id
     */
    private String taskid;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getMultiplayerid() {
        return multiplayerid;
    }

    public void setMultiplayerid(String multiplayerid) {
        this.multiplayerid = multiplayerid;
    }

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
