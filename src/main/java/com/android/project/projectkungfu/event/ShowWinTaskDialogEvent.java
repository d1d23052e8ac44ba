/*
 * Event typed on ShowWinTaskDiaolgModel; one constructor hands the model to BaseEvent, and the
 * other constructor is empty and passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.task.model.ShowWinTaskDiaolgModel;
import com.pelmebex.mangolib.event.BaseEvent;

public class ShowWinTaskDialogEvent extends BaseEvent<ShowWinTaskDiaolgModel> {
    public ShowWinTaskDialogEvent(ShowWinTaskDiaolgModel data) {
        super(data);
    }
    public ShowWinTaskDialogEvent(){

    }
}
