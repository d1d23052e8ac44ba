package com.android.project.projectkungfu.util;

public class CalorieUtil {

    /**
     *
     * @param weight 体重
     * @param distance 距离
     * @return 消耗的卡路里
     */
    public static int getReduceCalorie(double weight, double distance) {
        // The int cast truncates, e.g. weight 60 and distance 5 give 310.8, returned as 310.
        return (int)(weight * distance * 1.036);
    }

}
