/*
 * Event carrying one NoNeedTakePhoto object as its BaseEvent payload; one constructor hands it up,
 * the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.NoNeedTakePhoto;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 是否需要拍照
 */
public class IsNeedPhotograshEvent extends BaseEvent<NoNeedTakePhoto> {
    public IsNeedPhotograshEvent(NoNeedTakePhoto data) {
        super(data);
    }

    public IsNeedPhotograshEvent() {
    }
}
