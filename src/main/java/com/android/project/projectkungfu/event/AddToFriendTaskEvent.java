/*
 * Event typed on TeamTaskInfo; the one-argument constructor passes the task info to BaseEvent, and
 * the no-argument one passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * @Description: 添加队友任务
 */
public class AddToFriendTaskEvent extends BaseEvent<TeamTaskInfo >{
    public AddToFriendTaskEvent() {
    }

    public AddToFriendTaskEvent(TeamTaskInfo taskInfo) {
        super(taskInfo);
    }
}
