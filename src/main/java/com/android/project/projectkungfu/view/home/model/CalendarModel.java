/*
 * One calendar cell holding its day label as a string.
 */
package com.android.project.projectkungfu.view.home.model;

/**
 * 日历的一格：几号，"0"是空格
 */
public class CalendarModel {
    private String datName;

    public String getDatName() {
        return datName;
    }

    public void setDatName(String datName) {
        this.datName = datName;
    }
}
