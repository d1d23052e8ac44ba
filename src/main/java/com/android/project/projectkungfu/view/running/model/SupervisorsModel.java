/*
 * One row of the supervisor list on the task detail screen: name, avatar, the supervisor's money
 * and its share, all strings set one by one with no conversion.
 */
package com.android.project.projectkungfu.view.running.model;

/**
 * 任务详情页监督者列表的一行
 */
public class SupervisorsModel {
    private String userName;
    private String headImgUrl;
    /**
     * 监督金，分
     */
    private String deposit;
    /**
     * 监督金比例
     */
    private String depositRatio;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * Supervisor money in fen despite the field name: "500" displays as 5.00 yuan.
     */
    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDepositRatio() {
        return depositRatio;
    }

    public void setDepositRatio(String depositRatio) {
        this.depositRatio = depositRatio;
    }
}
