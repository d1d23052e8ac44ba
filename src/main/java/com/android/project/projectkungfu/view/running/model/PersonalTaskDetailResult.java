/*
 * Detail of one single-user task: the top-level task fields, then the owner, the supervisors, the
 * run check-ins and the weight record, each group in its own nested bean. Money is in fen and most
 * numbers arrive as strings, so the screen parses them itself; only startTime and the weights are
 * numeric types. The object-typed getters can return null, so callers guard them.
 */
package com.android.project.projectkungfu.view.running.model;

import java.util.List;

/**
 * 单人任务详情
 */
public class PersonalTaskDetailResult {
    /**
     * 任务id
     */
    private String taskid;
    /**
     * 任务状态
     */
    private String taskstatus;
    /**
     * 开始时间，毫秒
     */
    private long startTime;
    /**
     * 结束时间，毫秒，未开始为"0"
     */
    private String endTime;
    /**
     * 押金，分
     */
    private String deposit;
    /**
     * 监督金总额，分
     */
    private String allfee;
    /**
     * 档位的每次跑步时长
     */
    private String runTime;
    /**
     * 档位的配速
     */
    private String runVelocity;
    /**
     * 任务动态id
     */
    private String circleId;
    /**
     * 开始时的人像照片
     */
    private String startPersonPic;
    /**
     * 任务主人
     */
    private UserinfoBean userinfo;
    /**
     * 监督者
     */
    private List<SupervisorBean> supervisor;
    /**
     * 跑步打卡
     */
    private List<RunsignBean> runsign;
    /**
     * 体重
     */
    private WeightsignBean weightsign;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getTaskstatus() {
        return taskstatus;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    /**
     * A primitive long, so it can't be null and defaults to 0; compare it with endTime only after
     * parsing that string, e.g. Long.parseLong("0") gives 0 for a task that hasn't started.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Check for "0" before treating the value as a time, and guard null or empty text, because
     * Long.parseLong throws NumberFormatException on both.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Text in fen: "3000" is 30.00 yuan, so divide by 100 after parsing.
     */
    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    /**
     * Uses the same unit as deposit, so the two add directly once parsed: "3000" plus "1500" is
     * 4500 fen, or 45.00 yuan.
     */
    public String getAllfee() {
        return allfee;
    }

    public void setAllfee(String allfee) {
        this.allfee = allfee;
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

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getStartPersonPic() {
        return startPersonPic;
    }

    public void setStartPersonPic(String startPersonPic) {
        this.startPersonPic = startPersonPic;
    }

    /**
     * The task owner; it may be null, so check it before reading the nickname or avatar.
     */
    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * May be null or empty; check both before iterating or reading an index.
     */
    public List<SupervisorBean> getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(List<SupervisorBean> supervisor) {
        this.supervisor = supervisor;
    }

    /**
     * The list size is the number of check-ins; each entry carries only an id and a type.
     */
    public List<RunsignBean> getRunsign() {
        return runsign;
    }

    public void setRunsign(List<RunsignBean> runsign) {
        this.runsign = runsign;
    }

    /**
     * A single weight record, not a list; it is null when never set.
     */
    public WeightsignBean getWeightsign() {
        return weightsign;
    }

    public void setWeightsign(WeightsignBean weightsign) {
        this.weightsign = weightsign;
    }

    /**
     * 任务主人
     */
    public static class UserinfoBean {
        /**
         * The owner's user id, nickname and avatar URL, all strings.
         */
        private String _id;
        private String nickName;
        private String headimgUrl;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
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
    }

    /**
     * 一个监督者
     */
    public static class SupervisorBean {
        /**
         * 监督者的用户id
         */
        private String id;
        /**
         * 监督者的用户id
         */
        private String userId;
        private String nickName;
        private String headimgUrl;
        /**
         * 监督金，分
         */
        private String bonus;
        /**
         * 占监督金的比例，小数：0.25 显示为25%
         */
        private String ratio;
        /**
         * 赏金
         */
        private String bounty;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        /**
         * A fraction stored as text: parse it and multiply by 100 for display, so "0.125" shows as
         * 12.5%.
         */
        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        /**
         * Stored apart from bonus, and nothing in this class relates the two amounts.
         */
        public String getBounty() {
            return bounty;
        }

        public void setBounty(String bounty) {
            this.bounty = bounty;
        }
    }

    /**
     * 一次跑步打卡
     */
    public static class RunsignBean {
        /**
         * 打卡id
         */
        private String id;
        /**
         * "1" 室内，"2" 户外
         */
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Compare with "1".equals(type) rather than ==, because the value is a string; a null type
         * then matches neither value.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * 体重，kg
     */
    public static class WeightsignBean {
        /**
         * Floats in kg, so values such as 68.3 aren't stored exactly; round them when displaying,
         * e.g. to one decimal.
         */
        private float startweight;
        private float nowweight;
        private float endweight;

        public float getStartweight() {
            return startweight;
        }

        public void setStartweight(float startweight) {
            this.startweight = startweight;
        }

        public float getNowweight() {
            return nowweight;
        }

        public void setNowweight(float nowweight) {
            this.nowweight = nowweight;
        }

        public float getEndweight() {
            return endweight;
        }

        public void setEndweight(float endweight) {
            this.endweight = endweight;
        }
    }
}
