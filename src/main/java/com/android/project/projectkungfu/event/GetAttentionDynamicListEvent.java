/*
 * Event carrying a list of DynamicModel items as its BaseEvent payload; one constructor hands the
 * list to the superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 获取关注动态的列表
 */
public class GetAttentionDynamicListEvent extends BaseEvent<List<DynamicModel>> {
    public GetAttentionDynamicListEvent(List<DynamicModel> data) {
        super(data);
    }

    public GetAttentionDynamicListEvent() {
    }
}
