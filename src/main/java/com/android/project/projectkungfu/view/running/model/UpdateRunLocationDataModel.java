/*
 * Serializable snapshot of run progress held in public fields: distance, elapsed time, pace
 * difference, calories and milepost coordinates.
 */
package com.android.project.projectkungfu.view.running.model;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class UpdateRunLocationDataModel implements Serializable {
    /**
     * 跑步总距离
     */
    public double runDistance;
    /**
     * 当前运行时间
     */
    public long currentRunTime;
    /**
     * 理论运行时间和当前运行时间差
     * 理论时间-已跑时间=配速时间
     */
    public long paceTime;
    public long stopSuplusTime;
    /**
     * 消耗的能量
     */
    public int reduceCalorie;
    /**
     * Null unless assigned.
     */
    public List<LatLng> mileposts;
}
