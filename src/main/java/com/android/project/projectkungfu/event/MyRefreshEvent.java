/*
 * Event carrying a String type as its BaseEvent payload; the empty constructor passes none.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 *
 * 刷新界面
 */
public class MyRefreshEvent extends BaseEvent<String> {
    public MyRefreshEvent(String type) {
        super(type);
    }

    public MyRefreshEvent() {
    }
}
