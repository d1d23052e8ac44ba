/*
 * Event carrying an Integer dynamic id as its BaseEvent payload; the empty constructor passes
 * nothing to the superclass.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 从评论进入
 */
public class IntentDynamicDetailClickCommentEvent extends BaseEvent<Integer> {
    public IntentDynamicDetailClickCommentEvent(Integer dynamic_id) {
        super(dynamic_id);
    }

    public IntentDynamicDetailClickCommentEvent() {
    }
}
