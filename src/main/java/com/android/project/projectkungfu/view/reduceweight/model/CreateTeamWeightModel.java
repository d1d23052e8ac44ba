/*
 * Holds the fields for starting a team weight-loss check-in, each a String with a plain getter and
 * setter. The listing above shows numbers such as deposit 10 and initialWeight 65.5, but here they
 * are kept as text. Any arithmetic on them happens in code that parses them. userid, dimEndPic and
 * isDim appear only among the fields, not in that listing.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 开始打卡
 * "orderno": "7332382325492",
 * "matchingType": 0,
 * "levelName": "完成减肥",
 * "depositType": 3,
 * "deposit": 10,
 * "weightRatio": "8",
 * "weightTime": "60",
 * “sign": "q13fasdf",
 * "initialWeight": 65.5,
 * "startPersonPic": "http://xxxxxx",
 * "startWeightPic": “http://xxxxxx”
 */
public class CreateTeamWeightModel {
    private String userid;
    private String orderno;
    private String matchingType;
    private String levelName;
    private String depositType;
    private String deposit;
    private String weightRatio;
    /**
     * weightRatio and weightTime are kept as text such as "8" and "60", and no bounds are checked.
     */
    private String weightTime;
    private String sign;
    private String initialWeight;
    /**
     * Both picture fields hold references such as URLs as plain strings; they are not loaded or
     * checked here.
     */
    private String startPersonPic;
    private String startWeightPic;
    /**
     * dimEndPic and isDim form a pair. ReduceWeightHistoryModel.WeightRecord has the same two
     * fields, and ReduceWeightHistoryHolder shows dimEndPic when isDim is "1" and personPic when
     * it is "2".
     */
    private String dimEndPic;
    private String isDim;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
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
}
