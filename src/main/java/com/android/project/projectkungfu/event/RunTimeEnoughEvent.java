/*
 * Event typed on Boolean; the one-argument constructor forwards the flag to BaseEvent, and the
 * other sends none.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class RunTimeEnoughEvent extends BaseEvent<Boolean> {
    public RunTimeEnoughEvent(Boolean data) {
        super(data);
    }
    
    public RunTimeEnoughEvent(){
        
    }
}
