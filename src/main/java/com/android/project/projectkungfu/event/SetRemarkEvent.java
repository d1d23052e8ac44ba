/*
 * Event typed on ErrorResponse; its one-argument constructor forwards the response to BaseEvent,
 * and the other forwards nothing.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class SetRemarkEvent extends BaseEvent<ErrorResponse> {
    public SetRemarkEvent(ErrorResponse data) {
        super(data);
    }

    public SetRemarkEvent() {
    }
}
