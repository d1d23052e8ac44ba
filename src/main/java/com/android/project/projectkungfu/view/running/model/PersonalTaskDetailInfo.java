/*
 * Holds the two string parameters, task id and type, that go into the signature when one user's
 * task detail is fetched.
 */
package com.android.project.projectkungfu.view.running.model;

/**
 * 取单人任务详情时参与签名的参数
 */
public class PersonalTaskDetailInfo {
    private String taskid;
    private String type;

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
}
