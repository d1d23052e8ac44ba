/*
 * Event carrying a list of GetTaskListResult entries as its BaseEvent payload; one constructor
 * hands the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 获取任务列表的订阅者
 */
public class GetTaskListEvent extends BaseEvent<List<GetTaskListResult>> {
    public GetTaskListEvent(List<GetTaskListResult> data) {
        super(data);
    }

    public GetTaskListEvent() {
    }
}
