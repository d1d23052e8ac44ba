/*
 * Event carrying an Integer payload for BaseEvent, with an empty constructor that supplies no
 * value.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class RunningStepUpdateEvent extends BaseEvent<Integer> {
    public RunningStepUpdateEvent(Integer data) {
        super(data);
    }

    public RunningStepUpdateEvent(){

    }
}
