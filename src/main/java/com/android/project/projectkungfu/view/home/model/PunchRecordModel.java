/*
 * Holder for a monthly check-in query: year, month, month-start time and user id, all kept as
 * strings with only plain accessors.
 */
package com.android.project.projectkungfu.view.home.model;

/**
 * 按月查询打卡记录的参数，全部以字符串放进路径
 */
public class PunchRecordModel {
    /**
     * 月份，"MM"
     */
    private String month;
    /**
     * 该月1号0点的毫秒数
     */
    private String time;
    /**
     * 当前用户id
     */
    private String userid;
    /**
     * 年份，"yyyy"
     */
    private String year;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getTime() {
        return time;
    }

    /**
     * Takes the milliseconds already as text; nothing here computes or checks them.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
