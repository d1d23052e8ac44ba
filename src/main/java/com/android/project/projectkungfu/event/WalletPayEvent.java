/*
 * Event typed on ErrorResponse; one constructor passes the response to BaseEvent, and the other
 * supplies none.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class WalletPayEvent extends BaseEvent<ErrorResponse> {
    public WalletPayEvent(ErrorResponse data) {
        super(data);
    }

    public WalletPayEvent() {
    }
}
