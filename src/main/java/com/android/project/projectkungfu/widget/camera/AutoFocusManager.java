/*
 * Runs a focus loop on the camera. start requests autofocus with this object as the callback,
 * onAutoFocus schedules focusTask after 2 s, and focusTask calls start again. The stopped flag
 * ends the loop at every step. The Handler runs the rescheduling on the thread that built this
 * object.
 */
package com.android.project.projectkungfu.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

/**
 * 预览时的连续对焦：相机支持自动对焦时，每次对焦结束后隔一段时间再对焦一次，直到stop()
 */
public class AutoFocusManager implements Camera.AutoFocusCallback {
    /**
     * 两次对焦之间的间隔（毫秒）
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;

    private final Camera camera;
    private final boolean useAutoFocus;
    private final Handler handler = new Handler();
    private boolean stopped;

    private final Runnable focusTask = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    public AutoFocusManager(Context context, Camera camera) {
        this.camera = camera;
        String focusMode = camera.getParameters().getFocusMode();
        // Only auto and macro modes loop. In any other mode, start and stop leave the camera
        // alone.
        useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
                || Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode);
        // Focusing begins as soon as the object is built; there is no separate start call.
        start();
    }

    @Override
    public void onAutoFocus(boolean success, Camera theCamera) {
        if (!stopped) {
            // Reschedules whether focusing succeeded or failed.
            handler.postDelayed(focusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }

    private void start() {
        if (useAutoFocus && !stopped) {
            camera.autoFocus(this);
        }
    }

    /**
     * 停止对焦
     */
    public void stop() {
        // Set before the task is removed, so an onAutoFocus that arrives afterwards schedules
        // nothing.
        stopped = true;
        handler.removeCallbacks(focusTask);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException e) {
                // 调用方可能已先释放了相机
            }
        }
    }
}
