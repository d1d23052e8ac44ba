/*
 * Event typed on ErrorResponse; one constructor forwards the response to BaseEvent, and the
 * no-argument constructor forwards nothing at all.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class StartPersonalTaskEvent extends BaseEvent<ErrorResponse>{
    public StartPersonalTaskEvent(ErrorResponse data) {
        super(data);
    }

    public StartPersonalTaskEvent() {
    }
}
