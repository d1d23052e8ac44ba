/*
 * A started-only service that does nothing itself: onBind returns null so it can't be bound, and
 * START_NOT_STICKY tells the system not to recreate it if its process is killed.
 */
package com.android.project.projectkungfu.view.running.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 语音播报期间的服务：MediaPlayerUtil 在播放一组语音前启动它，整组播完后停止，
 * 播报期间应用就有一个运行中的服务
 */
public class MusicService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
