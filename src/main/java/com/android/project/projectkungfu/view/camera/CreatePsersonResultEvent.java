/*
 * An event wrapping a CreatePsersonResultModel, for which FaceTestActivity's createPersonResult
 * checks only whether it failed.
 */
package com.android.project.projectkungfu.view.camera;

import com.pelmebex.mangolib.event.BaseEvent;

public class CreatePsersonResultEvent extends BaseEvent<CreatePsersonResultModel> {
    public CreatePsersonResultEvent(){}
    public CreatePsersonResultEvent(CreatePsersonResultModel result){
        super(result);
    }
}
