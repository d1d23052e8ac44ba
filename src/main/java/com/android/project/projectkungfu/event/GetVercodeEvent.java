/*
 * Event whose BaseEvent payload is an ErrorResponse, given by one constructor; the empty
 * constructor passes nothing up.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 *
 * 获取验证码
 */
public class GetVercodeEvent extends BaseEvent<ErrorResponse> {
    public GetVercodeEvent(ErrorResponse data) {
        super(data);
    }

    public GetVercodeEvent() {
    }
}
