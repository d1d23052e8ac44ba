/*
 * Event whose BaseEvent payload is an ErrorResponse, handed up by one constructor, while the empty
 * constructor passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * 联动评论删除通知
 *
 */
public class DeleteJdzheEvent extends BaseEvent<ErrorResponse>{
    public DeleteJdzheEvent(ErrorResponse data) {
        super(data);
    }

    public DeleteJdzheEvent() {
    }
}
