/*
 * Event carrying a GetDepositResult, the same payload type as GetDepositConfigEvent and
 * GetRunTaskDepositEvent, so only the event class tells them apart.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.GetDepositResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 减重押金
 */
public class GetReduceWeightDepositEvent extends BaseEvent<GetDepositResult> {
    public GetReduceWeightDepositEvent(GetDepositResult data) {
        super(data);
    }

    public GetReduceWeightDepositEvent() {
    }
}
