/*
 * Event carrying a list of String values as its BaseEvent payload; the empty constructor passes
 * nothing.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 获取游戏数量
 */
public class GetGameNumEvent extends BaseEvent<List<String>> {
    public GetGameNumEvent(List<String> data) {
        super(data);
    }

    public GetGameNumEvent() {
    }
}
