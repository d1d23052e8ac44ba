/*
 * Event typed on TXUserSign; one constructor forwards the object to BaseEvent, and the other is
 * empty.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.data.model.TXUserSign;
import com.pelmebex.mangolib.event.BaseEvent;

public class TXUserSignEvent extends BaseEvent<TXUserSign> {
    public TXUserSignEvent(TXUserSign data) {
        super(data);
    }

    public TXUserSignEvent() {
    }
}
