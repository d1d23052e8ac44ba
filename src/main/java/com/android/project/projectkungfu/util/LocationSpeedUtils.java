/*
 * Scans a list of AMap locations for the highest and lowest positive speed, and returns both in a
 * HashMap under the MAX_SPEED and MIN_SPEED keys. Speeds of zero or below are ignored, and both
 * values stay 0 when no location has a positive speed.
 */
package com.android.project.projectkungfu.util;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationSpeedUtils {

    public static String MAX_SPEED = "maxSpeed";
    public static String MIN_SPEED = "minSpeed";

    public static Map<String, Double> getMaxAndMinSpeed(List<AMapLocation> list) {
        Map<String, Double> result = new HashMap<>();
        double maxSpeed = 0;
        double minSpeed = 0;
        // list must not be null, because size() is called on it directly.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpeed() > 0) {
                // minSpeed == 0 means no positive speed has been seen yet, so the first positive
                // speed seeds both values. For speeds 0, 3.2, 1.5 and 4.0, the result is min 1.5
                // and max 4.0.
                if (minSpeed == 0) {
                    maxSpeed = list.get(i).getSpeed();
                    minSpeed = list.get(i).getSpeed();
                } else {
                    if (list.get(i).getSpeed() < minSpeed) {
                        minSpeed = list.get(i).getSpeed();
                    }
                    if (list.get(i).getSpeed() > maxSpeed) {
                        maxSpeed = list.get(i).getSpeed();
                    }
                }
            }
        }
        result.put(MAX_SPEED, maxSpeed);
        result.put(MIN_SPEED, minSpeed);
        return result;
    }

}
