/*
 * Event typed on Integer; its one-argument constructor passes that number to BaseEvent.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class CancelDynamicGoodEvent extends BaseEvent<Integer> {
    public CancelDynamicGoodEvent() {
    }
    public CancelDynamicGoodEvent(Integer errorResponse) {
        super(errorResponse);
    }
}
