/*
 * Event typed on Integer whose int constructor is boxed into BaseEvent's payload.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class SelectPictureEvent extends BaseEvent<Integer> {
    public SelectPictureEvent(){

    }
    public SelectPictureEvent(int flag) {
        super(flag);
    }
}
