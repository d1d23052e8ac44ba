package com.android.project.projectkungfu.view.reduceweight.model;

/**
 * 创建减肥队员意图Model
 */
public class CreateTeamMemberModel {
}
