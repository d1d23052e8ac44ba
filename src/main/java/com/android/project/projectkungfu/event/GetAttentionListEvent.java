/*
 * Event carrying a list of GetAttentionListResult entries as its BaseEvent payload; one
 * constructor hands the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.GetAttentionListResult;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 用户关注列表
 */
public class GetAttentionListEvent extends BaseEvent<List<GetAttentionListResult>> {
    public GetAttentionListEvent(List<GetAttentionListResult> data) {
        super(data);
    }

    public GetAttentionListEvent() {
    }
}
