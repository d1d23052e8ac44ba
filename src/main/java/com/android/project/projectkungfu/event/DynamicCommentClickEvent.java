/*
 * Event carrying an Integer dynamic id as its BaseEvent payload; the empty constructor passes none
 * up.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 *
 * 点击动态评论 动态id
 */
public class DynamicCommentClickEvent extends BaseEvent<Integer> {
    public DynamicCommentClickEvent(Integer dynamic_id){
        super(dynamic_id);
    }

    public DynamicCommentClickEvent() {
    }
}
