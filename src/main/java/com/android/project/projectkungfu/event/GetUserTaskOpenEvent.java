/*
 * Event carrying one GetTaskOpenResult as its BaseEvent payload; one constructor hands it to the
 * superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.task.model.GetTaskOpenResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 *  获取用户任务开启信息
 */
public class GetUserTaskOpenEvent extends BaseEvent<GetTaskOpenResult> {
    public GetUserTaskOpenEvent(GetTaskOpenResult data) {
        super(data);
    }

    public GetUserTaskOpenEvent() {
    }
}
