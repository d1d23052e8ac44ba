/*
 * Event carrying a list of GetFansListResult entries as its BaseEvent payload; one constructor
 * hands the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.GetFansListResult;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 *获取粉丝列表
 */
public class GetFansListEvent extends BaseEvent<List<GetFansListResult>> {
    public GetFansListEvent(List<GetFansListResult> data) {
        super(data);
    }

    public GetFansListEvent() {
    }
}
