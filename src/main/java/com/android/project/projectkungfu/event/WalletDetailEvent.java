/*
 * Event typed on a list of WalletDetailModel entries; the list constructor forwards its argument
 * to BaseEvent, and the other forwards nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.WalletDetailModel;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

public class WalletDetailEvent extends BaseEvent<List<WalletDetailModel>> {
    public WalletDetailEvent(List<WalletDetailModel> data) {
        super(data);
    }

    public WalletDetailEvent() {
    }
}
