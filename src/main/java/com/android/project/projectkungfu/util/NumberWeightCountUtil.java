/*
 * Ratio helpers that round to two decimals by formatting with a US-locale NumberFormat and parsing
 * the text back to float; targetWeight turns a body-fat percentage into the fat-free weight, as
 * text with at most one decimal.
 */
package com.android.project.projectkungfu.util;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberWeightCountUtil {
    public static String targetWeight(float weight, int fat) {
        float percentage = countPercentage(fat);
        double fatWeight = CountDoubleUtils.mul((double) weight, percentage);
        double noFatWeight = CountDoubleUtils.sub((double) weight, fatWeight);
        // Default-locale formatter, so the separator and grouping follow the device locale.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        return format.format(noFatWeight);
    }

    // 计算两个数的比值
    public static float countProportion(int a, int b) {
        float af = (float) a;
        float bf = (float) b;
        return countProportion(af,bf);
    }
    public static float countProportion(float a, float b) {
        // Locale.US and no grouping keep the text readable by Float.parseFloat, e.g. 1/3 gives
        // "0.33" and then 0.33f.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(2);
        float bili = a / b;
        return Float.parseFloat(format.format(bili));
    }

    // 计算百分比，只保留两位数
    private static float countPercentage(int a) {
        // The fat value as a fraction of 100, e.g. 20 gives 0.2 and 33 gives 0.33.
        int b = 100;
        float af = (float) a;
        float bf = (float) b;
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(2);
        return Float.parseFloat(format.format(af / bf));
    }
}
