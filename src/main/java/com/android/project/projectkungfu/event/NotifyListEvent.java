/*
 * Event carrying a list of NotifyListInfo entries as its BaseEvent payload; one constructor hands
 * the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.NotifyListInfo;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 获取活动通知列表
 */
public class NotifyListEvent extends BaseEvent<List<NotifyListInfo>> {
    public NotifyListEvent(List<NotifyListInfo> data) {
        super(data);
    }

    public NotifyListEvent() {
    }
}
