/*
 * Shared constants: string markers that tag custom message kinds, and int codes for running and
 * lose-weight message numbers and types.
 */
package com.android.project.projectkungfu.im.model;

public class IMCustomerMessageType {
    public static final String SPORT_MESSAGE = "-1";
    public static final String INVITE_MEMBER_MESSAGE = "-2";
    public static final String INVITE_SUPER_MESSAGE = "-3";
    public static final String UNKNOWN_MESSAGE = "-9999";

    /**
     * Values overlap across groups (1 and 2 each appear twice), so the field holding an int
     * decides which constant it means.
     */
    public static final int TYPE_RUNNING_NUMBER = 1;
    public static final int TYPE_RUNNING_IN_DOOR = 1; // 室内跑
    public static final int TYPE_RUNNING_OUT_DOOR = 2; // 户外跑
    public static final int TYPE_RUNNING_SUPERVISOR = 3;
    // 减肥消息号码
    public static final int TYPE_LOSE_WEIGHT_NUMBER = 2;
    public static final int TYPE_LOSE_WEIGHT_SUPERVISOR = 4;
}
