/*
 * Event carrying one GameInfo object as its BaseEvent payload; the empty constructor passes
 * nothing to the superclass.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.home.model.GameInfo;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取游戏信息
 */
public class GetGameInfoEvent extends BaseEvent<GameInfo> {
    public GetGameInfoEvent(GameInfo data) {
        super(data);
    }

    public GetGameInfoEvent() {
    }
}
