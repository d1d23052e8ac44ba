package com.android.project.projectkungfu.view.task.model;

/**
 * 新完成的获胜任务，用于弹框
 */
public class ShowWinTaskDiaolgModel {
}
