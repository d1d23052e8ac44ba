/*
 * Event carrying a list of DynamicModel items as its BaseEvent payload; one constructor hands the
 * list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 *
 *  获取动态列表的订阅者
 */
public class GetDynamicListEvent extends BaseEvent<List<DynamicModel>> {
    public GetDynamicListEvent(List<DynamicModel> data) {
        super(data);
    }

    public GetDynamicListEvent() {
    }
}
