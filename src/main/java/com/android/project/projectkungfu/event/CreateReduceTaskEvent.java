/*
 * Event carrying a CreatTaskResult, the same payload type as CreatPersonalRunTaskEvent, so only
 * the class tells the two apart; the result goes to BaseEvent.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.CreatTaskResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * @Description: 创建一个个人减重任务
 */
public class CreateReduceTaskEvent extends BaseEvent<CreatTaskResult >{
    public CreateReduceTaskEvent() {
    }

    public CreateReduceTaskEvent(CreatTaskResult creatTaskResult) {
        super(creatTaskResult);
    }
}
