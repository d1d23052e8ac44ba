/*
 * Runs an indoor run as a foreground service. Two one-second timers post messages to a main-thread
 * Handler: one reposts the ongoing notification, and the other recomputes elapsed time, step-based
 * distance, pace and calories, posts an UpdateRunLocationEvent and triggers voice prompts. Step
 * counts arrive as RunningStepUpdateEvent and pause state comes through setRunningIsPause, so
 * paused steps and paused time are left out. When the static is_running is 1, the service resumes
 * from the model, stop time and step count that onDestroy cached while "saveState" was "1". A
 * bound client gets the instance through InDoorBinder, starts the timers with startRecodeData and
 * startRefreshData, and submits sign-ins through signInSuccess; AccountManager's reply comes back
 * in signIn.
 */
package com.android.project.projectkungfu.view.running.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.RunTimeEnoughEvent;
import com.android.project.projectkungfu.event.RunningStepUpdateEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.event.SignSuccessEvent;
import com.android.project.projectkungfu.event.SpeedNotEnoughEvent;
import com.android.project.projectkungfu.event.UpdateRunLocationEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ACache;
import com.android.project.projectkungfu.util.CalorieUtil;
import com.android.project.projectkungfu.util.MediaPlayerUtil;
import com.android.project.projectkungfu.util.NumberRuningStringUtils;
import com.android.project.projectkungfu.view.running.OutdoorRunningActivity;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.android.project.projectkungfu.view.running.model.OutDoorRunningDataModel;
import com.android.project.projectkungfu.view.running.model.UpdateRunLocationDataModel;
import com.android.project.projectkungfu.view.running.nokill.OnePxActivity;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InDoorRunningService extends Service {
    /**
     * Message codes that the handler switches on; each timer sends one of them every TIME_INTERVAL
     * ms.
     */
    private final int UPDATE_NOTIFY_DATA = 0;
    private final int UPDATE_RUN_LOCATION_DATA = 1;
    private Timer updateNotifyTimer;
    private Timer updateRunLocationDataTimer;
    private long startUpdateTime;
    public static final int TIME_INTERVAL = 1000;
    private UpdateRunLocationDataModel updateRunLocationDataModel;
    private List<OutDoorRunningDataModel> saveLocationList;
    private InDoorBinder myTestBinder = new InDoorBinder();
    /**
     * Not assigned anywhere in this class; the value 1 selects the restore path in onCreate,
     * initUpdateRunData, startRecodeData, refreshRunLocationData and getRunningStep.
     */
    public static int is_running;
    private int current_state;

    private NotificationCompat.Builder mBuilder;
    private int notifyId = 100;

    private NotificationManager mNotificationManager;
    private UpdateRunLocationDataModel saveData;
    private String runTaskTime;//指定的跑步时长（分钟）
    private String runTaskSpeed;//指定的配速
    private long onResumTime;
    private String taskId;
    private int step_state;
    private int placetime_state;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("RunningLockActivity", "onCreat----------InDoorRunningService");
        ACache cache = ACache.get(this);
        // Restore path: reads back the keys onDestroy writes, so it expects "saveData",
        // "stoptime", "locationlist" and "myStep" to be in the cache; unboxing a missing
        // "stoptime" or "myStep" throws NullPointerException.
        if (is_running == 1) {
            saveData = (UpdateRunLocationDataModel) cache
                    .getAsObject("saveData");
            ondestime = (long) cache.getAsObject("stoptime");
            Log.e("currentRunTime8", saveData.currentRunTime + "--");
            Log.e("saveData2", saveData.currentRunTime + "--");
            saveLocationList = (List<OutDoorRunningDataModel>) cache
                    .getAsObject("locationlist");
            myStep = (int) cache.getAsObject("myStep");
            // Restart moment; startRecodeData subtracts ondestime from it to measure how long no
            // service was running.
            onResumTime = System.currentTimeMillis();
            Log.e("locationlist2", saveLocationList.size() + "list数量");
        }
        placetime_state = 0;
        current_state = 0;
        step_state = 0;
        // Cleared here so runSignIn may submit one sign-in during this service instance.
        isFirstSignTime = false;
        // Needed for the @Subscribe methods signIn and getRunningStep to receive events; onDestroy
        // unregisters.
        EventManager.getInstance().registerSubscriber(this);
        initNotification();
        initUpdateRunData();
        initReceiver();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return myTestBinder;
    }


    private void initUpdateRunData() {

        // Resuming reuses the cached model, offsets incoming step counts by the cached steps
        // (save_step), and carries over the remaining pause budget.
        if (is_running == 1) {
            updateRunLocationDataModel = saveData;
            save_step = myStep;
            stopSurplusTime = saveData.stopSuplusTime;
        } else {
            updateRunLocationDataModel = new UpdateRunLocationDataModel();
        }

    }

    /**
     * startForeground with notifyId 100 keeps the service in the foreground; updateNotification
     * and stopService later reuse mBuilder and mNotificationManager with the same id.
     */
    private void initNotification() {
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(getResources().getString(R.string.app_name))  //标题
                .setContentText("使用动次打次跑步中")  //内容
                .setContentIntent(getDefalutIntent(2)) //跳转设置
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT) //优先级
                .setAutoCancel(false)  //是否自动取消
                .setOngoing(true) //是否正在进行
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.dcdc_logo))  //大图标
                .setSmallIcon(R.mipmap.dcdc_logo);  //小图标

        Notification notification = mBuilder.build();  //构造启动通知
        mNotificationManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        startForeground(notifyId, notification);
    }

    /**
     * 获取默认的PendingIntent
     *
     * @param flags
     * @return
     */
    public PendingIntent getDefalutIntent(int flags) {
        // Request code 1 with an empty Intent; the caller's flags are passed through unchanged.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                new Intent(), flags);
        return pendingIntent;
    }

    /**
     * Total pause budget of 3,600,000 ms; STOP_ALL_TIME - stopSurplusTime is the pause time used
     * so far.
     */
    private final long STOP_ALL_TIME = 60 * 60 * 1000;
    /**
     * Time the previous instance was destroyed, restored from the "stoptime" cache key.
     */
    private long ondestime;


    /**
     * Fixes startUpdateTime and stayTime, then starts the data timer. On restore it keeps the
     * cached start and adds the downtime (onResumTime - ondestime) to the running "staytime"
     * total, so each restart's gap is excluded. Example: destroyed at 100,000 and recreated at
     * 130,000 gives 30,000; with 20,000 already cached the total becomes 50,000.
     */
    public void startRecodeData() {
        Log.e("refreshRunLocationData", "5555");
        ACache cache = ACache.get(this);
        if (is_running == 1) {
            if (cache.getAsObject("startTime") != null) {
                Log.e("refreshRunLocationData", "3333");
                startUpdateTime = (long) cache.getAsObject("startTime");
                long staytime = onResumTime - ondestime;

                if (cache.getAsObject("staytime") == null) {
                    cache.put("staytime", staytime);
                    stayTime = staytime;
                    Log.e("refreshRunLocationData", "4444");
                } else {
                    Log.e("refreshRunLocationData", "6666");
                    staytime += (long) cache.getAsObject("staytime");
                    stayTime = staytime;
                    cache.put("staytime", staytime);
                }
            } else {
                Log.e("refreshRunLocationData", "7777");
                startUpdateTime = System.currentTimeMillis();
            }

        } else {
            Log.e("refreshRunLocationData", "8888");
            startUpdateTime = System.currentTimeMillis();
        }
        // Persisted so a later restore measures from the original start rather than the restart.
        cache.put("startTime", startUpdateTime);

        updateRunLocationDataTimer = new Timer();
        // Runs on the Timer thread, first tick immediately. While paused it burns 1000 ms of pause
        // budget per tick (hence the volatile fields); the recompute itself is handed to the
        // main-thread handler.
        updateRunLocationDataTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (runningIsPause) {
                    stopSurplusTime -= TIME_INTERVAL;
                }
                Message msg = Message.obtain();
                msg.what = UPDATE_RUN_LOCATION_DATA;
                handler.sendMessage(msg);
            }
        }, 0, TIME_INTERVAL);
    }

    /**
     * Accumulated downtime across restarts, from the "staytime" cache key; stays 0 on a fresh run.
     */
    private long stayTime;

    /**
     * Notification refresh only; needs initNotification to have built mBuilder and
     * mNotificationManager first.
     */
    public void startRefreshData() {
        updateNotifyTimer = new Timer();
        updateNotifyTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                Message msg = Message.obtain();
                msg.what = UPDATE_NOTIFY_DATA;
                handler.sendMessage(msg);
            }
        }, 0, TIME_INTERVAL);
    }

    /**
     * 室内，计算跑步数据的方式
     */
    private void refreshRunLocationData() {
        Log.e("refreshRunLocationData", "1111");
        if (is_running == 1) {
            // Elapsed = now - start - downtime - pause used. Example: start 0, now 600,000,
            // stayTime 60,000, stopSurplusTime 3,480,000 (120,000 used) gives 420,000 ms.
            updateRunLocationDataModel.currentRunTime = System.currentTimeMillis() - startUpdateTime - stayTime - (STOP_ALL_TIME - stopSurplusTime);
            Log.e("refreshRunLocationData", updateRunLocationDataModel.currentRunTime + "--1");
            Log.e("结束时间", ondestime + "--");
            Log.e("开始时间", startUpdateTime + "--");
            Log.e("重启时间", System.currentTimeMillis() + "--");
            Log.e("当前时间", onResumTime + "--");
            Log.e("算出时间", updateRunLocationDataModel.currentRunTime + "--");
        } else {
            updateRunLocationDataModel.currentRunTime = System.currentTimeMillis() - startUpdateTime - (STOP_ALL_TIME - stopSurplusTime);
            Log.e("refreshRunLocationData", updateRunLocationDataModel.currentRunTime + "--2");
            Log.e("currentRunTime5", updateRunLocationDataModel.currentRunTime + "--");
        }
//        累计跑步距离：步数*步长*1000*1.2，未设置步长时每步按0.8计算
        if (TextUtils.isEmpty(UserManager.getInstance().getCurrentUser().getStride()) ||
                (Double.parseDouble(UserManager.getInstance().getCurrentUser().getStride())) <= 0) {
            updateRunLocationDataModel.runDistance = runningStep * 0.8;
        } else {
            updateRunLocationDataModel.runDistance = runningStep *
                    (Double.parseDouble(UserManager.getInstance().getCurrentUser().getStride())) * 1000 * 1.2;
        }

        //配速（时间/km）
        if (updateRunLocationDataModel.runDistance <= 0) {
            updateRunLocationDataModel.paceTime = 0;
        } else {
            updateRunLocationDataModel.paceTime =
                    (long) (updateRunLocationDataModel.currentRunTime / (updateRunLocationDataModel.runDistance / 1000.0f));
        }
        // Falls back to 60 when no weight is set; CalorieUtil receives distance in km.
        if (UserManager.getInstance().getCurrentUser().getWeight() <= 0) {
            updateRunLocationDataModel.reduceCalorie = CalorieUtil.getReduceCalorie(60, updateRunLocationDataModel.runDistance / 1000);
        } else {
            updateRunLocationDataModel.reduceCalorie = CalorieUtil.getReduceCalorie(UserManager.getInstance().getCurrentUser().getWeight(),
                    updateRunLocationDataModel.runDistance / 1000);
        }

        // Stored in the model so the copy onDestroy caches carries the remaining pause budget into
        // initUpdateRunData.
        updateRunLocationDataModel.stopSuplusTime = stopSurplusTime;

        EventManager.getInstance().postEvent(new UpdateRunLocationEvent(updateRunLocationDataModel));

        speedIsSlow();

        // 播放公里提示音
        checkPlayDistanceMusic();
    }


    private int save_step;

    private double lastDistance = 0;
    private long lastTime = 0;

    /**
     * Prompts once distance has grown more than 1000 m past the distance at the last prompt. It
     * passes whole kilometres, total time and the time since the previous prompt, then moves both
     * baselines to the current values.
     */
    private void checkPlayDistanceMusic() {
        if (updateRunLocationDataModel.runDistance - lastDistance > 1000) {
            MediaPlayerUtil.getInstance().playKilomterMusic((int) (updateRunLocationDataModel.runDistance / 1000),
                    updateRunLocationDataModel.currentRunTime, updateRunLocationDataModel.currentRunTime - lastTime, canPlayMusic, this);

            lastDistance = updateRunLocationDataModel.runDistance;
            lastTime = updateRunLocationDataModel.currentRunTime;
        }

    }

    /**
     * Checks windows of ±500 ms around each whole minute from 5 to 10. With ticks about 1000 ms
     * apart, usually one tick lands in each window, so the check runs about once a minute.
     */
    private void speedIsSlow() {
        if (!runningIsPause) {
            if (updateRunLocationDataModel.currentRunTime > 5 * 60 * 1000 - 500 && updateRunLocationDataModel.currentRunTime < 5 * 60 * 1000 + 500) {
                //5分钟播放速度过慢
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 6 * 60 * 1000 - 500 && updateRunLocationDataModel.currentRunTime < 6 * 60 * 1000 + 500) {
                //6分钟播放速度过慢
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 7 * 60 * 1000 - 500 && updateRunLocationDataModel.currentRunTime < 7 * 60 * 1000 + 500) {
                //7分钟播放速度过慢
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 8 * 60 * 1000 - 500 && updateRunLocationDataModel.currentRunTime < 8 * 60 * 1000 + 500) {
                //8分钟播放速度过慢
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 9 * 60 * 1000 - 500 && updateRunLocationDataModel.currentRunTime < 9 * 60 * 1000 + 500) {
                //9分钟播放速度过慢
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 10 * 60 * 1000 - 500 && updateRunLocationDataModel.currentRunTime < 10 * 60 * 1000 + 500) {
                //10分钟播放速度过慢
                canPlaySpeedSlowMusic();
            }
        }

    }

    /**
     * Needs a target pace. Plays when there is no pace yet (no distance) or the pace in minutes
     * per km is above the target; 525,000 ms is 8.75 min, which exceeds "8".
     */
    private void canPlaySpeedSlowMusic() {
        if (!runningIsPause && !TextUtils.isEmpty(runTaskSpeed)) {
            if (updateRunLocationDataModel.paceTime <= 0) {
                MediaPlayerUtil.getInstance().playSpeedSlowMusic(this, canPlayMusic);
            } else if (updateRunLocationDataModel.paceTime / 1000 / 60 > Double.parseDouble(runTaskSpeed)) {
                MediaPlayerUtil.getInstance().playSpeedSlowMusic(this, canPlayMusic);
            }
        }
    }

    /**
     * Reuses mBuilder, refreshes its timestamp and reposts under notifyId, which replaces the
     * foreground notification in place.
     */
    private void updateNotification() {
        Intent notificationIntent = new Intent(this, OutdoorRunningActivity.class);        //跳转界面
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);//跳转
        Notification notification = mBuilder.setContentTitle(getResources().getString(R.string.app_name))              //标题
                .setContentText("正在使用动次打次跑步中")              //内容
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.dcdc_logo)) //图标
                .build();
        mNotificationManager.notify(notifyId, notification);
    }

    /**
     * Created on the thread that constructs the service, so refreshes and notification updates run
     * there one at a time rather than on the Timer threads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_NOTIFY_DATA:
                    updateNotification();
                    break;
                case UPDATE_RUN_LOCATION_DATA:
                    refreshRunLocationData();
                    break;
            }
        }
    };

    /**
     * Set true by signIn after a successful response, which switches signInSuccess to the resubmit
     * path. While dialogIsShow is true, runSignIn posts no SpeedNotEnoughEvent.
     */
    boolean alsoSignInSuccess = false;
    boolean dialogIsShow = false;

    /**
     * Before any success, runs the time and pace checks in runSignIn. Afterwards it resubmits
     * through alsoSignSuccessSign only when isSuccess is true.
     */
    public void signInSuccess(boolean isSuccess) {
        if (alsoSignInSuccess) {
            Log.e("myrunning", "----1");
            if (isSuccess) {
                alsoSignSuccessSign();
                Log.e("myrunning", "----2");
            }
        } else {
            runSignIn();
            Log.e("myrunning", "----3");
        }
    }

    /**
     * isFirstSignTime blocks a second submission from runSignIn until signIn reports a failure;
     * mLastClickTime limits resubmissions to one per 1000 ms.
     */
    private long firstSignInTime = 0;
    private boolean isFirstSignTime;
    private long mLastClickTime = 0;

    private void runSignIn() {
        // Nothing is posted unless all three task values are set; a non-numeric time or speed
        // makes parseDouble throw.
        if (!TextUtils.isEmpty(runTaskTime) && !TextUtils.isEmpty(runTaskSpeed) && !TextUtils.isEmpty(taskId)) {
            double averagepaceTime = updateRunLocationDataModel.paceTime;//(毫秒/km)
            // runTaskTime is in minutes, so "30" needs more than 1,800,000 ms of run time.
            if ((Double.parseDouble(runTaskTime) * 60 * 1000) < updateRunLocationDataModel.currentRunTime) {
                EventManager.getInstance().postEvent(new RunTimeEnoughEvent(true));
                // Pace must be positive and below the target in minutes per km; a pace of 0 (no
                // distance) goes to the else branch.
                if (averagepaceTime > 0 && averagepaceTime / 60 / 1000 < Double.parseDouble(runTaskSpeed)) {//配速快于指定配速
                    if (!TextUtils.isEmpty(taskId)) {
                        SignInInfo signInInfo = new SignInInfo();
                        signInInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                        signInInfo.setType("1");
                        signInInfo.setTaskid(taskId);
                        signInInfo.setRunTime(updateRunLocationDataModel.currentRunTime + "");
                        // Truncated to whole seconds per km, so 525,000.9 ms becomes 525.
                        signInInfo.setRunVelocity(((int) averagepaceTime) / 1000 + "");
                        signInInfo.setRunDistance((updateRunLocationDataModel.runDistance / 1000.0) + "");
                        signInInfo.setConsumeCalorie(updateRunLocationDataModel.reduceCalorie + "");
                        signInInfo.setAllStepNum(runningStep + "");
                        if (updateRunLocationDataModel.runDistance == 0) {
                            signInInfo.setRunHourspeed("0");
                        } else {
                            // Speed in km/h is km divided by hours. Example: 5000 m in 1,800,000
                            // ms gives 5 / 0.5 = 10.0.
                            if ((updateRunLocationDataModel.currentRunTime * 1.0 / 1000 / 60) == 0) {
                                signInInfo.setRunHourspeed("0");
                            } else {
                                signInInfo.setRunHourspeed(NumberRuningStringUtils.formatDoublePointOne(((updateRunLocationDataModel.runDistance / 1000.0) / (updateRunLocationDataModel.currentRunTime * 1.0 / 1000 / 60 / 60))));
                            }
                        }

                        // Reached only after the SignInInfo is built; returning here drops it, so
                        // at most one request is in flight until a failure clears the flag.
                        if (isFirstSignTime) {
                            Log.e("myrunning", "----888");
                            return;
                        }

                        isFirstSignTime = true;
                        AccountManager.getInstance().signIn(signInInfo);
                    }

                } else {
                    // Failing either the time or the pace requirement posts SpeedNotEnoughEvent,
                    // unless the client has marked a dialog as showing.
                    if (!dialogIsShow) {
                        EventManager.getInstance().postEvent(new SpeedNotEnoughEvent());
                    }

                }
            } else {
                if (!dialogIsShow) {
                    EventManager.getInstance().postEvent(new SpeedNotEnoughEvent());
                }
            }
        }
    }

    /**
     * Answers AccountManager.signIn. On success it marks the sign-in done, plays the success sound
     * and forwards the result id. On failure it clears isFirstSignTime so the next runSignIn can
     * submit again.
     */
    @Subscribe
    public void signIn(SignInEvent event) {
        Log.e("myrunning", "----23");
        if (!event.isFail()) {
            alsoSignInSuccess = true;
            Log.e("myrunning", "----24");
            MediaPlayerUtil.getInstance().playSignSuccessMusic(this, canPlayMusic);
            EventManager.getInstance().postEvent(new SignSuccessEvent(event.getResult().getId()));
            Log.e("myrunning", "----25");
        } else {
            isFirstSignTime = false;
            Log.e("myrunning", "----26");
            ToastUtils.showNormalToast(getApplicationContext(), "打卡错误" + event.getEr());
        }

    }


    /**
     * The null checks are needed because each timer exists only after its start method has run.
     * This removes the notification and foreground state but does not stop the service itself.
     */
    public void stopService() {
        if (updateNotifyTimer != null)
            updateNotifyTimer.cancel();
        if (updateRunLocationDataTimer != null)
            updateRunLocationDataTimer.cancel();
        mBuilder.setOngoing(false);
        mNotificationManager.cancel(notifyId);
        stopForeground(true);
    }

    /**
     * myStep comes from the cache. stopStep and runningStep split the cumulative count into paused
     * and counted steps.
     */
    private int myStep;//缓存中存储的步数
    private int stopStep = 0;//("暂停")的时候跑的步数
    private int runningStep = 0;//在跑的步数
    private int allRunningStep = 0;//后台记录的所有步数（包括暂停）

    /**
     * The event carries a cumulative count, offset by save_step when restored. While paused,
     * stopStep absorbs new steps; on resume they are subtracted. Example: 500 steps, pause, the
     * counter reaches 650 so stopStep is 150; at 700 after resuming, runningStep is 550.
     */
    @Subscribe
    public void getRunningStep(RunningStepUpdateEvent event) {
        if (is_running == 1) {
            allRunningStep = save_step + event.getResult();
        } else {
            allRunningStep = event.getResult();
        }
        if (runningIsPause) {
            // 暂停期间的步数不计入跑步步数
            stopStep = allRunningStep - runningStep;
        } else {
            runningStep = allRunningStep - stopStep;
        }

    }


    /**
     * Volatile because the client thread writes it and the Timer thread reads it.
     */
    private volatile boolean runningIsPause = false;//跑步是否暂停

    public void setRunningIsPause(boolean runningIsPause) {
        this.runningIsPause = runningIsPause;
    }

    private boolean canPlayMusic = true;

    public void setCanPlayMusic(boolean canPlayMusic) {
        this.canPlayMusic = canPlayMusic;
    }

    public void setTaskId(String task_id) {
        this.taskId = task_id;
    }

    /**
     * Decremented on the Timer thread while paused; volatile so the main-thread recompute sees the
     * latest value.
     */
    private volatile long stopSurplusTime = STOP_ALL_TIME;//剩余可暂停时间，初始为一小时

    public void setRunTaskSpeed(String runTaskSpeed) {
        this.runTaskSpeed = runTaskSpeed;
    }

    public void setRunTaskTime(String runTaskTime) {
        this.runTaskTime = runTaskTime;
    }

    /**
     * Timers stop before caching. The cached step count is runningStep, which leaves out paused
     * steps; it becomes save_step on restore, and the location list is cached as empty.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("RunningLockActivity", "onDestroy-----InDoorRunningServicre");
        stopService();
        EventManager.getInstance().unregisterSubscriber(this);

        unregisterReceiver(mScreenStatusReceiver);
        // 跑步没有正常结束（界面结束时会把saveState改为"0"）：存下当前数据，首页可以继续
        ACache cache = ACache.get(this);
        if ("1".equals(cache.getAsString("saveState"))) {
            cache.put("saveData", updateRunLocationDataModel);
            cache.put("stoptime", System.currentTimeMillis());
            cache.put("locationlist", new ArrayList<OutDoorRunningDataModel>());
            cache.put("myStep", runningStep);
        }
    }


    public int getRunningStep() {
        return runningStep;
    }

    public boolean isDialogIsShow() {
        return dialogIsShow;
    }

    public void setDialogIsShow(boolean dialogIsShow) {
        this.dialogIsShow = dialogIsShow;
    }

    private ScreenStatusReceiver mScreenStatusReceiver;

    /**
     * Listens for screen on and off; onDestroy unregisters it.
     */
    private void initReceiver() {
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter ScreenStatusFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        ScreenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenStatusReceiver, ScreenStatusFilter);
    }

    private class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Starting an activity from a receiver context requires FLAG_ACTIVITY_NEW_TASK.
            // Screen-on sends an app broadcast with the action "FinishActivity" instead.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Intent broadcastIntent = new Intent(context, OnePxActivity.class);
                broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(broadcastIntent);
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Intent broadcastIntent = new Intent("FinishActivity");
                context.sendBroadcast(broadcastIntent);
            }
        }
    }


    /**
     * Builds the same SignInInfo as runSignIn but skips the time and pace checks. Once a sign-in
     * has succeeded, it submits at most once per 1000 ms according to mLastClickTime.
     */
    private void alsoSignSuccessSign() {
        double averagepaceTime = updateRunLocationDataModel.paceTime;//(毫秒/km)
        if (!TextUtils.isEmpty(taskId)) {
            SignInInfo signInInfo = new SignInInfo();
            signInInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
            signInInfo.setType("1");
            signInInfo.setTaskid(taskId);
            signInInfo.setRunTime(updateRunLocationDataModel.currentRunTime + "");
            signInInfo.setRunVelocity(((int) averagepaceTime) / 1000 + "");
            signInInfo.setRunDistance((updateRunLocationDataModel.runDistance / 1000.0) + "");
            signInInfo.setConsumeCalorie(updateRunLocationDataModel.reduceCalorie + "");
            signInInfo.setAllStepNum(runningStep + "");
            if (updateRunLocationDataModel.runDistance == 0) {
                signInInfo.setRunHourspeed("0");
            } else {
                if ((updateRunLocationDataModel.currentRunTime * 1.0 / 1000 / 60) == 0) {
                    signInInfo.setRunHourspeed("0");
                } else {
                    signInInfo.setRunHourspeed(NumberRuningStringUtils.formatDoublePointOne(((updateRunLocationDataModel.runDistance / 1000.0) / (updateRunLocationDataModel.currentRunTime * 1.0 / 1000 / 60 / 60))));
                }
            }

            if (alsoSignInSuccess) {
                Log.e("myrunning", "----21");
                if (System.currentTimeMillis() - mLastClickTime >= 1000) {
                    Log.e("myrunning", "----22");
                    mLastClickTime = System.currentTimeMillis();
                    AccountManager.getInstance().signIn(signInInfo);
                }
            } else {
                Log.e("myrunning", "----23");
                AccountManager.getInstance().signIn(signInInfo);
            }
        }
    }

    public boolean isAlsoSignInSuccess() {
        return alsoSignInSuccess;
    }

    /**
     * Lets a bound client in the same process call the service's public methods directly.
     */
    public class InDoorBinder extends Binder {
        public InDoorRunningService getService() {
            return InDoorRunningService.this;
        }
    }

}
