/*
 * Event typed on ErrorResponse; one constructor forwards an ErrorResponse to BaseEvent, and the
 * other is empty.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class RunningCutEvent extends BaseEvent<ErrorResponse> {
    public RunningCutEvent(ErrorResponse data) {
        super(data);
    }

    public RunningCutEvent() {
    }
}
