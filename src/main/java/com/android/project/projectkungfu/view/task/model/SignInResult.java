/*
 * Holds one response field; the check-in id stays null until setId is called.
 */
package com.android.project.projectkungfu.view.task.model;

/**
 * 打卡结果
 */
public class SignInResult {
    /**
     * 打卡id
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
