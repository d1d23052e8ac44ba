/*
 * Event with an ErrorResponse as its BaseEvent payload, set through one constructor; the empty
 * constructor passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * 忘记支付密码
 */
public class ForgetPayPsdEvent extends BaseEvent<ErrorResponse> {
    public ForgetPayPsdEvent(ErrorResponse data) {
        super(data);
    }

    public ForgetPayPsdEvent() {
    }
}
