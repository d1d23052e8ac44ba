/*
 * Event whose payload is a CreatSupervisorResult; the one-argument constructor passes the result
 * to BaseEvent, and the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.task.model.CreatSupervisorResult;
import com.pelmebex.mangolib.event.BaseEvent;

public class CreatSupervisorEvent extends BaseEvent<CreatSupervisorResult> {
    public CreatSupervisorEvent() {
    }
    public CreatSupervisorEvent(CreatSupervisorResult creatSupervisorResult) {
        super(creatSupervisorResult);
    }
}
