/*
 * Event carrying an Integer as its BaseEvent payload; the empty constructor passes nothing to the
 * superclass.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 点击跳转到文章
 */
public class IntentArtileDynamicEvent extends BaseEvent<Integer>{
    public IntentArtileDynamicEvent(Integer data) {
        super(data);
    }

    public IntentArtileDynamicEvent() {
    }
}
