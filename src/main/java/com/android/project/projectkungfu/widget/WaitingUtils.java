/*
 * Shows one non-cancellable progress dialog at a time and closes it either on request or when a
 * Handler timer fires. showWaitProgress and the timeout share waitDialog and the timeOut runnable,
 * and exitWaitProgress clears both.
 */
package com.android.project.projectkungfu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.widget.ProgressBar;

import com.android.project.projectkungfu.R;

/**
 * 拍照、处理和上传期间的等待框：不能取消，exitWaitProgress()或超过等待时间后关闭
 */
public class WaitingUtils {
    /**
     * 默认等待时间（毫秒）
     */
    private int currentWaitingTime = 30 * 1000;
    private Dialog waitDialog;
    /**
     * new Handler() binds to the Looper of the thread that creates this object, so that thread
     * must have one.
     */
    private final Handler handler = new Handler();

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            exitWaitProgress();
        }
    };

    public void setCurrentWaitingTime(int currentWaitingTime) {
        this.currentWaitingTime = currentWaitingTime;
    }

    public void showWaitProgress(Activity activity) {
        // Closes any earlier dialog and its timer first, so repeated calls leave a single dialog
        // and a single pending timeout.
        exitWaitProgress();
        waitDialog = new Dialog(activity, R.style.loading_dialog);
        waitDialog.setContentView(new ProgressBar(activity));
        waitDialog.setCancelable(false);
        waitDialog.show();
        // The delay is read now, so changing the waiting time later affects only the next show.
        handler.postDelayed(timeOut, currentWaitingTime);
    }

    public void exitWaitProgress() {
        // Removing the callback first stops an old timer from closing a later dialog.
        handler.removeCallbacks(timeOut);
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }
}
