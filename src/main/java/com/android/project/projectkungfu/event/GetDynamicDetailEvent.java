/*
 * Event carrying a single DynamicModel, not a list, as its BaseEvent payload; the empty
 * constructor passes nothing up.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 *  动态详情发送订阅者
 */
public class GetDynamicDetailEvent extends BaseEvent<DynamicModel> {
    public GetDynamicDetailEvent(DynamicModel data) {
        super(data);
    }

    public GetDynamicDetailEvent() {
    }
}
