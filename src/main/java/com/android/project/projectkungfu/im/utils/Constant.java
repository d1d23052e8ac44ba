/*
 * Holds the integer app ID and account type used to set up the IM SDK.
 */
package com.android.project.projectkungfu.im.utils;

public class Constant {
    //应用唯一标识SDKAppID
    public static final int SDK_APPID = 0;
    //应用唯一标识Account Type
    public static final int ACCOUNT_TYPE = 0;
}
