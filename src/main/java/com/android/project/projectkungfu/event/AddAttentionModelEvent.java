/*
 * Event whose payload is an AddAttentionMode; the one-argument constructor hands that mode to
 * BaseEvent, and the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.AddAttentionMode;
import com.pelmebex.mangolib.event.BaseEvent;

public class AddAttentionModelEvent extends BaseEvent<AddAttentionMode> {
    public AddAttentionModelEvent() {
    }
    public AddAttentionModelEvent(AddAttentionMode mode) {
        super(mode);
    }
}
