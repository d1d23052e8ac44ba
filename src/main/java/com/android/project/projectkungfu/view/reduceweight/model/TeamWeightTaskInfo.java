/*
 * Holds a weight task record as mutable strings: ids, status, deposit settings, start and end
 * times, starting photos, start and end weights, and one nested weight level. Its fields overlap
 * TeamTaskInfo, but it carries no ranking, run level, sign list, evaluations or payout values.
 * None of its accessors validates, converts or defaults the values they pass through, so every
 * field reads as null until its setter is called.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

public class TeamWeightTaskInfo {

    /**
     * Exposed through get_id and set_id, keeping the underscore in the accessor names.
     */
    private String _id;
    private String type;
    private String userId;
    private String status;
    private String order;
    private String startTime;
    private String endTime;
    private String matchingType;
    private String depositType;
    private String startWeightPic;
    /**
     * Weights are strings; a caller doing arithmetic must parse them and handle null, since
     * nothing here supplies a default.
     */
    private String initialWeight;
    private String endWeigth;
    private String startPersonPic;
    private String createTime;
    /**
     * Deposit amount as text, separate from depositType; the two are set independently and nothing
     * here keeps them consistent.
     */
    private String deposit;
    /**
     * Null until set; its type is this class's own nested WeightLevelBean, separate from the one
     * in TeamTaskInfo even though both hold the same three fields.
     */
    private WeightLevelBean weightLevel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public String getStartWeightPic() {
        return startWeightPic;
    }

    public void setStartWeightPic(String startWeightPic) {
        this.startWeightPic = startWeightPic;
    }

    public String getInitialWeight() {
        return initialWeight;
    }

    public void setInitialWeight(String initialWeight) {
        this.initialWeight = initialWeight;
    }

    public String getEndWeigth() {
        return endWeigth;
    }

    public void setEndWeigth(String endWeigth) {
        this.endWeigth = endWeigth;
    }

    public String getStartPersonPic() {
        return startPersonPic;
    }

    public void setStartPersonPic(String startPersonPic) {
        this.startPersonPic = startPersonPic;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public WeightLevelBean getWeightLevel() {
        return weightLevel;
    }

    public void setWeightLevel(WeightLevelBean weightLevel) {
        this.weightLevel = weightLevel;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing instance, written as info.new
     * WeightLevelBean(), and each instance keeps that enclosing instance reachable.
     */
    public class WeightLevelBean{

        private String levelName;
        private String weightTime;
        private String weightRatio;

        public String getWeightRatio() {
            return weightRatio;
        }

        public void setWeightRatio(String weightRatio) {
            this.weightRatio = weightRatio;
        }

        public String getWeightTime() {
            return weightTime;
        }

        public void setWeightTime(String weightTime) {
            this.weightTime = weightTime;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }
}
