/*
 * Holds one int, outDoor, which reads as 0 until setOutDoor is called.
 */
package com.android.project.projectkungfu.view.running.model;

public class OutDoorOpenResult {

    private int outDoor;

    public int getOutDoor() {
        return outDoor;
    }

    public void setOutDoor(int outDoor) {
        this.outDoor = outDoor;
    }
}
