/*
 * Event carrying one PersonalTaskDetailResult as its BaseEvent payload; one constructor hands it
 * to the superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.PersonalTaskDetailResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取悬赏任务个人详情
 */
public class PersonalTaskDetailEvent extends BaseEvent<PersonalTaskDetailResult> {
    public PersonalTaskDetailEvent(PersonalTaskDetailResult data) {
        super(data);
    }

    public PersonalTaskDetailEvent() {
    }
}
