/*
 * A plain mutable holder for one sign-in record. Every field is a String with a public getter and
 * setter, so a value is stored and returned exactly as given, with no parsing, validation or
 * defaults.
 */
package com.android.project.projectkungfu.view.running;

/**
 * 签到实体
 */
public class SignInInfo{
    /**
     * Every field starts as null until its setter is called, and no setter converts or checks its
     * input. A caller that reads a time, distance, count or weight as a number must therefore
     * handle null and unparsable text itself.
     */
    private String userid;//用户id
    private String taskid;//所属任务
    /**
     * The type codes are kept as text rather than numbers, so a comparison must use the exact
     * strings such as "0", not integers.
     */
    private String type;//	0普通；1统计并展示在家长圈；2奖励挑战包
    private String runTime;//	任务1 运动时间
    private String runVelocity;//	任务1 运动步速
    private String runDistance; //任务1 运动距离
    private String consumeCalorie;//	任务1 消耗热量
    private String runRecord;//	任务2 打卡次数
    private String allClimb;//	任务3 累计爬楼层数
    private String allStepNum;//	任务4 总步数
    private String runStride;//	任务4 运动步长
    private String weightRecord;//	任务5 体重记录
    private String sign;   //	签到意见
    private String runHourspeed;//  运动的实时时速
    /**
     * This flag is stored as a String rather than a boolean, so any code reading it has to agree
     * on which text values mean yes or no.
     */
    private String milestone;//是否需要成就弹框

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getRunRecord() {
        return runRecord;
    }

    public void setRunRecord(String runRecord) {
        this.runRecord = runRecord;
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

    public String getRunStride() {
        return runStride;
    }

    public void setRunStride(String runStride) {
        this.runStride = runStride;
    }

    public String getWeightRecord() {
        return weightRecord;
    }

    public void setWeightRecord(String weightRecord) {
        this.weightRecord = weightRecord;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getRunHourspeed() {
        return runHourspeed;
    }

    public void setRunHourspeed(String runHourspeed) {
        this.runHourspeed = runHourspeed;
    }

    public String getMilestone() {
        return milestone;
    }

    public void setMilestone(String milestone) {
        this.milestone = milestone;
    }
}
