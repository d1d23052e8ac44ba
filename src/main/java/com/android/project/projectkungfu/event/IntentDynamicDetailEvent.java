/*
 * Event carrying an Integer dynamic id as its BaseEvent payload; the empty constructor passes
 * nothing up.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 *
 * 跳转到详情
 */
public class IntentDynamicDetailEvent extends BaseEvent<Integer> {
    public IntentDynamicDetailEvent(Integer dynamic_id) {
        super(dynamic_id);
    }

    public IntentDynamicDetailEvent() {
    }
}
