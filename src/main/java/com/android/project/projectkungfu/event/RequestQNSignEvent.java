/*
 * Event typed on SignResponse; one constructor hands a SignResponse to BaseEvent, and the other
 * passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.data.model.SignResponse;
import com.pelmebex.mangolib.event.BaseEvent;

public class RequestQNSignEvent extends BaseEvent<SignResponse> {
    public RequestQNSignEvent() {
    }

    public RequestQNSignEvent(SignResponse data) {
        super(data);
    }
}
