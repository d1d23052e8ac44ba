/*
 * Mutable holder for a personal running task request: the user, level, target run time and pace,
 * deposit with its order number and signature, type, weighting settings, and picture addresses.
 * Every value is kept as a String with no parsing or validation, so any conversion or range check
 * is left to the code that fills or reads the object. Each field has a plain getter and setter, no
 * setter depends on another, and any field left unset stays null.
 */
package com.android.project.projectkungfu.view.running.model;

public class CreatPersonalTaskInfo {

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Declared below its accessors; field order in a Java class does not change how getUserid or
     * setUserid behave.
     */
    private String userid;
    private String levelName;
    private String runTime;
    private String runVelocity;
    private String deposit;
    private String orderno;
    /**
     * Stored exactly as given; nothing in this class computes the signature or checks it against
     * the deposit or order number.
     */
    private String sign;
    private String type;
    private String weightTime;
    private String weightRatio;
    private String initialWeight;
    private String startPersonPic;
    private String startWeightPic;
    private String dimEndPic;//派对结束拍摄的图片地址
    /**
     * Held as text, so a check for the out-of-range case must compare against the string "0", not
     * the int 0, and a null value matches neither case.
     */
    private String  isDim;//是否脱离了最大加权值范围，脱离范围为0，没有脱离为1

    public String getDimEndPic() {
        return dimEndPic;
    }

    public void setDimEndPic(String dimEndPic) {
        this.dimEndPic = dimEndPic;
    }

    public String getIsDim() {
        return isDim;
    }

    public void setIsDim(String isDim) {
        this.isDim = isDim;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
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

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeightTime() {
        return weightTime;
    }

    public void setWeightTime(String weightTime) {
        this.weightTime = weightTime;
    }

    public String getWeightRatio() {
        return weightRatio;
    }

    public void setWeightRatio(String weightRatio) {
        this.weightRatio = weightRatio;
    }

    public String getInitialWeight() {
        return initialWeight;
    }

    public void setInitialWeight(String initialWeight) {
        this.initialWeight = initialWeight;
    }

    /**
     * Like dimEndPic, the start pictures are plain String references; this class does no uploading
     * or path handling.
     */
    public String getStartPersonPic() {
        return startPersonPic;
    }

    public void setStartPersonPic(String startPersonPic) {
        this.startPersonPic = startPersonPic;
    }

    public String getStartWeightPic() {
        return startWeightPic;
    }

    public void setStartWeightPic(String startWeightPic) {
        this.startWeightPic = startWeightPic;
    }
}
