/*
 * Collects the parameters for creating a weight-loss task as plain String fields with getters and
 * setters. The types listed above (Int, Float) are not enforced, so a caller must convert numbers
 * to text itself. Nothing checks ranges such as matchingtype 0 to 2, and each field stays null
 * until its setter runs.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 创建减肥任务
 * sign : fyjxsncuxjacrsfuxjrgcssf(伪数字签名)
 * type : Int (不传为普通会员，传3为vip)
 * userid : 134
 * matchingtype : 0 （传Int，0-随机，1-相同，2-不同）
 * deposittype : 2.2（传Float，分为单位，100分=1元）
 * deposit : 10000（传Int）
 * order : 35743354891742（捉到传订单id，没捉到传假字符串）
 * weightlevel : 1
 * weightratio : 0.1
 * initialweight : 72.5
 * startpic : asdfasdf
 */
public class CreateReduceTaskInfo {
    /**
     * The listing above treats an unset type as an ordinary member, so null is a meaningful value
     * here.
     */
    private String type;
    private String userid;
    private String matchingtype;
    private String deposittype;
    /**
     * The deposit text is stored as given, with no conversion between units.
     */
    private String deposit;
    private String order;
    private String weightlevel;
    private String weightratio;
    /**
     * Decimals are kept as text, e.g. "72.5", so no rounding happens in this class.
     */
    private String initialweight;
    private String startpic;
    /**
     * Set like the other fields; this class computes nothing for it.
     */
    private String sign;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMatchingtype() {
        return matchingtype;
    }

    public void setMatchingtype(String matchingtype) {
        this.matchingtype = matchingtype;
    }

    public String getDeposittype() {
        return deposittype;
    }

    public void setDeposittype(String deposittype) {
        this.deposittype = deposittype;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getWeightlevel() {
        return weightlevel;
    }

    public void setWeightlevel(String weightlevel) {
        this.weightlevel = weightlevel;
    }

    public String getWeightratio() {
        return weightratio;
    }

    public void setWeightratio(String weightratio) {
        this.weightratio = weightratio;
    }

    public String getInitialweight() {
        return initialweight;
    }

    public void setInitialweight(String initialweight) {
        this.initialweight = initialweight;
    }

    public String getStartpic() {
        return startpic;
    }

    public void setStartpic(String startpic) {
        this.startpic = startpic;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
