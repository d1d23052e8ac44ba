/*
 * Event typed on a list of SearchResultInfo items; the list constructor forwards its argument to
 * BaseEvent, and the other constructor passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.SearchResultInfo;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

public class SearchAttentionEvent extends BaseEvent<List<SearchResultInfo>> {
    public SearchAttentionEvent(List<SearchResultInfo> datas) {
        super(datas);
    }

    public SearchAttentionEvent() {
    }
}
