/*
 * Holds one int flag where 1 means the owner made the task public; any other value, including the
 * default 0, means it is not public.
 */
package com.android.project.projectkungfu.view.task.model;

/**
 * 任务主人是否公开任务
 */
public class GetTaskOpenResult {
    /**
     * 1 公开
     */
    private int taskopen;

    public int getTaskopen() {
        return taskopen;
    }

    public void setTaskopen(int taskopen) {
        this.taskopen = taskopen;
    }
}
