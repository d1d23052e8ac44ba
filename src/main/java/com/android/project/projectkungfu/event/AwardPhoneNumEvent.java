/*
 * Event typed on ErrorResponse; the one-argument constructor forwards the response to BaseEvent,
 * and the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * @Description: 奖励积分
 */
public class AwardPhoneNumEvent extends BaseEvent<ErrorResponse> {
    public AwardPhoneNumEvent() {
    }

    public AwardPhoneNumEvent(ErrorResponse errorResponse) {
        super(errorResponse);
    }
}
