/*
 * Callback interface with a single no-argument method signaling one counted step.
 */
package com.android.project.projectkungfu.view.step;

public interface StepCountListener {
    void countStep();
}
