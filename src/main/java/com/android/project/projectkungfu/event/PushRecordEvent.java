/*
 * Event carrying a list of PushRecordInfo entries as its BaseEvent payload; one constructor hands
 * the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.home.model.PushRecordInfo;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 *
 * 推送记录数据
 */
public class PushRecordEvent extends BaseEvent<List<PushRecordInfo>> {
    public PushRecordEvent(List<PushRecordInfo> data) {
        super(data);
    }

    public PushRecordEvent() {
    }

}
