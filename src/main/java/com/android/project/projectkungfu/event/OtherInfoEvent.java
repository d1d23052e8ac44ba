/*
 * Event carrying one OtherUserInfo as its BaseEvent payload; one constructor hands it up, the
 * other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.OtherUserInfo;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 *
 * 获取其他用户信息
 */
public class OtherInfoEvent extends BaseEvent<OtherUserInfo> {
    public OtherInfoEvent(OtherUserInfo info) {
        super(info);
    }

    public OtherInfoEvent() {
    }
}
