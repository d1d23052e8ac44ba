/*
 * Event whose payload is a TeamRunTaskResult; the one-argument constructor passes the result to
 * BaseEvent, and the no-argument one passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.TeamRunTaskResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * @Description: 创建一个组队的跑步任务
 */
public class CreateTeamRunTaskEvent extends BaseEvent<TeamRunTaskResult> {
    public CreateTeamRunTaskEvent() {
    }

    public CreateTeamRunTaskEvent(TeamRunTaskResult teamRunTaskResult) {
        super(teamRunTaskResult);
    }
}
