/*
 * Bus event holding one permission-request outcome flag, set only by the constructor.
 */
package com.pelmebex.mangolib.event;

/**
 * 权限申请结果：true为全部授予
 */
public class PermissionReqResultEvent implements OttoEventInterface {

    private boolean result;

    public PermissionReqResultEvent(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
