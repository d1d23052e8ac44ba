/*
 * Event carrying one PersonalReduceTaskInfo as its BaseEvent payload; the argument constructor
 * hands it up, the empty one passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.PersonalReduceTaskInfo;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取任务个人信息
 */
public class GetTaskInfoEvent extends BaseEvent<PersonalReduceTaskInfo> {
    public GetTaskInfoEvent() {
    }

    public GetTaskInfoEvent(PersonalReduceTaskInfo data) {
        super(data);
    }
}
