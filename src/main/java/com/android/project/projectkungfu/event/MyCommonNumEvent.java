/*
 * Event carrying one MyCommonNumBean as its BaseEvent payload; one constructor hands it up, the
 * other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.target.bean.MyCommonNumBean;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 我的荣誉数据
 */
public class MyCommonNumEvent extends BaseEvent<MyCommonNumBean> {
    public MyCommonNumEvent(MyCommonNumBean data) {
        super(data);
    }

    public MyCommonNumEvent() {
    }
}
