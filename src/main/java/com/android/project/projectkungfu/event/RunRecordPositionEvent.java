/*
 * Event whose payload is an Integer, either handed to BaseEvent or omitted by the empty
 * constructor.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class RunRecordPositionEvent extends BaseEvent<Integer> {

    public RunRecordPositionEvent() {
    }

    public RunRecordPositionEvent(Integer data) {
        super(data);
    }
}
