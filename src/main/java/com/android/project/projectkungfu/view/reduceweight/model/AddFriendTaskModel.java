/*
 * Carries the fields for joining a friend's weight-loss task: ids, order number, deposit and
 * signature, plus the joiner's starting weight and photo references. Each field is a String with a
 * plain getter and setter and no validation. Numeric values such as the deposit 5000 therefore
 * stay as text until a reader parses them.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 加入好友的任务列表
 */
public class AddFriendTaskModel {
    /**
     * deposit : 5000
     * taskid : 36742109f7fa495abb5c1d28979b0e83
     * sign : q13fasdf
     */
    //跟着修改的是谁的id
    private String friendid;
    //订单号
    private String orderno;
    //金额
    private String deposit;
    //任务id
    private String taskid;
    //签名
    private String sign;
    /**
     * The starting weight is kept as unparsed text, so decimals survive exactly as supplied.
     */
    private String initialWeight;
    /**
     * The three picture fields hold references as plain strings; nothing here loads or checks
     * them.
     */
    private String startPersonPic;
    private String startWeightPic;
    private String dimEndPic;

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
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

    /**
     * ReduceWeightHistoryModel.WeightRecord has the same flag. There, ReduceWeightHistoryHolder
     * shows dimEndPic for "1" and personPic for "2".
     */
    private String isDim;

    public String getIsDim() {
        return isDim;
    }

    public void setIsDim(String isDim) {
        this.isDim = isDim;
    }

}
