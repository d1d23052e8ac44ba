/*
 * Builds timestamp-based JPEG file names and file Uris inside the shared Pictures directory, for a
 * camera to write to.
 */
package com.pelmebex.mangolib.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 拍照文件的命名与存放位置
 */
public class FileUtils {

    /**
     * 新的图片文件名，同时用作上传七牛的key，例如 IMG_1507012345678.jpg
     */
    public static String getOutputMediaFileName() {
        // Names depend only on the millisecond clock, so two calls in the same millisecond return
        // the same name.
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 公共图片目录下该文件名的Uri，相机把照片写到这里
     */
    public static Uri getOutputMediaFileUri(String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return Uri.fromFile(new File(dir, fileName));
    }
}
