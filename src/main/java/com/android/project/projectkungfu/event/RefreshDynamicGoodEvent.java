/*
 * Event carrying one RefreshDynamicGoodModel as its BaseEvent payload; one constructor hands it to
 * the superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.RefreshDynamicGoodModel;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 *更新动态点赞
 */
public class RefreshDynamicGoodEvent extends BaseEvent<RefreshDynamicGoodModel> {
    public RefreshDynamicGoodEvent(RefreshDynamicGoodModel model) {
        super(model);
    }

    public RefreshDynamicGoodEvent() {
    }
}
