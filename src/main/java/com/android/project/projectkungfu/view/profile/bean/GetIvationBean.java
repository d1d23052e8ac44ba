package com.android.project.projectkungfu.view.profile.bean;

/**
 * 查询我邀请的好友的请求体，原样发送
 */
public class GetIvationBean {
}
