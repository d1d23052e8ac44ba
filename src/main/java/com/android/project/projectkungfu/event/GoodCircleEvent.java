/*
 * Event whose BaseEvent payload is an ErrorResponse, given by one constructor; the empty
 * constructor passes nothing up.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * 点赞 取消点赞
 */
public class GoodCircleEvent extends BaseEvent<ErrorResponse> {
    public GoodCircleEvent(ErrorResponse data) {
        super(data);
    }

    public GoodCircleEvent() {
    }
}
