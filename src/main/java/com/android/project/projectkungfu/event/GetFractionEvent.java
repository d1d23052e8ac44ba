/*
 * Event whose BaseEvent payload is an ErrorResponse, given by one constructor; the empty
 * constructor passes nothing up.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 *
 * 分享添加积分
 */
public class GetFractionEvent extends BaseEvent<ErrorResponse> {
    public GetFractionEvent(ErrorResponse data) {
        super(data);
    }

    public GetFractionEvent() {
    }
}
