/*
 * Pairs one AMap location with the distance covered so far and a speed kept as text, forming one
 * record entry.
 */
package com.android.project.projectkungfu.view.running.model;

import com.amap.api.location.AMapLocation;

public class RunningRecordKilomiterInfo {
    private AMapLocation aMapLocation;
    /**
     * An int, so a fractional distance has to be rounded or truncated before it is stored here.
     */
    private int currentDistance;
    private String speed;

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public int getCurrentDistance() {
        return currentDistance;
    }

    public void setCurrentDistance(int currentDistance) {
        this.currentDistance = currentDistance;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
