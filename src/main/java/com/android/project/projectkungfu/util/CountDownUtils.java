/*
 * Drives a one-second countdown on a TextView used as a send-verification-code button. Each tick
 * disables the button and shows the seconds left, and the finish step restores its label, color
 * and clickability. reset starts a new Android CountDownTimer of totalTime milliseconds, and stop
 * cancels it and applies the finish state at once.
 */
package com.android.project.projectkungfu.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.android.project.projectkungfu.R;

/**
 * Desc 获取验证码的倒计时
 */
public class CountDownUtils {
    private long totalTime;
    private long timeLeft;
    private Timer timer;
    private TextView button;
    private Context context;

    public CountDownUtils(Context context, TextView button, long totalTime) {
        this.button = button;
        this.totalTime = totalTime;
        this.context = context;
    }

    public void reset() {
        timer = new Timer(totalTime, 1000);
        timer.start();
    }

    /**
     * stop the timer.
     */
    public void stop() {
        // stop needs an earlier reset, because timer is null until reset runs and is set back to
        // null here. onFinish is called directly because cancel on a CountDownTimer does not run
        // it.
        timer.cancel();
        timer.onFinish();
        timer = null;
    }

    private class Timer extends CountDownTimer {

        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            button.setText(R.string.login_send_vercode);
            button.setTextColor(context.getResources().getColor(R.color.login_send_vercode));
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setClickable(false);
            button.setTextColor(context.getResources().getColor(R.color.login_send_vercode));
            // Integer division truncates, so 59500 ms left shows as "59s".
            button.setText(millisUntilFinished / 1000 + "s");
            timeLeft = millisUntilFinished;

        }
    }
}
