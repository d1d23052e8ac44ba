/*
 * Holds another user's profile: identity, follow counts, lifetime totals, and the current user's
 * relation to and block status for that person. It implements Serializable and every field is a
 * String or a primitive, so a whole instance can be put into an Intent or a Bundle. Numeric fields
 * start at 0 and String fields start at null until they are set.
 */
package com.android.project.projectkungfu.view.profile.model;

import java.io.Serializable;

/**
 * 别人的资料
 */
public class OtherUserInfo implements Serializable {
    /**
     * 用户id
     */
    private String _id;
    private String txyId;
    private String nickName;
    private String headimgUrl;
    private String location;
    /**
     * 关注数
     */
    private int focusNum;
    /**
     * 粉丝数
     */
    private int fansNum;
    /**
     * 总里程km
     */
    private double totalMileage;
    /**
     * 总奖金，分
     */
    private double totalBonus;
    /**
     * 总时长
     */
    private long totalTime;
    /**
     * 完成的任务数
     */
    private int completedAttendance;
    /**
     * 参加的任务数
     */
    private String joinNum;
    /**
     * 总减重kg
     */
    private double totalSubWeight;
    /**
     * "1" 互相关注，"2" 我关注了他，"3" 没有关注
     */
    private String relation;
    /**
     * "1" 我拉黑了他，"0" 没有
     */
    private String isBlack;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * This is a second id kept apart from _id; pass whichever one the receiving code expects.
     */
    public String getTxyId() {
        return txyId;
    }

    public void setTxyId(String txyId) {
        this.txyId = txyId;
    }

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Counts are ints and read 0 when absent, so a missing value looks the same as a real zero.
     */
    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    /**
     * The mileage is in km as a double, so format it for display; for example, 12.345 with "%.2f"
     * shows as 12.35.
     */
    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    /**
     * The bonus is in fen, so divide by 100 for yuan; 1250 fen shows as 12.50.
     */
    public double getTotalBonus() {
        return totalBonus;
    }

    public void setTotalBonus(double totalBonus) {
        this.totalBonus = totalBonus;
    }

    /**
     * The field gives no unit for the total time, so check the producer before formatting it.
     */
    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getCompletedAttendance() {
        return completedAttendance;
    }

    public void setCompletedAttendance(int completedAttendance) {
        this.completedAttendance = completedAttendance;
    }

    /**
     * Unlike the int count above, joinNum is a String, so parse it with Integer.parseInt before
     * any arithmetic; that call throws NumberFormatException on null or non-digit text.
     */
    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    /**
     * The total weight lost is in kg as a double.
     */
    public double getTotalSubWeight() {
        return totalSubWeight;
    }

    public void setTotalSubWeight(double totalSubWeight) {
        this.totalSubWeight = totalSubWeight;
    }

    /**
     * This has three states, where the lists elsewhere have two. "3" means the current user does
     * not follow this person, and "1" and "2" both mean they do.
     */
    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * This is a String flag, so "1".equals(getIsBlack()) tests it without failing when the value
     * is null.
     */
    public String getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }
}
