/*
 * Holds the profile-update request, in which, per the class note, only the changed item is set and
 * the rest stay null. Every value is a String, including measures, dates and on/off switches. The
 * ids and the sign come from the caller and are not derived here.
 */
package com.android.project.projectkungfu.view.profile.model;

/**
 * 修改个人资料的请求体，只发改了的那一项
 */
public class SetUserInfo {
    /**
     * A field left null marks an item as unchanged, so set only the one being edited.
     */
    private String nickName;
    /**
     * "1" 男，"2" 女
     */
    private String sex;
    /**
     * cm
     */
    private String height;
    /**
     * kg
     */
    private String weight;
    /**
     * Location is free text and is not checked.
     */
    private String location;
    /**
     * 毫秒
     */
    private String birthday;
    /**
     * This holds an image address for the new avatar.
     */
    private String headimgUrl;
    /**
     * 任务公开 "1"/"2"
     */
    private String taskopen;
    /**
     * 记录公开 "1"/"2"
     */
    private String recordopen;
    /**
     * 推送开关 "1"/"2"，下同
     */
    private String fans;
    /**
     * These switches follow the same "1"/"2" scheme as fans.
     */
    private String contacted;
    private String goods;
    private String comment;
    private String bonus;
    private String task;
    /**
     * 当前用户txyid
     */
    private String txyid;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 伪数字签名
     */
    private String sign;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Height in cm is sent as text, for example "175".
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Weight in kg is sent as text, for example "68.5".
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The birthday is milliseconds held as a string, for example String.valueOf(date.getTime()).
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    /**
     * Task visibility takes "1" or "2", as noted on the field.
     */
    public String getTaskopen() {
        return taskopen;
    }

    public void setTaskopen(String taskopen) {
        this.taskopen = taskopen;
    }

    /**
     * Record visibility takes "1" or "2", as noted on the field.
     */
    public String getRecordopen() {
        return recordopen;
    }

    public void setRecordopen(String recordopen) {
        this.recordopen = recordopen;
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

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    /**
     * This is a second id for the current user, sent along with userid.
     */
    public String getTxyid() {
        return txyid;
    }

    public void setTxyid(String txyid) {
        this.txyid = txyid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
