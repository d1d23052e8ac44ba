/*
 * Event carrying an Integer position as its BaseEvent payload; the empty constructor passes
 * nothing to the superclass.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 邀请用户被点击事件
 */
public class InvitationUserClickEvent extends BaseEvent<Integer> {
    public InvitationUserClickEvent(Integer position) {
        super(position);
    }

    public InvitationUserClickEvent() {
    }


}
