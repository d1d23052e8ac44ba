/*
 * Holds one-letter order type prefixes and builds order numbers from a prefix, the current Unix
 * time in seconds and a random suffix.
 */
package com.android.project.projectkungfu.util;

/**
 * 订单类型标识
 */
public class OrderTypeUtil {
    public static final String ORDER_TYPE_R = "R";
    public static final String ORDER_TYPE_J = "J";
    public static final String ORDER_TYPE_T = "T";
    public static final String ORDER_TYPE_P = "P";
    public static final String ORDER_TYPE_G = "G";

    public static String getOrderNum(String type){
        // The suffix is 0 to 9999 and is not padded, so "R" with 1234567890 and 42 gives
        // "R123456789042".
        String orderNum = type + System.currentTimeMillis() / 1000 + (long) (Math.random() * 10000);
        return orderNum;
    }

}
