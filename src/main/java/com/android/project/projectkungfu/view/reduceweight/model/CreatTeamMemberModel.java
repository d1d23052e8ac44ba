package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 创建减肥队员
 */
public class CreatTeamMemberModel {
}
