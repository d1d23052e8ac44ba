/*
 * An event wrapping a CheckPsersonResultModel, which FaceTestActivity's checkPersonResult reads
 * for its result or error.
 */
package com.android.project.projectkungfu.view.camera;

import com.pelmebex.mangolib.event.BaseEvent;

public class CheckPersonResultEvent extends BaseEvent<CheckPsersonResultModel> {
    public CheckPersonResultEvent(){}
    public CheckPersonResultEvent(CheckPsersonResultModel result){
        super(result);
    }
}
