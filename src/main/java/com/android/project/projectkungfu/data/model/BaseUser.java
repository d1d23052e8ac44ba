/*
 * Holds one user's profile, account totals and settings as plain fields. Each field has a matching
 * getter and setter that only assigns or returns it, with no checks or conversion. Setters change
 * only this object in memory, and nothing reaches the account table until save() hands the whole
 * object to the AccountTable singleton. Values are kept exactly as they arrive: money as whole
 * fen, times as millisecond longs, and several switches as strings, so any unit conversion or flag
 * test happens in the code that reads them.
 */
package com.android.project.projectkungfu.data.model;

import com.android.project.projectkungfu.db.AccountTable;

/**
 * 当前登录的用户。登录和取用户信息时由服务端返回，save()存进本地account表，
 * UserManager.getCurrentUser()再从表里读出
 */
public class BaseUser {
    /**
     * 用户id
     */
    private String userId;
    /**
     * 腾讯云通信id
     */
    private String txyId;
    /**
     * 腾讯云通信签名
     */
    private String txSign;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 绑定的手机号，非空即已绑定
     */
    private String phonebinding;
    /**
     * Openid fields, one per platform prefix. Each is a separate nullable string, and nothing here
     * ties one to the matching nickname field below.
     */
    private String qqOpenid;
    private String wxOpenid;
    private String wbOpenid;
    /**
     * Nickname fields, one per platform prefix. They are kept apart from nickName, so changing one
     * never updates nickName or any of the others.
     */
    private String qqnickName;
    private String wxnickName;
    private String wbnickName;
    /**
     * The user's own display name, stored on its own. It is not derived from the per-prefix
     * nicknames above.
     */
    private String nickName;
    /**
     * 头像
     */
    private String headimgUrl;
    /**
     * 1 男，2 女
     */
    private int sex;
    /**
     * 余额，分
     */
    private int money;
    /**
     * 是否设置了支付密码的标记，空或"0"为未设置
     */
    private String payPassword;
    /**
     * 所在地
     */
    private String location;
    /**
     * cm
     */
    private double height;
    /**
     * kg
     */
    private double weight;
    /**
     * 毫秒
     */
    private long birthday;
    /**
     * 粉丝数
     */
    private int fansNum;
    /**
     * 关注数
     */
    private int focusNum;
    /**
     * 总里程km
     */
    private double totalMileage;
    /**
     * 总时长
     */
    private long totalTime;
    /**
     * 总奖金，分
     */
    private double totalBonus;
    /**
     * 完成的任务数
     */
    private double completedAttendance;
    /**
     * 完成率，小数
     */
    private String completion;
    /**
     * Stored as a field, not computed here: setHeight and setWeight never touch it. After changing
     * height 170 to 180, getBMI still returns whatever was last set.
     */
    private double BMI;
    /**
     * 注册时间，毫秒
     */
    private long createTime;
    /**
     * 推送开关 "1" 开，"2" 关，下同
     */
    private String task;
    /**
     * These switches follow the same string convention as task. An unset switch is null rather
     * than a default, so compare with "1".equals(value) instead of value.equals("1") to avoid a
     * null dereference.
     */
    private String bonus;
    private String comment;
    private String goods;
    private String fans;
    private String contacted;
    /**
     * 总减重kg
     */
    private double totalSubWeight;
    /**
     * 任务公开 "1"/"2"
     */
    private String taskopen;
    /**
     * 记录公开 "1"/"2"
     */
    private String recordopen;
    /**
     * 外出模式
     */
    private String outDoor;
    /**
     * 跑步步幅
     */
    private String stride;
    /**
     * "1" 有新的关注
     */
    private String befocused;
    /**
     * "1" 有新的评论
     */
    private String isMessage;
    /**
     * 参加的任务数
     */
    private String joinNum;
    /**
     * 活动领奖手机号
     */
    private String activiPhone;
    /**
     * 分数
     */
    private String score;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTxyId() {
        return txyId;
    }

    public void setTxyId(String txyId) {
        this.txyId = txyId;
    }

    public String getTxSign() {
        return txSign;
    }

    public void setTxSign(String txSign) {
        this.txSign = txSign;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Per the field rule, a bound phone means a non-empty string. Test for both null and "" before
     * treating the user as bound.
     */
    public String getPhonebinding() {
        return phonebinding;
    }

    public void setPhonebinding(String phonebinding) {
        this.phonebinding = phonebinding;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public String getWbOpenid() {
        return wbOpenid;
    }

    public void setWbOpenid(String wbOpenid) {
        this.wbOpenid = wbOpenid;
    }

    public String getQqnickName() {
        return qqnickName;
    }

    public void setQqnickName(String qqnickName) {
        this.qqnickName = qqnickName;
    }

    public String getWxnickName() {
        return wxnickName;
    }

    public void setWxnickName(String wxnickName) {
        this.wxnickName = wxnickName;
    }

    public String getWbnickName() {
        return wbnickName;
    }

    public void setWbnickName(String wbnickName) {
        this.wbnickName = wbnickName;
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

    /**
     * Returns 0 when the value was never set, since that is the int default. Anything other than 1
     * or 2, including 0, means no known sex.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Whole fen in an int. For example, 1999 is 19.99 yuan, so divide by 100 only when displaying.
     */
    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * Not a password value but a marker. Null, "" and "0" must all be read as "no pay password
     * set".
     */
    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Milliseconds, defaulting to 0 when never set. A 0 here therefore means "unknown", not a real
     * birth date.
     */
    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public double getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(double totalMileage) {
        this.totalMileage = totalMileage;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Fen kept as a double, unlike money's int. For example, 12345.0 is 123.45 yuan.
     */
    public double getTotalBonus() {
        return totalBonus;
    }

    public void setTotalBonus(double totalBonus) {
        this.totalBonus = totalBonus;
    }

    public double getCompletedAttendance() {
        return completedAttendance;
    }

    public void setCompletedAttendance(double completedAttendance) {
        this.completedAttendance = completedAttendance;
    }

    /**
     * A decimal held as text, for example "0.85" for 85%. It may be null, so parse it before doing
     * any arithmetic.
     */
    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public double getBMI() {
        return BMI;
    }

    public void setBMI(double BMI) {
        this.BMI = BMI;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getContacted() {
        return contacted;
    }

    public void setContacted(String contacted) {
        this.contacted = contacted;
    }

    public double getTotalSubWeight() {
        return totalSubWeight;
    }

    public void setTotalSubWeight(double totalSubWeight) {
        this.totalSubWeight = totalSubWeight;
    }

    public String getTaskopen() {
        return taskopen;
    }

    public void setTaskopen(String taskopen) {
        this.taskopen = taskopen;
    }

    public String getRecordopen() {
        return recordopen;
    }

    public void setRecordopen(String recordopen) {
        this.recordopen = recordopen;
    }

    public String getOutDoor() {
        return outDoor;
    }

    public void setOutDoor(String outDoor) {
        this.outDoor = outDoor;
    }

    public String getStride() {
        return stride;
    }

    public void setStride(String stride) {
        this.stride = stride;
    }

    public String getBefocused() {
        return befocused;
    }

    public void setBefocused(String befocused) {
        this.befocused = befocused;
    }

    public String getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(String isMessage) {
        this.isMessage = isMessage;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getActiviPhone() {
        return activiPhone;
    }

    public void setActiviPhone(String activiPhone) {
        this.activiPhone = activiPhone;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * 写进本地account表，覆盖之前保存的用户
     */
    public void save() {
        // Persists every field of this object at once. Call it after changing fields through
        // setters, or a later read from the account table still returns the old values.
        AccountTable.getInstance().save(this);
    }
}
