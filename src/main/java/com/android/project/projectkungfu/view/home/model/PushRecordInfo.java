/*
 * Holds one pushed activity record, with its ids, its run type, measures stored as strings, a
 * creation timestamp and an optional nested weight record. GlidDataAdapter reads runType,
 * createTime and weightRecord from it to mark calendar days.
 */
package com.android.project.projectkungfu.view.home.model;

import java.util.List;

public class PushRecordInfo {

    /**
     * The field names _id and __v are kept exactly, and their getters and setters follow them.
     */
    private String _id;
    private String taskId;
    private String userId;
    /**
     * GlidDataAdapter treats 3 as a weight record and shows its weight; any other value shows an
     * icon.
     */
    private int runType;
    /**
     * The step, speed, stride, time, velocity, distance and calorie values are all strings, so
     * callers parse them if they need numbers.
     */
    private String allClimb;
    private String allStepNum;
    private String runHourspeed;
    private String runStride;
    /**
     * GlidDataAdapter reads this for type 3 records and uses its weight string when it is not
     * empty.
     */
    private WeightRecordBean weightRecord;
    /**
     * GlidDataAdapter passes this to TimerUtils.getDays to find the calendar day the record
     * belongs to.
     */
    private long createTime;
    private int __v;
    private String runTime;
    private String runVelocity;
    private String runDistance;
    private String consumeCalorie;
    /**
     * The element type is unspecified, so readers must cast each element.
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

    public int getRunType() {
        return runType;
    }

    public void setRunType(int runType) {
        this.runType = runType;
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

    public WeightRecordBean getWeightRecord() {
        return weightRecord;
    }

    public void setWeightRecord(WeightRecordBean weightRecord) {
        this.weightRecord = weightRecord;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int get__v() {
        return __v;
    }

    public void set__v(int __v) {
        this.__v = __v;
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

    public List<?> getRunRecord() {
        return runRecord;
    }

    public void setRunRecord(List<?> runRecord) {
        this.runRecord = runRecord;
    }

    /**
     * Nested holder for a weight entry: the weight string plus two picture strings.
     */
    public static class WeightRecordBean {

        /**
         * Shown in the calendar followed by "kg", so it is expected to hold only the number.
         */
        private String weight;
        private String weightPic;
        private String personPic;

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeightPic() {
            return weightPic;
        }

        public void setWeightPic(String weightPic) {
            this.weightPic = weightPic;
        }

        public String getPersonPic() {
            return personPic;
        }

        public void setPersonPic(String personPic) {
            this.personPic = personPic;
        }
    }
}
