package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 按任务id取到的单人减肥任务
 */
public class PersonalReduceTaskInfo {
}
