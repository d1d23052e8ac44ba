/*
 * Event carrying a Boolean payload handed to BaseEvent, or created bare by the no-argument
 * constructor.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

public class WXPayResultStateEvent extends BaseEvent<Boolean> {
    public WXPayResultStateEvent(Boolean data) {
        super(data);
    }

    public WXPayResultStateEvent(){

    }
}
