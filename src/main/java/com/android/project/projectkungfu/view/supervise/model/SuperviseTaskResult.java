/*
 * One entry of the tasks the current user supervises: TaskBean holds the user's own stake,
 * OwnerBean holds the watched task and its owner, and sign holds the owner's run check-ins, of
 * which only the count is read. Money is in fen and times are millisecond strings.
 */
package com.android.project.projectkungfu.view.supervise.model;

import java.util.List;

/**
 * 我监督的任务
 */
public class SuperviseTaskResult {
    /**
     * 我的监督
     */
    private TaskBean task;
    /**
     * 被监督的任务和它的主人
     */
    private OwnerBean owner;
    /**
     * 任务主人的跑步打卡，只用到条数
     */
    private List<Object> sign;

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    /**
     * The elements are untyped Object, so use only size(), and count a null list as zero.
     */
    public List<Object> getSign() {
        return sign;
    }

    public void setSign(List<Object> sign) {
        this.sign = sign;
    }

    /**
     * 监督记录
     */
    public static class TaskBean {
        /**
         * 任务id
         */
        private String taskId;
        /**
         * 我出的监督金，分
         */
        private String bonus;
        /**
         * 我占监督金的比例，百分数："15" 显示为15.0%
         */
        private String ratio;
        /**
         * 任务失败时我分得的赏金，分
         */
        private String bounty;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        /**
         * By its documented scale this is already a percentage, unlike the fraction in
         * PersonalTaskDetailResult.SupervisorBean, so don't multiply by 100: "15" shows as 15.0%,
         * not 1500%.
         */
        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        /**
         * Parsed like bonus: "800" is 8.00 yuan.
         */
        public String getBounty() {
            return bounty;
        }

        public void setBounty(String bounty) {
            this.bounty = bounty;
        }
    }

    /**
     * 被监督的任务
     */
    public static class OwnerBean {
        /**
         * 任务类型 "1"~"4"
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
        private String nickName;
        private String headimgUrl;
        /**
         * 初始体重kg
         */
        private String initialWeight;
        /**
         * 目标体重kg
         */
        private String endWeigth;
        /**
         * 当前体重kg，可为空
         */
        private String nowWeight;

        /**
         * Compare as strings, e.g. "3".equals(type).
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
         * Check for "0" before calling Long.parseLong, so that a task that hasn't started isn't
         * formatted as a real time.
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

        /**
         * Uses the same fen unit as TaskBean.bonus, so the owner's deposit and the user's bonus
         * can be compared after parsing.
         */
        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadimgUrl() {
            return headimgUrl;
        }

        public void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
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

        /**
         * Weights are strings and this one may be empty; Float.parseFloat("") throws
         * NumberFormatException, so guard it before computing, e.g. 72.0 − 70.5 = 1.5 kg lost so
         * far.
         */
        public String getNowWeight() {
            return nowWeight;
        }

        public void setNowWeight(String nowWeight) {
            this.nowWeight = nowWeight;
        }
    }
}
