/*
 * Abstract base for one conversation-list row. Subclasses set the protected identify, type and
 * name fields and implement the abstract accessors for avatar, title, summary, unread count and
 * last-message time, plus navigation and mark-as-read. Only getIdentify is concrete.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;

import com.tencent.TIMConversationType;

/**
 * 会话列表里的一个会话
 */
public abstract class Conversation {

    //会话对象id（单聊为对方的txyid）
    protected String identify;

    //会话类型
    protected TIMConversationType type;

    //会话对象名称
    protected String name;

    public String getIdentify() {
        return identify;
    }

    /**
     * 获取头像
     */
    public abstract String getAvatar();

    /**
     * 跳转到聊天界面
     */
    public abstract void navToDetail(Context context);

    /**
     * 最后一条消息的摘要
     */
    public abstract String getLastMessageSummary();

    public abstract String getName();

    /**
     * 未读消息数
     */
    public abstract long getUnreadNum();

    /**
     * 把会话的消息都设为已读
     */
    public abstract void readAllMessage();

    /**
     * 最后一条消息的时间(s)
     */
    public abstract long getLastMessageTime();
}
