/*
 * Event carrying one GetReduceWeightLevelResult as its BaseEvent payload; the argument constructor
 * hands it to the superclass, the empty one passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.GetReduceWeightLevelResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取减重等级
 */
public class GetReduceWeightLevelEvent extends BaseEvent<GetReduceWeightLevelResult> {
    public GetReduceWeightLevelEvent() {
    }

    public GetReduceWeightLevelEvent(GetReduceWeightLevelResult data) {
        super(data);
    }
}
