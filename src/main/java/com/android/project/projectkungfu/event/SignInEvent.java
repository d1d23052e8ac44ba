/*
 * Event carrying a SignInResult, given to BaseEvent by one constructor and omitted by the empty
 * one.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.task.model.SignInResult;
import com.pelmebex.mangolib.event.BaseEvent;

public class SignInEvent extends BaseEvent<SignInResult> {
    public SignInEvent(SignInResult result) {
        super(result);
    }

    public SignInEvent() {
    }
}
