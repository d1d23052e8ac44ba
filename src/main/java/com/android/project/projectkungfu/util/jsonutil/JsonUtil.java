/*
 * Reads a whole asset file as UTF-8 text for JSON parsing.
 */
package com.android.project.projectkungfu.util.jsonutil;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取assets下的json文件
 */
public class JsonUtil {

    /**
     * 整个文件读成字符串，读不到时返回已读到的部分
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(fileName), "UTF-8"));
            String line;
            // readLine drops line breaks, so lines are joined with nothing between them; JSON
            // stays valid unless a break sits inside a string value.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
