/*
 * Static helper that splits a file name off a path.
 */
package com.pelmebex.mangolib.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * "/sdcard/Pictures/IMG_1.jpg" 得到 "IMG_1.jpg"；没有"/"时原样返回
     */
    public static String getFileNameFromPath(String path) {
        // A path ending in a slash gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
