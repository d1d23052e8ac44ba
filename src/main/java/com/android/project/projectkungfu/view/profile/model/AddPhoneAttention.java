package com.android.project.projectkungfu.view.profile.model;

/**
 * 通讯录里关注某人的事件数据
 */
public class AddPhoneAttention {
}
