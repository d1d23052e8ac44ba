/*
 * Event typed on a list of RunRecordInfo entries; the list constructor hands its argument to
 * BaseEvent, and the empty constructor passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

public class RunRecordEvent extends BaseEvent<List<RunRecordInfo>> {

    public RunRecordEvent(List<RunRecordInfo> data) {
        super(data);
    }

    public RunRecordEvent() {
    }
}
