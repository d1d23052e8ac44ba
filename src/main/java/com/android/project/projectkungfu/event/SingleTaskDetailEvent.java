/*
 * Event typed on ErrorResponse; its one-argument constructor passes the response to BaseEvent, and
 * the other constructor passes no value.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class SingleTaskDetailEvent extends BaseEvent<ErrorResponse> {
    public SingleTaskDetailEvent(ErrorResponse errorResponse) {
        super(errorResponse);
    }
    public SingleTaskDetailEvent() {
    }
}
