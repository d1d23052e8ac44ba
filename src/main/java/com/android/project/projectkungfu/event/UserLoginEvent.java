/*
 * Event typed on BaseUser; one constructor forwards the user to BaseEvent, and the other passes
 * nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.data.model.BaseUser;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 登录
 */
public class UserLoginEvent extends BaseEvent<BaseUser> {

    public UserLoginEvent(BaseUser data) {
        super(data);
    }

    public UserLoginEvent() {
    }
}
