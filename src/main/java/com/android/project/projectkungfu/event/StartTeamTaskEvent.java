/*
 * Event carrying an ErrorResponse payload for BaseEvent, with an empty constructor that supplies
 * no response.
 */
package com.android.project.projectkungfu.event;

import com.pelmebex.mangolib.event.BaseEvent;
import com.pelmebex.mangolib.http.ErrorResponse;

public class StartTeamTaskEvent extends BaseEvent<ErrorResponse>{
    public StartTeamTaskEvent(ErrorResponse data) {
        super(data);
    }

    public StartTeamTaskEvent() {
    }
}
