/*
 * Event whose BaseEvent payload is an ErrorResponse set by one constructor; the empty constructor
 * passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * 放弃任务
 */
public class GiveUpTaskEvent extends BaseEvent<ErrorResponse> {
    public GiveUpTaskEvent(ErrorResponse data) {
        super(data);
    }

    public GiveUpTaskEvent() {
    }
}
