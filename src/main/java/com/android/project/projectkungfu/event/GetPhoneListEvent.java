/*
 * Event carrying a list of PhoneListInfo entries as its BaseEvent payload; one constructor hands
 * the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.PhoneListInfo;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 获取用户绑定列表
 */
public class GetPhoneListEvent extends BaseEvent<List<PhoneListInfo>> {
    public GetPhoneListEvent(List<PhoneListInfo> data) {
        super(data);
    }

    public GetPhoneListEvent() {
    }
}
