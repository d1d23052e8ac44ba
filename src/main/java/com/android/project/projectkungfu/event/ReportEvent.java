/*
 * Event whose BaseEvent payload is an ErrorResponse set by one constructor; the empty constructor
 * passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 *
 * 举报
 */
public class ReportEvent extends BaseEvent<ErrorResponse> {
    public ReportEvent(ErrorResponse data) {
        super(data);
    }

    public ReportEvent() {
    }
}
