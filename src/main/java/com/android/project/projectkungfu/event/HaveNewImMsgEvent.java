/*
 * Event carrying a Boolean isNewMsg as its BaseEvent payload; being boxed, it may also be null.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 需要更新聊天消息角标的通知
 */
public class HaveNewImMsgEvent extends BaseEvent<Boolean> {
    public HaveNewImMsgEvent(Boolean isNewMsg) {
        super(isNewMsg);
    }

    public HaveNewImMsgEvent() {
    }

}
