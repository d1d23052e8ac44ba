/*
 * Holds one user's signed result for a team task: ids, run type, and run figures such as time,
 * pace, distance, calories, climb, steps, hourly speed and stride, plus a creation time and a
 * record list. Every figure is kept as a String, so arithmetic or comparisons need parsing first,
 * and a field that was never set reads as null. The accessors are plain getters and setters; none
 * depends on another or on call order.
 */
package com.android.project.projectkungfu.view.running.model;

import java.util.List;

public class TeamTaskSign {

    private String _id;
    private String taskId;
    private String userId;
    private String runType;
    private String runTime;
    private String runVelocity;
    private String runDistance;
    private String consumeCalorie;
    private String allClimb;
    private String allStepNum;
    private String runHourspeed;
    private String runStride;
    private String createTime;
    /**
     * A wildcard list: readers only get Object elements, and nothing but null can be added through
     * this type, so callers must cast entries to use them.
     */
    private List<?> runRecord;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRunType() {
        return runType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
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

    /**
     * Stores the text as given; it is not reconciled with runTime or runVelocity.
     */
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

    public String getRunStride() {
        return runStride;
    }

    public void setRunStride(String runStride) {
        this.runStride = runStride;
    }

    /**
     * Kept as text in whatever format the setter receives; it is not parsed into a date here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<?> getRunRecord() {
        return runRecord;
    }

    public void setRunRecord(List<?> runRecord) {
        this.runRecord = runRecord;
    }
}
