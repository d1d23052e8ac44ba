package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 加入减肥队列队员
 */
public class AddTeamMemberModel {
}
