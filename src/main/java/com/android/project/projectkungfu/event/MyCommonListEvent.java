/*
 * Event carrying a list of MyCommonListBean entries as its BaseEvent payload; one constructor
 * hands the list up, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.target.bean.MyCommonListBean;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

/**
 * 我的通用列表
 */
public class MyCommonListEvent extends BaseEvent<List<MyCommonListBean>> {
    public MyCommonListEvent(List<MyCommonListBean> data) {
        super(data);
    }

    public MyCommonListEvent() {
    }
}
