/*
 * Event carrying an ErrorResponse payload handed to BaseEvent, or created with no payload through
 * the empty constructor.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class SetPayPsdEvent extends BaseEvent<ErrorResponse> {
    public SetPayPsdEvent(ErrorResponse data) {
        super(data);
    }
    public SetPayPsdEvent() {
    }
}
