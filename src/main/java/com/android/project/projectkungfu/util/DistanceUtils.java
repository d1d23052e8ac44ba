package com.android.project.projectkungfu.util;

import android.content.Context;

import java.text.DecimalFormat;

public class DistanceUtils {

    /**
     * 获取距离
     *
     * @param context
     * @param distance
     * @return
     */
    public static String getDistabce(Context context, String distance) {
        try {
            // distance must be a whole number as text. Anything else falls through to return "".
            int t = Integer.parseInt(distance);
            DecimalFormat df = new DecimalFormat("0.0");
            if (t < 1000) {
                // "0.0" keeps the leading zero, so 500 formats as "0.5KM". 1500 gives "1.5KM".
                return df.format(1.0 * t / 1000) + "KM";
            } else {
                return df.format(1.0 * t / 1000) + "KM";
            }

        } catch (NumberFormatException e) {

        }
        return "";
    }
}
