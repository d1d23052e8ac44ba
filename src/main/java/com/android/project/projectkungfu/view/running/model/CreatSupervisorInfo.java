/*
 * Request body sent when a user becomes a supervisor of another user's task: each value is set
 * through its own setter, and every value is held as a string, including the amount.
 */
package com.android.project.projectkungfu.view.running.model;

/**
 * 成为监督者的请求体
 */
public class CreatSupervisorInfo {
    /**
     * 被监督的任务id
     */
    private String taskid;
    /**
     * 任务主人的id
     */
    private String taskuserid;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * "J"开头的订单号
     */
    private String orderno;
    /**
     * 监督金，分
     */
    private String bonus;
    /**
     * 伪数字签名
     */
    private String sign;

    /**
     * taskid names the task and taskuserid names its owner; the owner id is sent separately from
     * userid, which is the user making the request.
     */
    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTaskuserid() {
        return taskuserid;
    }

    public void setTaskuserid(String taskuserid) {
        this.taskuserid = taskuserid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getBonus() {
        return bonus;
    }

    /**
     * The amount goes in as text in fen, so 12.50 yuan must be set as "1250", not "12.5".
     */
    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
