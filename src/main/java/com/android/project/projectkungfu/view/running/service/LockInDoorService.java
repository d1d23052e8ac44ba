/*
 * While started, listens for screen-off broadcasts and brings RunningLockActivity up in a new
 * task, kept out of recents, unless isForeground reports it is already the top activity.
 * isForeground compares the fully qualified class name with the top activity of the most recent
 * task from getRunningTasks(1). onBind returns null, so the service can only be started, not
 * bound.
 */
package com.android.project.projectkungfu.view.running.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.android.project.projectkungfu.view.running.RunningLockActivity;

import java.util.List;

public class LockInDoorService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("RunningLockActivity", "onStartCommand---------RunningLockActivity");


        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registration is tied to the start command. The unregister is in onDestroy.
        registerReceiver(mScreenOffReceiver, filter);
        return super.onStartCommand(intent, flags, startId);
    }


    private BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                // Skipping here avoids stacking another copy of the lock screen when it is already
                // on top.
                if (isForeground(context, "com.android.project.projectkungfu.view.running.RunningLockActivity")) {
                    return;
                }
                Log.e("RunningLockActivity", "Service-StartCommend--------RunningLockActivity");
                Intent intent2 = new Intent(context, RunningLockActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent2);
            }
        }
    };

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenOffReceiver);
        super.onDestroy();
    }

    //判断当前前台activity
    public static boolean isForeground(Context context, String activityPkgName) {
        if (context == null || TextUtils.isEmpty(activityPkgName)) {
            return false;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            if (activityPkgName.equals(taskList.get(0).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
