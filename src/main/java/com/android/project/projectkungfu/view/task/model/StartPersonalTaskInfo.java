/*
 * Request body for starting a one-person task: task id, type code and signature, all as strings. A
 * type other than "1" or "2" is not rejected here and passes through unchanged.
 */
package com.android.project.projectkungfu.view.task.model;

/**
 * 开始单人任务的参数
 */
public class StartPersonalTaskInfo {
    private String taskid;
    /**
     * "1" 跑步，"2" 减肥
     */
    private String type;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
