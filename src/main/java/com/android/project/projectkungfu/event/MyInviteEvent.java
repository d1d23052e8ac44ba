/*
 * Event carrying a list of MyInviteModel entries as its BaseEvent payload; one constructor hands
 * the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.task.model.MyInviteModel;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 我的邀请
 */
public class MyInviteEvent extends BaseEvent<List<MyInviteModel>> {
    public MyInviteEvent(List<MyInviteModel> data) {
        super(data);
    }

    public MyInviteEvent() {
    }
}
