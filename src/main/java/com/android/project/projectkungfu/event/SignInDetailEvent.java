/*
 * Event typed on SignInDetailResult; the one-argument constructor forwards the result to
 * BaseEvent, and the no-argument one forwards none.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.task.model.SignInDetailResult;
import com.pelmebex.mangolib.event.BaseEvent;

public class SignInDetailEvent extends BaseEvent<SignInDetailResult> {
    public SignInDetailEvent(SignInDetailResult result) {
        super(result);
    }

    public SignInDetailEvent() {
    }
}
