/*
 * Static input-format checks for phone number, password, verification code and payment password,
 * plus a helper that serializes a string list to JSON with the shared Gson instance.
 */
package com.android.project.projectkungfu.util;

import com.pelmebex.mangolib.GsonManager;

import java.util.ArrayList;
import java.util.List;

public class TestDataUtils {

    public TestDataUtils() {
    }

    /**
     * Checks only the length and the first character, not that the rest are digits. For example,
     * "1abcdefghij" passes. A null argument throws NullPointerException.
     */
    public static boolean phoneIsTrue(String phone) {
        return phone.length() == 11 && phone.charAt(0) == '1';
    }

    public static boolean psdIsTrue(String psd) {
        // Accepts lengths from 6 to 12 inclusive.
        return psd.length() >= 6 && psd.length() <= 12;
    }

    public static boolean vercodeIsTrue(String vercode) {
        return vercode.length() == 6;
    }

    public static boolean payPsdIsTrue(String payPsd) {
        return payPsd.length() == 6;
    }

    /**
     * Null entries are dropped before serializing. For example, ["a", null, "b"] is written as the
     * JSON array ["a","b"].
     */
    public static String formatList(List<String> list) {
        List<String> permissionList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            if(list.get(i)!=null) {
                permissionList.add(list.get(i));
            }
        }
        String plist = null;
        if (permissionList.size() > -1) {
            plist = GsonManager.getInstance().getGson().toJson(permissionList);
        }
        return plist;
    }
}
