/*
 * Holds one wallet entry: its kind, its amount in fen, whether money went out, and when. Nothing
 * is formatted or converted here.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 一条钱包明细
 */
public class WalletDetailModel {
    /**
     * 明细类型 "1"~"15"
     */
    private String type;
    /**
     * 金额，分
     */
    private double amount;
    /**
     * "1" 支出
     */
    private String isOut;
    /**
     * 时间，毫秒
     */
    private long createTime;

    /**
     * The entry kind is a string code, so compare it with equals rather than parsing it.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The amount is in fen as a double, so divide by 100 for yuan; 350 shows as 3.50.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Use "1".equals(getIsOut()) to test this, which also copes with a null value.
     */
    public String getIsOut() {
        return isOut;
    }

    public void setIsOut(String isOut) {
        this.isOut = isOut;
    }

    /**
     * The time is in milliseconds, so it can be passed straight to new java.util.Date(long).
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
