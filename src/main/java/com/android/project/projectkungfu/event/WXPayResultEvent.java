/*
 * Event typed on WXPayResultModule; the one-argument constructor passes the module to BaseEvent,
 * and the empty constructor passes none.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.pay.wxpay.WXPayResultModule;
import com.pelmebex.mangolib.event.BaseEvent;

public class WXPayResultEvent extends BaseEvent<WXPayResultModule> {
    public WXPayResultEvent(WXPayResultModule data) {
        super(data);
    }

    public WXPayResultEvent(){

    }
}
