/*
 * Event carrying a single GetRunConfigListResult object, not a java.util.List, as its BaseEvent
 * payload; the empty constructor passes nothing up.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.GetRunConfigListResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取跑步配置列表
 */
public class GetRunConfigListEvent extends BaseEvent<GetRunConfigListResult> {
    public GetRunConfigListEvent(GetRunConfigListResult data) {
        super(data);
    }

    public GetRunConfigListEvent() {
    }
}
