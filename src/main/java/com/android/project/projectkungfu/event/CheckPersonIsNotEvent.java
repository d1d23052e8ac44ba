/*
 * Event whose payload is a FacePaceResult; the one-argument constructor passes the result to
 * BaseEvent, and the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.reduceweight.model.FacePaceResult;
import com.pelmebex.mangolib.event.BaseEvent;

public class CheckPersonIsNotEvent extends BaseEvent<FacePaceResult> {
    public CheckPersonIsNotEvent() {
    }
    public CheckPersonIsNotEvent(FacePaceResult excuteTaskResult) {
        super(excuteTaskResult);
    }
}
