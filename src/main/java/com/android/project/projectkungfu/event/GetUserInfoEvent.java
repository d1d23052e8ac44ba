/*
 * Event carrying one BaseUser as its BaseEvent payload; the empty constructor passes nothing to
 * the superclass.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 用户个人信息
 */

public class GetUserInfoEvent extends BaseEvent<BaseUser> {
    public GetUserInfoEvent(BaseUser data) {
        super(data);
    }

    public GetUserInfoEvent() {
    }
}
