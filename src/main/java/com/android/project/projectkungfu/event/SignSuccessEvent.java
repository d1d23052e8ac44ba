/*
 * Event typed on String; one constructor forwards the text to BaseEvent.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class SignSuccessEvent extends BaseEvent<String> {
    public SignSuccessEvent(String data) {
        super(data);
    }

    public SignSuccessEvent(){

    }
}
