/*
 * Holds one participant's entry in a team task as plain mutable state: ids, status and deposit
 * settings, start and end times, weigh-in photos and weights, payout values, and nested run and
 * weight level details, plus sign records and evaluations. Every field is reached only through its
 * own getter and setter, with no validation, defaults or conversion, so numeric-looking values
 * such as weights, deposit and earnings stay as strings that callers must parse. Only isShow,
 * rankingNum and success are primitives, so they read as false, 0 and 0.0 until set, while every
 * other field reads as null.
 */
package com.android.project.projectkungfu.view.reduceweight.model;

import com.android.project.projectkungfu.view.running.model.TeamTaskSign;

import java.util.List;

public class TeamTaskInfo  {

    /**
     * Defaults to false; its accessors are isShow and setShow, so bean-style introspection sees a
     * property named show rather than isShow.
     */
    private boolean isShow;
    /**
     * Stays 0 until setRankingNum is called, so a stored 0 cannot be told apart from a rank that
     * was never assigned.
     */
    private int rankingNum;
    /**
     * Null until set; a RunLevelBean can only be created through an existing TeamTaskInfo because
     * the nested class is not static.
     */
    private RunLevelBean runLevel;
    /**
     * Exposed as get_id and set_id, so the accessor names keep the leading underscore of the
     * field.
     */
    private String _id;

    public RunLevelBean getRunLevel() {
        return runLevel;
    }

    public void setRunLevel(RunLevelBean runLevel) {
        this.runLevel = runLevel;
    }

    /**
     * Current weight as text; none of the weight fields here is checked or converted, so a
     * malformed or null value surfaces only where a caller parses it.
     */
    private String nowWeight;
    private String circleId;
    private String type;
    private String multiplayerId;
    private String userId;
    private String status;
    /**
     * Held as a String rather than a boolean, so callers must compare the stored text instead of
     * testing it directly.
     */
    private String isOver;
    private String deposit;
    private String order;
    private String startTime;
    private String endTime;
    private String headimgUrl;
    private String nickName;
    private String matchingType;
    private String depositType;
    private String initialWeight;
    private String endWeigth;
    private String startPersonPic;
    private String startWeightPic;
    private String createTime;
    /**
     * Same three fields as the weight level nested in TeamWeightTaskInfo, but a distinct type, so
     * an instance of one cannot be assigned to the other's field.
     */
    private WeightLevelBean weightLevel;
    /**
     * Null until set; getEvaluateList returns this same list reference, so changes made through
     * the returned list change this object.
     */
    private List<Evaluate> evaluateList;

    public String getNowWeight() {
        return nowWeight;
    }

    public void setNowWeight(String nowWeight) {
        this.nowWeight = nowWeight;
    }

    /**
     * Returns the primitive value, 0.0 when never set; unlike the other figures here it is a
     * double, so no parsing is needed.
     */
    public double getSuccess() {
        return success;
    }

    public void setSuccess(double success) {
        this.success = success;
    }

    private double success;

    /**
     * Kept as strings like deposit, so any arithmetic on these values requires parsing first and
     * handling null.
     */
    private String usufruct;
    private String earnings;
    private String winbonus;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMultiplayerId() {
        return multiplayerId;
    }

    public void setMultiplayerId(String multiplayerId) {
        this.multiplayerId = multiplayerId;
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

    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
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

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getStartWeightPic() {
        return startWeightPic;
    }

    public void setStartWeightPic(String startWeightPic) {
        this.startWeightPic = startWeightPic;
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

    public List<Evaluate> getEvaluateList() {
        return evaluateList;
    }

    public void setEvaluateList(List<Evaluate> evaluateList) {
        this.evaluateList = evaluateList;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Sign records from the running model package; null until set, and both accessors pass the
     * list reference through without copying it.
     */
    private List<TeamTaskSign> sign;

    public List<TeamTaskSign> getSign() {
        return sign;
    }

    public void setSign(List<TeamTaskSign> sign) {
        this.sign = sign;
    }

    public int getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(int rankingNum) {
        this.rankingNum = rankingNum;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to its enclosing TeamTaskInfo
     * and must be created as outer.new RunLevelBean(); its level name, velocity and time are plain
     * strings.
     */
    public class RunLevelBean{

        private String levelName;
        private String runVelocity;
        private String runTime;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getRunVelocity() {
            return runVelocity;
        }

        public void setRunVelocity(String runVelocity) {
            this.runVelocity = runVelocity;
        }

        public String getRunTime() {
            return runTime;
        }

        public void setRunTime(String runTime) {
            this.runTime = runTime;
        }
    }

    /**
     * Also non-static, with the same creation rule as RunLevelBean; the level name, time and ratio
     * are stored as text without checks.
     */
    public class WeightLevelBean{

        private String levelName;
        private String weightTime;
        private String weightRatio;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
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
    }

    public String getUsufruct() {
        return usufruct;
    }

    public void setUsufruct(String usufruct) {
        this.usufruct = usufruct;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getWinbonus() {
        return winbonus;
    }

    public void setWinbonus(String winbonus) {
        this.winbonus = winbonus;
    }
}
