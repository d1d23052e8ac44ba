/*
 * Event whose payload is an AddPhoneAttention; the one-argument constructor passes it to
 * BaseEvent, and the no-argument one passes nothing.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.AddPhoneAttention;
import com.pelmebex.mangolib.event.BaseEvent;

public class AddPhoneAttentionEvent extends BaseEvent<AddPhoneAttention> {
    public AddPhoneAttentionEvent() {
    }
    public AddPhoneAttentionEvent(AddPhoneAttention phoneAttention) {
        super(phoneAttention);
    }
}
