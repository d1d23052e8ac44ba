/*
 * Counts steps from three-axis sensor events: StepDetector finds peaks in the acceleration
 * magnitude and calls countStep, which raises the total and passes it to the listener set by
 * initListener. The caller registers getStepDetector() with the sensor itself and may seed the
 * total with setSteps first.
 */
package com.android.project.projectkungfu.view.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 没有计步传感器时的计步：用加速度传感器检测波峰，每个波峰算一步，
 * 累计步数通过 StepValuePassListener 交给 StepService
 */
public class StepCount implements StepCountListener {

    private int mCount = 0;
    private StepValuePassListener mStepValuePassListener;
    private StepDetector mStepDetector;

    public StepCount() {
        mStepDetector = new StepDetector(this);
    }

    public SensorEventListener getStepDetector() {
        return mStepDetector;
    }

    /**
     * Steps that arrive before initListener is called are still counted, just not reported.
     */
    @Override
    public void countStep() {
        mCount++;
        if (mStepValuePassListener != null) {
            mStepValuePassListener.stepChanged(mCount);
        }
    }

    public void initListener(StepValuePassListener listener) {
        this.mStepValuePassListener = listener;
    }

    /**
     * 从已有步数接着计
     */
    public void setSteps(int initValue) {
        // Replaces the count rather than adding to it: after setSteps(100) the next step reports
        // 101.
        this.mCount = initValue;
    }

    /**
     * 波峰检测：加速度的模先升后降就是一个波峰，波峰比之前的波谷高出 MIN_DIFF，
     * 且和上一步隔了 MIN_INTERVAL 以上，才算一步
     */
    private static class StepDetector implements SensorEventListener {
        //波峰波谷差值（m/s²）
        private static final float MIN_DIFF = 2f;
        //两步最短间隔（纳秒）
        private static final long MIN_INTERVAL = 250L * 1000 * 1000;

        private StepCountListener listener;
        private float lastValue;
        private boolean hasLastValue;
        private float valley;
        private boolean rising;
        private long lastStepTime;

        StepDetector(StepCountListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // The magnitude ignores direction, so the phone's orientation doesn't matter.
            float value = (float) Math.sqrt(x * x + y * y + z * z);
            if (!hasLastValue) {
                hasLastValue = true;
                lastValue = value;
                return;
            }
            // Equal values count as rising, so a flat top becomes one peak once the value drops,
            // and the valley is taken at the turn from falling to rising. Example: for 9.8, 10.5,
            // 12.3, 11.0 the valley is set to 9.8 at 10.5, and at 11.0 the peak 12.3 is found;
            // 12.3 − 9.8 = 2.5 ≥ 2, so a step counts if 0.25 s have passed.
            if (value >= lastValue) {
                if (!rising) {
                    valley = lastValue;
                }
                rising = true;
            } else if (rising) {
                // rising resets even when a peak is rejected, so the next rise takes a fresh
                // valley; lastStepTime moves only on an accepted step.
                rising = false;
                // 上一个值是波峰
                if (lastValue - valley >= MIN_DIFF && event.timestamp - lastStepTime >= MIN_INTERVAL) {
                    lastStepTime = event.timestamp;
                    listener.countStep();
                }
            }
            lastValue = value;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
