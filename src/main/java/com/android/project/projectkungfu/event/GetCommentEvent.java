/*
 * Event carrying a list of GetDynamicCommentResult entries as its BaseEvent payload; one
 * constructor hands the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.GetDynamicCommentResult;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 获取评论列表
 */
public class GetCommentEvent extends BaseEvent<List<GetDynamicCommentResult>> {
    public GetCommentEvent(List<GetDynamicCommentResult> data) {
        super(data);
    }

    public GetCommentEvent() {
    }
}
