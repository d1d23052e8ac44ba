/*
 * Event carrying an int position, autoboxed to Integer for BaseEvent; the empty constructor passes
 * none.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 删除图片
 */
public class DeletePictureEvent extends BaseEvent<Integer> {
    public DeletePictureEvent() {
    }

    public DeletePictureEvent(int pos) {
        super(pos);
    }
}
