/*
 * Event carrying one GetDepositResult as its BaseEvent payload; one constructor hands it up, the
 * other passes nothing at all.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.running.model.GetDepositResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取押金配置信息
 */
public class GetDepositConfigEvent extends BaseEvent<GetDepositResult> {
    public GetDepositConfigEvent(GetDepositResult data) {
        super(data);
    }

    public GetDepositConfigEvent() {
    }
}
