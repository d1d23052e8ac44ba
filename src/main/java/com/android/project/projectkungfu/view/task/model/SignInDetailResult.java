/*
 * Carries one run check-in's figures together with the runner's profile fields. Every figure is a
 * String, so readers parse it themselves and must cope with null, empty or non-numeric text. Units
 * differ from field to field: milliseconds, seconds per km, km, km/h and metres. Nothing is
 * derived or cross-checked: a pace of 360 s/km matches 3600 / 360 = 10 km/h, but runHourspeed is
 * stored only as given. The two lists hold the route points and the per-kilometre markers, with
 * the markers as AMap LatLng values.
 */
package com.android.project.projectkungfu.view.task.model;

import com.amap.api.maps.model.LatLng;
import com.android.project.projectkungfu.view.running.model.OutDoorRunningDataModel;
import java.util.List;

/**
 * 一次跑步打卡的详情和打卡人；数值都是字符串
 */
public class SignInDetailResult {
    /**
     * 打卡人id
     */
    private String userId;
    /**
     * 打卡时间，毫秒
     */
    private String createTime;
    /**
     * 跑步时长，毫秒
     */
    private String runTime;
    /**
     * 配速，秒/公里
     */
    private String runVelocity;
    /**
     * 距离km
     */
    private String runDistance;
    /**
     * 消耗热量
     */
    private String consumeCalorie;
    /**
     * 累计爬升m
     */
    private String allClimb;
    /**
     * 总步数
     */
    private String allStepNum;
    /**
     * 时速km/h
     */
    private String runHourspeed;
    /**
     * 路线是否公开，"1" 显示，"2" 隐藏
     */
    private String runShow;
    /**
     * 户外跑步的定位点
     */
    private List<OutDoorRunningDataModel> runRecord;
    /**
     * 每公里的里程碑
     */
    private List<LatLng> milestone;
    /**
     * Runner's display name, shown with the run; null until the setter is called.
     */
    private String nickName;
    /**
     * Avatar image address for the runner; stored as given, not checked.
     */
    private String headimgUrl;
    /**
     * Location text for the check-in; null until set.
     */
    private String location;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getRunVelocity() {
        return runVelocity;
    }

    public void setRunVelocity(String runVelocity) {
        this.runVelocity = runVelocity;
    }

    public String getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(String runDistance) {
        this.runDistance = runDistance;
    }

    public String getConsumeCalorie() {
        return consumeCalorie;
    }

    public void setConsumeCalorie(String consumeCalorie) {
        this.consumeCalorie = consumeCalorie;
    }

    public String getAllClimb() {
        return allClimb;
    }

    public void setAllClimb(String allClimb) {
        this.allClimb = allClimb;
    }

    public String getAllStepNum() {
        return allStepNum;
    }

    public void setAllStepNum(String allStepNum) {
        this.allStepNum = allStepNum;
    }

    public String getRunHourspeed() {
        return runHourspeed;
    }

    public void setRunHourspeed(String runHourspeed) {
        this.runHourspeed = runHourspeed;
    }

    /**
     * Returns the raw flag. Only "1" and "2" have a meaning, so compare strings rather than parse,
     * and expect null when no value was set.
     */
    public String getRunShow() {
        return runShow;
    }

    public void setRunShow(String runShow) {
        this.runShow = runShow;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<OutDoorRunningDataModel> getRunRecord() {
        return runRecord;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show up here.
     */
    public void setRunRecord(List<OutDoorRunningDataModel> runRecord) {
        this.runRecord = runRecord;
    }

    public List<LatLng> getMilestone() {
        return milestone;
    }

    public void setMilestone(List<LatLng> milestone) {
        this.milestone = milestone;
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
}
