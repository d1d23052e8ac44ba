/*
 * One recent reward entry: the winner's nickname and avatar, the amount in fen and the time in
 * milliseconds, all as strings.
 */
package com.android.project.projectkungfu.view.target.model;

/**
 * 最近获得奖金的人
 */
public class RewardDynamicResut {
    private String nickName;
    private String headimgUrl;
    /**
     * 奖金，分
     */
    private String amount;
    /**
     * 时间，毫秒
     */
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    /**
     * Fen as text: "12345" is 123.45 yuan.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Text, not a long, so parse it with Long.parseLong before formatting, and guard null or empty
     * values, which throw.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
