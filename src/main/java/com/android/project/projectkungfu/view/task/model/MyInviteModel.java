package com.android.project.projectkungfu.view.task.model;

/**
 * 我邀请的人
 */
public class MyInviteModel {
}
