/*
 * Event typed on a list of SuperviseTaskResult entries; the list constructor hands its argument to
 * BaseEvent, and the no-argument constructor hands over nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

public class SuperviseTaskEvent extends BaseEvent<List<SuperviseTaskResult>> {
    public SuperviseTaskEvent(List<SuperviseTaskResult> data) {
        super(data);
    }

    public SuperviseTaskEvent() {
    }
}
