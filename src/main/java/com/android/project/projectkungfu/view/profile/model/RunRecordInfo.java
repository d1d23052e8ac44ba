/*
 * Holds one run record in the shape shown by the sample in its doc comment: task and user ids, run
 * type, run time, velocity, distance, calories, creation time, an __v int and two untyped lists.
 * Velocity, distance and calories are kept as strings, so callers must parse them before any
 * arithmetic, while the time values are longs. Being Serializable, a whole record can be passed as
 * one Bundle or Intent extra.
 */
package com.android.project.projectkungfu.view.profile.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing any field
 * makes previously serialized records unreadable.
 */
public class RunRecordInfo implements Serializable {


    /**
     * _id : 5aaf5f1616e6237be8414a7a
     * taskId : 5aaf5f0f16e6237be8414a78
     * userId : 5a67057fdd9dbd2a8adf8e1b
     * runType : 2
     * runTime : 66
     * runVelocity : 7.06
     * runDistance : 759.34
     * consumeCalorie : 523.08
     * createTime : 1521532438424
     * __v : 0
     * weightRecord : []
     * runRecord : []
     */

    private String _id;
    private String taskId;
    private String userId;
    private int runType;
    /**
     * Both long fields default to 0 until set; getters return the stored value without conversion.
     */
    private long runTime;
    /**
     * Stored as text although the sample shows 7.06; use Double.parseDouble before comparing or
     * summing, and note that an unset value is null, on which that call throws
     * NullPointerException.
     */
    private String runVelocity;
    private String runDistance;
    private String consumeCalorie;
    private long createTime;
    private int __v;
    /**
     * Wildcard lists give elements only as Object, and serializing the record fails with
     * NotSerializableException unless each list and all its elements are serializable.
     */
    private List<?> weightRecord;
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

    public long getRunTime() {
        return runTime;
    }

    public void setRunTime(long runTime) {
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

    public List<?> getWeightRecord() {
        return weightRecord;
    }

    public void setWeightRecord(List<?> weightRecord) {
        this.weightRecord = weightRecord;
    }

    public List<?> getRunRecord() {
        return runRecord;
    }

    public void setRunRecord(List<?> runRecord) {
        this.runRecord = runRecord;
    }
}
