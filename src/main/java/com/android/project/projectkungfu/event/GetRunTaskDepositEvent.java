/*
 * Event carrying a GetDepositResult as its BaseEvent payload, the same type used by
 * GetDepositConfigEvent and GetReduceWeightDepositEvent.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.GetDepositResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取跑步任务押金
 */
public class GetRunTaskDepositEvent extends BaseEvent<GetDepositResult> {
    public GetRunTaskDepositEvent(GetDepositResult data) {
        super(data);
    }

    public GetRunTaskDepositEvent() {
    }
}
