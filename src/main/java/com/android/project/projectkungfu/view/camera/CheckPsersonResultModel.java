/*
 * Holds the response to a face check: a code, a message, and in data a match flag with a
 * similarity score.
 */
package com.android.project.projectkungfu.view.camera;

/**
 * data: 返回结果
 *      ismatch:  是否为同一人
 *      confidence: 相似度
 */
public class CheckPsersonResultModel {

    public int code;

    public ResultDetail data;
    public String message;

    public class ResultDetail{
        public boolean ismatch;
        public int confidence;
    }
}
