/*
 * Event whose BaseEvent payload is an ErrorResponse, named mData in its constructor; the empty
 * constructor passes nothing up.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

/**
 * 需要获取任务评价的事件
 */
public class NeedGetTaskEvaluateEvent extends BaseEvent<ErrorResponse> {
    public NeedGetTaskEvaluateEvent(ErrorResponse mData) {
        super(mData);
    }

    public NeedGetTaskEvaluateEvent() {
    }

}
