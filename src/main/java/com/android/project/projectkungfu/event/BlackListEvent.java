/*
 * Event whose payload is a List of BlackListModel; the one-argument constructor hands the list to
 * BaseEvent as given.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.BlackListModel;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

public class BlackListEvent extends BaseEvent<List<BlackListModel>> {
    public BlackListEvent() {
    }
    public BlackListEvent(List<BlackListModel> list) {
        super(list);
    }
}
