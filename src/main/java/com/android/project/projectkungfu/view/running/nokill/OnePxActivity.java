/*
 * A one-pixel Activity that stays open until a broadcast with action "FinishActivity" arrives and
 * then finishes; onCreate shrinks its window and registers that receiver, and onDestroy removes
 * it.
 */
package com.android.project.projectkungfu.view.running.nokill;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 一像素Activity：锁屏时由跑步服务打开，让进程保持前台不被清理；
 * 亮屏时服务发出"FinishActivity"广播，收到后结束
 */
public class OnePxActivity extends Activity {

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 左上角一个像素大小的窗口
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // Registered in onCreate and released in onDestroy, so each instance holds exactly one
        // registration; the receiver checks no extras, so any intent with this action ends the
        // activity.
        registerReceiver(finishReceiver, new IntentFilter("FinishActivity"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the system reports a leaked receiver once the activity is gone.
        unregisterReceiver(finishReceiver);
    }
}
