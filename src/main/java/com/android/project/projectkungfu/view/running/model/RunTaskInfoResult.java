package com.android.project.projectkungfu.view.running.model;

/**
 * 按任务id取到的单人跑步任务
 */
public class RunTaskInfoResult {
}
