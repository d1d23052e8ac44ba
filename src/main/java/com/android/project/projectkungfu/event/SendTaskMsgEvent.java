/*
 * Event typed on ErrorResponse; one constructor passes the response to BaseEvent, and the
 * no-argument one passes none.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class SendTaskMsgEvent extends BaseEvent<ErrorResponse> {
    public SendTaskMsgEvent(ErrorResponse data) {
        super(data);
    }

    public SendTaskMsgEvent() {
    }
}
