/*
 * Callback receiving a step total; StepService uses it for accelerometer-based counts.
 */
package com.android.project.projectkungfu.view.step;

public interface StepValuePassListener {
    void stepChanged(int steps);
}
