/*
 * Plain holder of seven game values, all kept as strings, with a getter and setter for each. No
 * parsing, validation or defaults are applied, so any field can be null until it is set.
 */
package com.android.project.projectkungfu.view.home.model;

public class GameInfo {

    /**
     * Times are kept as raw strings; any conversion is left to the caller.
     */
    private String startTime;
    private String endTime;
    private String people;
    private String iphoneNum;
    private String timeNow;
    /**
     * Held as a String, so callers must parse it themselves before doing arithmetic.
     */
    private String winNumber;
    private String gameOverTime;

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

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getIphoneNum() {
        return iphoneNum;
    }

    public void setIphoneNum(String iphoneNum) {
        this.iphoneNum = iphoneNum;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public void setTimeNow(String timeNow) {
        this.timeNow = timeNow;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getGameOverTime() {
        return gameOverTime;
    }

    public void setGameOverTime(String gameOverTime) {
        this.gameOverTime = gameOverTime;
    }
}
