/*
 * Parameters for switching whether one run check-in's route is shown: the check-in id, the show
 * flag and a signature, each set as a string.
 */
package com.android.project.projectkungfu.view.task.model;

/**
 * 设置跑步路线是否公开的参数
 */
public class ChangeMapShowStateInfo {
    /**
     * "1" 显示，"2" 隐藏
     */
    private String runshow;
    /**
     * 打卡id
     */
    private String signid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getRunshow() {
        return runshow;
    }

    /**
     * Takes the flag as text, so pass "1" or "2", not an int.
     */
    public void setRunshow(String runshow) {
        this.runshow = runshow;
    }

    public String getSignid() {
        return signid;
    }

    public void setSignid(String signid) {
        this.signid = signid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
