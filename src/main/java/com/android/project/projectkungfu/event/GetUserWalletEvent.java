/*
 * Event carrying one GetUserWalletResult as its BaseEvent payload; one constructor hands it to the
 * superclass, the other passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.GetUserWalletResult;
import com.pelmebex.mangolib.event.BaseEvent;

/**
 * 获取用户钱包
 */
public class GetUserWalletEvent extends BaseEvent<GetUserWalletResult> {
    public GetUserWalletEvent(GetUserWalletResult data) {
        super(data);
    }

    public GetUserWalletEvent() {
    }
}
