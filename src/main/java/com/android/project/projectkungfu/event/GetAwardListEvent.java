/*
 * Event carrying a list of RewardDynamicResut entries as its BaseEvent payload; one constructor
 * hands the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.target.model.RewardDynamicResut;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 *
 *  获取悬赏动态列表的订阅者
 */
public class GetAwardListEvent extends BaseEvent<List<RewardDynamicResut>> {
    public GetAwardListEvent(List<RewardDynamicResut> data) {
        super(data);
    }

    public GetAwardListEvent() {
    }
}
