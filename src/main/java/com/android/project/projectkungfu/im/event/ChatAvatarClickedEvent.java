/*
 * Carries no payload, since BaseEvent is typed with Void; only its arrival matters.
 */
package com.android.project.projectkungfu.im.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 聊天页点了对方的头像
 */
public class ChatAvatarClickedEvent extends BaseEvent<Void> {
    public ChatAvatarClickedEvent() {
    }
}
