/*
 * Event typed on UpdateRunLocationDataModel; one constructor hands the model to BaseEvent, and the
 * no-argument constructor supplies no model at all.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.UpdateRunLocationDataModel;
import com.pelmebex.mangolib.event.BaseEvent;

public class UpdateRunLocationEvent extends BaseEvent<UpdateRunLocationDataModel> {
    public UpdateRunLocationEvent(UpdateRunLocationDataModel data) {
        super(data);
    }

    public UpdateRunLocationEvent() {
    }
}
