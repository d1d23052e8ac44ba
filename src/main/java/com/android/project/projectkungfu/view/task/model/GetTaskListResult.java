/*
 * One row of the task list, using one shape for all four task types: the common id, type, status,
 * times and deposit, then the run level, weight strings, people and check-ins. Money is in fen and
 * times are millisecond strings.
 */
package com.android.project.projectkungfu.view.task.model;

import java.util.List;

/**
 * 任务列表的一行
 */
public class GetTaskListResult {
    /**
     * 任务id
     */
    private String _id;
    /**
     * "1" 单人跑步，"2" 组队跑步，"3" 单人减肥，"4" 组队减肥
     */
    private String type;
    /**
     * 任务状态
     */
    private String status;
    /**
     * 开始时间，毫秒，未开始为"0"
     */
    private String startTime;
    /**
     * 结束时间，毫秒，未开始为"0"
     */
    private String endTime;
    /**
     * 押金，分
     */
    private String deposit;
    /**
     * 组队方式
     */
    private String matchingType;
    /**
     * 1 已结算
     */
    private int isOver;
    /**
     * 获得的奖金，分
     */
    private String winbonus;
    /**
     * 初始体重kg
     */
    private String initialWeight;
    /**
     * 当前体重kg，可为空
     */
    private String nowWeight;
    /**
     * 目标体重kg
     */
    private String endWeigth;
    /**
     * 开始时的人像照片
     */
    private String startPersonPic;
    /**
     * 跑步档位
     */
    private RunLevelBean runLevel;
    /**
     * 单人任务是监督者，组队任务是队员
     */
    private List<PeopleBean> people;
    /**
     * 跑步打卡，只用到条数
     */
    private List<Object> sign;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The values are strings, so compare with "2".equals(type); by the field's mapping, "1" and
     * "3" are single tasks and "2" and "4" are team tasks.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Test equals("0") before parsing, so that a task that hasn't started isn't shown as a real
     * time.
     */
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

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getMatchingType() {
        return matchingType;
    }

    public void setMatchingType(String matchingType) {
        this.matchingType = matchingType;
    }

    /**
     * A primitive int, so an unset value is 0 and reads the same as not settled; only 1 means
     * settled.
     */
    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    /**
     * Fen as text: "2550" is 25.50 yuan.
     */
    public String getWinbonus() {
        return winbonus;
    }

    public void setWinbonus(String winbonus) {
        this.winbonus = winbonus;
    }

    public String getInitialWeight() {
        return initialWeight;
    }

    public void setInitialWeight(String initialWeight) {
        this.initialWeight = initialWeight;
    }

    /**
     * Can be empty, and Float.parseFloat("") throws NumberFormatException, so guard it before
     * working out progress, e.g. 80.0 − 77.5 = 2.5 kg.
     */
    public String getNowWeight() {
        return nowWeight;
    }

    public void setNowWeight(String nowWeight) {
        this.nowWeight = nowWeight;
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

    /**
     * May be null; read its fields only after a null check.
     */
    public RunLevelBean getRunLevel() {
        return runLevel;
    }

    public void setRunLevel(RunLevelBean runLevel) {
        this.runLevel = runLevel;
    }

    /**
     * Whether these entries are supervisors or teammates depends on the task being single or team;
     * either way each bean holds only an avatar and an amount.
     */
    public List<PeopleBean> getPeople() {
        return people;
    }

    public void setPeople(List<PeopleBean> people) {
        this.people = people;
    }

    /**
     * Untyped entries; use size() as the check-in count and treat null as zero.
     */
    public List<Object> getSign() {
        return sign;
    }

    public void setSign(List<Object> sign) {
        this.sign = sign;
    }

    /**
     * 跑步档位
     */
    public static class RunLevelBean {
        /**
         * 每次跑步时长
         */
        private String runTime;
        /**
         * 配速
         */
        private String runVelocity;

        /**
         * The level's values as text, with no units stored alongside.
         */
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
    }

    /**
     * 监督者或队员
     */
    public static class PeopleBean {
        private String headimgUrl;
        /**
         * 金额，分
         */
        private String bonus;

        public String getHeadimgUrl() {
            return headimgUrl;
        }

        public void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        /**
         * Fen as text, parsed the same way as deposit.
         */
        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }
    }
}
