/*
 * Event whose payload is a CreatTaskResult; the one-argument constructor passes the result to
 * BaseEvent, and the no-argument one passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.pelmebex.mangolib.event.BaseEvent;

public class CreatPersonalRunTaskEvent extends BaseEvent<CreatTaskResult> {
    public CreatPersonalRunTaskEvent() {
    }
    public CreatPersonalRunTaskEvent(CreatTaskResult excuteTaskResult) {
        super(excuteTaskResult);
    }
}
