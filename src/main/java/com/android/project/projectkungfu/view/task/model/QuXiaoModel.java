/*
 * Holds three request strings with getters and setters and nothing else. No field is checked or
 * derived here, so a field never set stays null and each value is passed on exactly as the caller
 * gave it.
 */
package com.android.project.projectkungfu.view.task.model;

/**
 * 删除小助手的参数，sign由调用方按taskid和bonus算好
 */
public class QuXiaoModel {
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 小助手的监督金
     */
    private String bonus;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getBonus() {
        return bonus;
    }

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
