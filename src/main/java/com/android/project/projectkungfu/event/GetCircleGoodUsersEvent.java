/*
 * Event carrying a list of GetCircleGoodUsersModel entries as its BaseEvent payload; one
 * constructor passes the list to the superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.GetCircleGoodUsersModel;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 已经点赞的人
 */
public class GetCircleGoodUsersEvent extends BaseEvent<List<GetCircleGoodUsersModel>> {
    public GetCircleGoodUsersEvent(List<GetCircleGoodUsersModel> data) {
        super(data);
    }

    public GetCircleGoodUsersEvent() {
    }
}
