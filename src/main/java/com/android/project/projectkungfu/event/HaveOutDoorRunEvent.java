/*
 * Event carrying one OutDoorOpenResult as its BaseEvent payload; one constructor hands it to the
 * superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.OutDoorOpenResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 户外运动开启信息
 */
public class HaveOutDoorRunEvent extends BaseEvent<OutDoorOpenResult> {
    public HaveOutDoorRunEvent(OutDoorOpenResult data) {
        super(data);
    }

    public HaveOutDoorRunEvent() {
    }
}
