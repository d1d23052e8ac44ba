/*
 * Holds the two request strings with plain accessors. No code here derives sign from taskid or
 * checks that they match.
 */
package com.android.project.projectkungfu.event;

/**
 * 给任务添加小助手（系统监督者）的请求体；sign由调用方按taskid算好
 */
public class Addmodel {
    /**
     * 任务id
     */
    private String taskid;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
