/*
 * ErrorResponse-typed event, built with no payload or with a response passed to BaseEvent's
 * constructor.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class ArticleAddCommentEvent extends BaseEvent<ErrorResponse> {
    public ArticleAddCommentEvent() {
    }
    public ArticleAddCommentEvent(ErrorResponse errorResponse) {
        super(errorResponse);
    }
}
