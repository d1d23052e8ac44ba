/*
 * Event carrying a list of InvationBean entries as its BaseEvent payload; one constructor hands
 * the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.bean.InvationBean;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 我的邀请信息
 */
public class MyInvationEvent extends BaseEvent<List<InvationBean>> {
    public MyInvationEvent(List<InvationBean> data) {
        super(data);
    }

    public MyInvationEvent() {
    }
}
