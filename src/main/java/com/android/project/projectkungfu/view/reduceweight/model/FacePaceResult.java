package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 人脸比对的结果
 */
public class FacePaceResult {
}
