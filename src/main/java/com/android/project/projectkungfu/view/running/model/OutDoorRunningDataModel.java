/*
 * One recorded outdoor-run location point with its coordinates, the speed reported with the fix
 * and a state flag; it is Serializable so points can be put into a Bundle or Intent extra.
 */
package com.android.project.projectkungfu.view.running.model;

import java.io.Serializable;

/**
 * 户外跑步记录的一个定位点
 */
public class OutDoorRunningDataModel implements Serializable {
    private double latitude;
    private double longitude;
    /**
     * 0 正常点，其他为暂停后的点
     */
    private int pointState;
    /**
     * 定位速度
     */
    private float speed;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Test for a normal point with == 0, because any other value marks a point after a pause, not
     * one specific code.
     */
    public int getPointState() {
        return pointState;
    }

    public void setPointState(int pointState) {
        this.pointState = pointState;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
