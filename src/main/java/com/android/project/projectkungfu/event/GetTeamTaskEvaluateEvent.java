/*
 * Event carrying a list of Evaluate entries as its BaseEvent payload; one constructor hands the
 * list to the superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.Evaluate;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 获取小组评价
 */
public class GetTeamTaskEvaluateEvent extends BaseEvent<List<Evaluate>> {
    public GetTeamTaskEvaluateEvent(List<Evaluate> datas) {
        super(datas);
    }

    public GetTeamTaskEvaluateEvent() {
    }
}
