/*
 * Event carrying an Integer isGood flag as its BaseEvent payload; being boxed, a null may be
 * passed.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 给动态加赞
 */
public class GiveDynamicGoodEvent extends BaseEvent<Integer> {
    public GiveDynamicGoodEvent(Integer isGood) {
        super(isGood);
    }

    public GiveDynamicGoodEvent() {
    }
}
