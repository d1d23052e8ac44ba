/*
 * Event whose payload is a TeamWeightTaskInfo; the one-argument constructor hands the info to
 * BaseEvent, and the no-argument constructor passes nothing at all.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.TeamWeightTaskInfo;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * @Description: 创建团队减重任务
 */
public class CreateTeamWeightTaskEvent extends BaseEvent<TeamWeightTaskInfo >{
    public CreateTeamWeightTaskEvent() {
    }

    public CreateTeamWeightTaskEvent(TeamWeightTaskInfo weightTaskInfo) {
        super(weightTaskInfo);
    }
}
