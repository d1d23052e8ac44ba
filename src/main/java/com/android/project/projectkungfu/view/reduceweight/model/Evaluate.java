package com.android.project.projectkungfu.view.reduceweight.model;

import com.android.project.projectkungfu.view.profile.model.GetDynamicCommentResult;

/**
 * 组队成员任务下的一条评论。它就是该成员任务动态下的评论，与动态评论同一结构，
 * 所以直接沿用GetDynamicCommentResult
 */
public class Evaluate extends GetDynamicCommentResult {
}
