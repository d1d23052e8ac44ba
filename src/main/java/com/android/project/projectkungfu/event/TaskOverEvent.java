/*
 * Event carrying an ErrorResponse that goes to BaseEvent, or built without one by the empty
 * constructor.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class TaskOverEvent extends BaseEvent<ErrorResponse> {
    public TaskOverEvent(ErrorResponse data) {
        super(data);
    }

    public TaskOverEvent() {
    }
}
