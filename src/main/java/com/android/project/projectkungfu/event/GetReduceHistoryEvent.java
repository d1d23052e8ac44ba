/*
 * Event carrying a list of ReduceWeightHistoryModel entries as its BaseEvent payload; one
 * constructor hands the list to the superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.ReduceWeightHistoryModel;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 *获取减重历史数据
 */
public class GetReduceHistoryEvent extends BaseEvent<List<ReduceWeightHistoryModel>> {
    public GetReduceHistoryEvent(List<ReduceWeightHistoryModel> data) {
        super(data);
    }

    public GetReduceHistoryEvent() {
    }
}
