/*
 * Event whose Boolean payload goes to BaseEvent, or is omitted by the empty constructor.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class SpeedNotEnoughEvent extends BaseEvent<Boolean> {
    public SpeedNotEnoughEvent(Boolean data) {
        super(data);
    }

    public SpeedNotEnoughEvent() {
    }
}
