/*
 * Event typed on ErrorResponse; the one-argument constructor forwards the response to BaseEvent
 * unchanged.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class BandPhoneEvent extends BaseEvent<ErrorResponse> {
    public BandPhoneEvent() {
    }
    public BandPhoneEvent(ErrorResponse errorResponse) {
        super(errorResponse);
    }
}
