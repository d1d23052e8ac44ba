/*
 * Event wrapping a RequestUserIdResultModel: one constructor passes the model to BaseEvent, and
 * the other builds the event without one.
 */
package com.android.project.projectkungfu.im.event;

import com.android.project.projectkungfu.im.model.RequestUserIdResultModel;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 由txyid查到的用户id
 */
public class RequestOtherUserIdResultEvent extends BaseEvent<RequestUserIdResultModel> {
    public RequestOtherUserIdResultEvent() {
    }

    public RequestOtherUserIdResultEvent(RequestUserIdResultModel result) {
        super(result);
    }
}
