/*
 * Event typed on Integer; the one-argument constructor hands the number to BaseEvent.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class BlackListLongClickEvent extends BaseEvent<Integer> {
    public BlackListLongClickEvent() {
    }
    public BlackListLongClickEvent(Integer integer) {
        super(integer);
    }
}
