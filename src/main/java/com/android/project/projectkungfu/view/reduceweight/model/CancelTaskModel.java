/*
 * Holds the request parameters for cancelling or giving up a task as plain string getters and
 * setters. Every field, type included, is a String.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 取消或放弃任务的参数，全部放进路径
 */
public class CancelTaskModel {
    /**
     * "G"开头的新订单号
     */
    private String orderno;
    /**
     * 自己的任务id
     */
    private String taskid;
    /**
     * "1" 单人跑步，"2" 单人减肥/组队任务
     */
    private String type;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getType() {
        return type;
    }

    /**
     * The value is stored as given. Nothing checks it against the "1" and "2" codes described on
     * the field.
     */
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
