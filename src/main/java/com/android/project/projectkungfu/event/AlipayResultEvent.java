/*
 * Event whose payload is an AlipayResultModule; the one-argument constructor forwards it to
 * BaseEvent, and the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.pay.alipay.AlipayResultModule;
import com.pelmebex.mangolib.event.BaseEvent;

public class AlipayResultEvent extends BaseEvent<AlipayResultModule> {
    public AlipayResultEvent() {
    }
    public AlipayResultEvent(AlipayResultModule alipayResultModule) {
        super(alipayResultModule);
    }
}
