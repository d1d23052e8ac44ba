/*
 * Multiplies and subtracts through BigDecimal built from the shortest decimal strings, so sub(0.3,
 * 0.1) yields 0.2 instead of 0.19999999999999998.
 */
package com.android.project.projectkungfu.util;

import java.math.BigDecimal;

/**
 * 用BigDecimal做精确的浮点运算，避免double的舍入误差
 */
public class CountDoubleUtils {

    public static double mul(double a, float b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Float.toString(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
