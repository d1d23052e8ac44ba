package com.android.project.projectkungfu.view.profile.model;

/**
 * 评论动态的请求体。一级评论就是没有回复对象的回复，字段与AddCommentReplyInfo相同，
 * commentuserid和commentusername不设置（为null时不发送）
 */
public class AddCommentInfo extends AddCommentReplyInfo {
}
