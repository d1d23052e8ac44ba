/*
 * Event whose String payload, passed straight to BaseEvent, is the name that was looked up.
 */
package com.android.project.projectkungfu.im.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 查到的对方IM昵称（没有昵称时是对方的txyid）
 */
public class SearchOtherNicknameResultEvent extends BaseEvent<String> {
    public SearchOtherNicknameResultEvent(String name) {
        super(name);
    }
}
