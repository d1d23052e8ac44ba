/*
 * Event typed on ErrorResponse; the one-argument constructor forwards the response to BaseEvent,
 * and the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * @Description: 支付宝提现
 */
public class AlipayWithDrawEvent extends BaseEvent<ErrorResponse> {
    public AlipayWithDrawEvent() {
    }

    public AlipayWithDrawEvent(ErrorResponse errorResponse) {
        super(errorResponse);
    }
}
