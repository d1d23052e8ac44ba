/*
 * Event carrying one RunTaskInfoResult as its BaseEvent payload; one constructor hands it to the
 * superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.RunTaskInfoResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取悬赏跑步个人任务信息
 */
public class GetPersonalRunTaskInfoEvent extends BaseEvent<RunTaskInfoResult> {
    public GetPersonalRunTaskInfoEvent(RunTaskInfoResult data) {
        super(data);
    }

    public GetPersonalRunTaskInfoEvent() {
    }
}
