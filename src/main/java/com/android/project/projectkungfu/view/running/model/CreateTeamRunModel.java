/*
 * Mutable holder for a team run request: user, deposit and its order number, level, target run
 * time and pace, matching type, deposit type and a signature. All values are Strings with plain
 * accessors and no validation, so unset fields stay null.
 */
package com.android.project.projectkungfu.view.running.model;

public class CreateTeamRunModel {

    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private String deposit;
    private String orderno;
    private String levelName;
    private String runTime;
    private String runVelocity;
    private String matchingType;
    /**
     * Kept separate from the deposit amount; both are free text, and this class does not check
     * that they agree.
     */
    private String depositType;
    /**
     * Stored as given; it is neither computed nor checked here.
     */
    private String sign;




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

    public String getMatchingType() {
        return matchingType;
    }

    public void setMatchingType(String matchingType) {
        this.matchingType = matchingType;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
