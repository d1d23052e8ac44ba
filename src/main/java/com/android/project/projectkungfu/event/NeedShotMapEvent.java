/*
 * Event carrying a Boolean as its BaseEvent payload; being boxed, null may be passed.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 是否需要截取地图
 */
public class NeedShotMapEvent extends BaseEvent<Boolean> {
    public NeedShotMapEvent(Boolean mData) {
        super(mData);
    }

    public NeedShotMapEvent() {
    }

}
