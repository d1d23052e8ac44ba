/*
 * Event carrying a Boolean payload that goes to BaseEvent, or built bare through the no-argument
 * constructor.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class RunStopGetDataEvent extends BaseEvent<Boolean> {

    public RunStopGetDataEvent(Boolean data) {
        super(data);
    }

    public RunStopGetDataEvent(){

    }
}
