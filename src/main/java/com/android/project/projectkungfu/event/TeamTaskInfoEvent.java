/*
 * Event typed on a list of TeamTaskInfo entries; the list constructor forwards its argument to
 * BaseEvent, and the other passes no list.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

public class TeamTaskInfoEvent extends BaseEvent<List<TeamTaskInfo>> {
    public TeamTaskInfoEvent(List<TeamTaskInfo> data) {
        super(data);
    }

    public TeamTaskInfoEvent() {
    }
}
