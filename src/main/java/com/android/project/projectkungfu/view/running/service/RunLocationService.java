/*
 * Runs as a foreground Android service that records an outdoor run. AMap location fixes feed a
 * filtered point list and a climb total, and step events feed a step counter. A one-second timer
 * recomputes elapsed time, distance, pace and calories on the main thread, posts them as
 * UpdateRunLocationEvent and triggers voice prompts. A bound client gets the instance through
 * MyTestBinder, sets task targets and pause state, and must call startLocation,
 * startUpdateRunLocationData and startRefreshData to begin. When the static is_running flag is 1,
 * onCreate restores the run that an earlier onDestroy saved to ACache.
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
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.RunTimeEnoughEvent;
import com.android.project.projectkungfu.event.RunningStepUpdateEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.event.SignSuccessEvent;
import com.android.project.projectkungfu.event.SpeedNotEnoughEvent;
import com.android.project.projectkungfu.event.StepNotEnoughEvent;
import com.android.project.projectkungfu.event.UpdateRunLocationEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ACache;
import com.android.project.projectkungfu.util.AMapdistanceUtil;
import com.android.project.projectkungfu.util.CalorieUtil;
import com.android.project.projectkungfu.util.MediaPlayerUtil;
import com.android.project.projectkungfu.util.NumberRuningStringUtils;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.android.project.projectkungfu.view.running.inter.UserLocationChangeListener;
import com.android.project.projectkungfu.view.running.model.OutDoorRunningDataModel;
import com.android.project.projectkungfu.view.running.model.UpdateRunLocationDataModel;
import com.android.project.projectkungfu.view.running.nokill.OnePxActivity;
import com.pelmebex.mangolib.GsonManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 运动的定位服务
 */
public class RunLocationService extends Service {
    private final String LOG_TAG = RunLocationService.class.getSimpleName();

    /**
     * Guards runSignIn so only one first sign-in request is in flight; it is set before the
     * request and cleared again only when signIn receives a failed SignInEvent.
     */
    private boolean isFirstSignTime;
    /**
     * Task pace target in minutes per kilometre, parsed with Double.parseDouble; when empty,
     * slow-pace prompts and sign-in are skipped.
     */
    private String runTaskSpeed;
    /**
     * Task duration target in minutes, parsed and compared against currentRunTime in milliseconds.
     */
    private String runTaskTime;
    private String taskId;
    private ScreenStatusReceiver mScreenStatusReceiver;

    /**
     * Wall-clock time when the previous service instance was destroyed, read from the "stoptime"
     * cache entry on restore.
     */
    private long ondestime;
    /**
     * Step count saved by the previous instance, added to every new step event so restored runs
     * keep counting from where they stopped.
     */
    private int myStep;
    /**
     * Wall-clock time of this restore; onResumTime minus ondestime is the gap that is excluded
     * from run time.
     */
    private long onResumTime;
    /**
     * Set to 1 when the task time target is met and 0 otherwise; placetime_state and step_state do
     * the same for pace and steps.
     */
    private int current_state;

    private int step_state;
    private int placetime_state;

    /**
     * Message codes sent from the two Timer threads to the handler: 0 refreshes the notification
     * and 1 recomputes the run data.
     */
    private final int UPDATE_NOTIFY_DATA = 0;
    private final int UPDATE_RUN_LOCATION_DATA = 1;
    private NotificationManager mNotificationManager;
    private int notifyId = 100;
    private NotificationCompat.Builder mBuilder;
    /**
     * Time of the last accepted moving point; the speed of the next fix is measured from here, so
     * rejected fixes stretch the interval instead of resetting it.
     */
    private long laterTime;
    /**
     * Run start time used for elapsed time; on restore it is read back from the cache, so the
     * original start is kept.
     */
    private long startUpdateTime;
    private Timer updateNotifyTimer;
    private Timer updateRunLocationDataTimer;
    private MyTestBinder myTestBinder = new MyTestBinder();
    private AMapLocationClient mLocationClient = null;
    /**
     * ============运动状态=============
     **/
    private long stayTime;
    /**
     * While true, the timer uses up the pause budget, new fixes only add a single pause marker,
     * and step events go to stopStep instead of runningStep.
     */
    private boolean runningIsPause = false;
    /**
     * Sum of absolute altitude changes between consecutive fixes, so both climbs and descents add
     * to it.
     */
    private double allClimb = 0;
    private double currentClib = 0;
    /**
     * Period in milliseconds of both timers, and the amount taken from the pause budget on each
     * paused tick.
     */
    public static final int TIME_INTERVAL = 1000;
    /**
     * Recorded track; pointState 0 marks a moving point and 1 marks the point where a pause
     * started.
     */
    private List<OutDoorRunningDataModel> locationList;
    /**
     * Pause budget of one hour in milliseconds; STOP_ALL_TIME minus stopSurplusTime is the total
     * paused time subtracted from run time.
     */
    private final long STOP_ALL_TIME = 60 * 60 * 1000;
    private long stopSurplusTime = STOP_ALL_TIME;
    private UserLocationChangeListener userLocationChangeListener;
    private UpdateRunLocationDataModel updateRunLocationDataModel;
    private boolean canPlayMusic = true;
    /**
     * allRunningStep is the raw total, stopStep the steps taken while paused, and runningStep the
     * steps counted toward the run; runningStep + stopStep equals allRunningStep after each
     * update.
     */
    private int allRunningStep = 0;
    private int stopStep = 0;
    private int runningStep = 0;

    /**
     * Distance and run time at the last kilometre prompt, used to detect the next whole kilometre
     * and to compute the split time.
     */
    private double lastDistance = 0;
    private volatile long lastTime = 0;
    /**
     * Set once the server has accepted a sign-in; after that, signInSuccess sends the throttled
     * repeat request instead of the first one.
     */
    private boolean alsoSignInSuccess = false;
    /**
     * Set by the client while a dialog is showing, so SpeedNotEnoughEvent is not posted again on
     * top of it.
     */
    private boolean dialogIsShow = false;

    /**
     * Receives fixes from the location client every 3000 ms, as set in initLocation; fixes with a
     * non-zero error code are ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                // Climb example: altitudes 10, 12, 11 add 0, 2 and 1, giving allClimb 3; seeding
                // currentClib from the first fix keeps that fix from adding its full altitude.
                if (location.getErrorCode() == 0) {
                    //如果之前海拔为0
                    if (currentClib == 0) {
                        currentClib = location.getAltitude();
                    }

                    //当前位置高度 - 之前位置高度
                    allClimb += Math.abs(location.getAltitude() - currentClib);
                    //当前位置高度
                    currentClib = location.getAltitude();

                    // The point is recorded before the listener is told, so a listener that reads
                    // getLocationList already sees the new point if it was accepted.
                    setRecordLocationData(location);
                    if (userLocationChangeListener != null) {
                        userLocationChangeListener.onUserLocationChange(location);
                    }
                }
            }
        }
    };

    /**
     * Created when the service instance is built, so messages from the Timer threads are handled
     * on the main thread, where notification updates, event posts and media playback run.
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
     * Hands out MyTestBinder so a bound client can call the public methods directly on this
     * instance.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return myTestBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Snapshot loaded from ACache in onCreate when restoring; initUpdateRunData and
     * initLocationData then adopt it as the live state.
     */
    private UpdateRunLocationDataModel saveData;
    private List<OutDoorRunningDataModel> saveLocationList;
    private int save_step = 0;
    private long firstSignInTime = 0l;
    /**
     * Time of the last repeat sign-in request, used to keep those requests at least 1000 ms apart.
     */
    private long mLastClickTime = 0l;

    /**
     * Static flag read in onCreate, startUpdateRunLocationData, refreshRunLocationData and
     * getRunningStep; when it is 1, every one of them takes the restore path, so it must be set
     * before the service is created.
     */
    public static int is_running;

    @Override
    public void onCreate() {
        super.onCreate();
        ACache cache = ACache.get(this);
        // Restore path: expects "saveData", "stoptime", "locationlist" and "myStep" to be present
        // in the cache, as written by onDestroy.
        if (is_running == 1) {
            saveData = (UpdateRunLocationDataModel) cache.getAsObject("saveData");
            ondestime = (long) cache.getAsObject("stoptime");
            Log.e("currentRunTime8", saveData.currentRunTime + "--");
            Log.e("saveData2", saveData.currentRunTime + "--");
            saveLocationList = (List<OutDoorRunningDataModel>) cache.getAsObject("locationlist");
            myStep = (int) cache.getAsObject("myStep");
            onResumTime = System.currentTimeMillis();
            Log.e("locationlist2", saveLocationList.size() + "list数量");
        }
        // The task state flags start at 0 on each creation, restored or not.
        placetime_state = 0;
        current_state = 0;
        step_state = 0;

        isFirstSignTime = false;
        // Registers for SignInEvent and RunningStepUpdateEvent; onDestroy must unregister it
        // again.
        EventManager.getInstance().registerSubscriber(this);
        // The location client is built here but produces no fixes until startLocation is called.
        initLocation();
        initNotification();
        initUpdateRunData();
        initLocationData();
        initReceiver();
    }

    /**
     * Chooses the run-data model; on restore it reuses the saved model, including its pause
     * budget, so paused time is not counted twice.
     */
    private void initUpdateRunData() {
        if (is_running == 1) {
            updateRunLocationDataModel = saveData;
            updateRunLocationDataModel.mileposts = saveData.mileposts;
            // Carries the remaining pause budget across the restart; without it, earlier pauses
            // would count as running time.
            stopSurplusTime = saveData.stopSuplusTime;
            Log.e("currentRunTime7", saveData.currentRunTime + "--");
            Log.e(LOG_TAG, updateRunLocationDataModel.currentRunTime + "===" + updateRunLocationDataModel.paceTime);
        } else {
            // A fresh model needs a milepost list because checkPlayDistanceMusic adds to it.
            updateRunLocationDataModel = new UpdateRunLocationDataModel();
            updateRunLocationDataModel.mileposts = new ArrayList<>();
        }
    }

    /**
     * 初始化记录的点
     */
    private void initLocationData() {
        // On restore, the saved track and step count become the live ones, and the next speed
        // check starts from now rather than from a time before the restart.
        if (is_running == 1) {
            locationList = saveLocationList;
            save_step = myStep;
            // 下一个点的速度从恢复时算起
            laterTime = System.currentTimeMillis();
        } else {
            locationList = new ArrayList<>();
        }
    }

    /**
     * Configures high-accuracy fixes every 3000 ms with address lookup, mock locations and sensors
     * enabled.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(true);
        //获取传感器
        mLocationOption.setSensorEnable(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Starts delivery of fixes to mLocationListener; with no client it does nothing.
     */
    public void startLocation() {
        //启动定位
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }


    /**
     * The listener is called on every valid fix, whether or not the fix was recorded.
     */
    public void setUserLocationChangeListener(UserLocationChangeListener userLocationChangeListener) {
        this.userLocationChangeListener = userLocationChangeListener;
    }

    /**
     * Sets the run start time and starts the one-second recompute timer; call it once per run,
     * because each call starts a new Timer and replaces the reference to the old one.
     */
    public void startUpdateRunLocationData() {

        ACache cache = ACache.get(this);
        // A restore with a cached start keeps the old start and adds the downtime to stayTime; if
        // there is no cached start, the clock restarts from now.
        if (is_running == 1) {
            if (cache.getAsObject("startTime") != null) {
                startUpdateTime = (long) cache.getAsObject("startTime");
                // Downtime example: destroyed at T and restored at T+45000 gives 45000 ms; it is
                // added to the cached total so several restarts accumulate.
                long staytime = onResumTime - ondestime;
                if (cache.getAsObject("staytime") == null) {
                    cache.put("staytime", staytime);
                    stayTime = staytime;
                } else {
                    stayTime = (long) cache.getAsObject("staytime") + staytime;
                    cache.put("staytime", stayTime);
                }
            } else {
                startUpdateTime = System.currentTimeMillis();
            }
        } else {
            startUpdateTime = System.currentTimeMillis();
        }
        // Saves the start so a later restore can find it.
        cache.put("startTime", startUpdateTime);
        updateRunLocationDataTimer = new Timer();
        // First tick runs immediately, then every TIME_INTERVAL ms on the Timer's own thread.
        updateRunLocationDataTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The pause budget is reduced on the Timer thread and read on the main thread by
                // refreshRunLocationData.
                if (runningIsPause) {
                    stopSurplusTime = stopSurplusTime - TIME_INTERVAL;
                }
                Message message = Message.obtain();
                message.what = UPDATE_RUN_LOCATION_DATA;
                handler.sendMessage(message);
            }
        }, 0, TIME_INTERVAL);
    }

    /**
     * Adds a fix to the track only if the implied speed since laterTime is above 0 and at most 7
     * m/s. Fixes that show no movement or jump too far are dropped.
     */
    private void setRecordLocationData(AMapLocation location) {
        //没有记录点时直接添加第一个点
        if (locationList.size() == 0) {
            laterTime = System.currentTimeMillis();
            OutDoorRunningDataModel model = new OutDoorRunningDataModel();
            model.setLatitude(location.getLatitude());
            model.setLongitude(location.getLongitude());
            model.setPointState(0);
            model.setSpeed(location.getSpeed());
            locationList.add(model);
        } else {

            // calculateLineDistance gives metres between the new fix and the last recorded point.
            float distance = Math.abs(AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(locationList.get(locationList.size() - 1).getLatitude(), locationList.get(locationList.size() - 1).getLongitude())));

            //时间的间隔
            int time = (int) (System.currentTimeMillis() - laterTime);
            // Speed in m/s: 15 m over 3000 ms gives 5 and is kept; 30 m over 3000 ms gives 10 and
            // is dropped.
            float speed = distance / ((float) time / 1000);
            //第一个判断条件
            if (speed > 0 && speed <= 7) {
                // While paused, at most one point is added: the first accepted fix after a moving
                // point becomes a pause marker with state 1.
                if (runningIsPause) {
                    //判断暂停的最后一个点不为暂停 则添加一个点为暂停点（插一个点）
                    if (locationList.get(locationList.size() - 1).getPointState() == 0) {
                        // laterTime is not reset on this path, so fixes during a long pause are
                        // measured against the last moving point.
                        OutDoorRunningDataModel model = new OutDoorRunningDataModel();
                        model.setLatitude(location.getLatitude());
                        model.setLongitude(location.getLongitude());
                        model.setPointState(1);
                        model.setSpeed(location.getSpeed());
                        locationList.add(model);
                    }
                } else {
                    //时间要重新复制
                    laterTime = System.currentTimeMillis();
                    //判断运动的最后一点为暂停
                    if (locationList.get(locationList.size() - 1).getPointState() != 0) {
                        // The first moving point after a pause marker restarts the moving segment
                        // with state 0.
                        OutDoorRunningDataModel model = new OutDoorRunningDataModel();
                        model.setLatitude(location.getLatitude());
                        model.setLongitude(location.getLongitude());
                        model.setPointState(0);
                        model.setSpeed(location.getSpeed());
                        locationList.add(model);
                    } else {
                        OutDoorRunningDataModel model = new OutDoorRunningDataModel();
                        model.setLatitude(location.getLatitude());
                        model.setLongitude(location.getLongitude());
                        model.setPointState(0);
                        model.setSpeed(location.getSpeed());
                        locationList.add(model);
                    }
                }
            }
        }
    }

    /**
     * 初始化通知
     */
    private void initNotification() {
        // Builds the ongoing notification and makes the service a foreground service with id 100;
        // updateNotification later reuses the same builder and id.
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(getResources().getString(R.string.app_name))
        .setContentText("使用动次打次跑步中")
        .setContentIntent(getDefalutIntent(Notification.FLAG_ONGOING_EVENT))
        .setWhen(System.currentTimeMillis())
        .setPriority(Notification.PRIORITY_DEFAULT)
        .setAutoCancel(false)
        .setOngoing(true)
        .setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = mBuilder.build();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        startForeground(notifyId, notification);
    }

    /**
     * Wraps an empty Intent with request code 1 and the given flags as the notification's content
     * intent.
     */
    public PendingIntent getDefalutIntent(int flags) {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), flags);
        return pendingIntent;
    }

    /**
     * 刷新通知
     */
    private void updateNotification() {
        // Rebuilds from the shared builder with a large icon and the current time, and posts under
        // the foreground id so the existing notification is replaced.
        Notification notification = mBuilder
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("正在使用动次打次跑步中")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.dcdc_logo))
                .setWhen(System.currentTimeMillis()).build();
        mNotificationManager.notify(notifyId, notification);
    }

    //开始刷新数据
    public void startRefreshData() {
        // Starts the one-second notification refresh; like the run timer, each call creates
        // another Timer.
        updateNotifyTimer = new Timer();
        updateNotifyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = UPDATE_NOTIFY_DATA;
                handler.sendMessage(message);
            }
        }, 0, TIME_INTERVAL);
    }

    /**
     * Called once per second on the main thread; recomputes the shared model, posts it, then runs
     * the slow-pace and kilometre checks on the new values.
     */
    private void refreshRunLocationData() {
        if (is_running == 1) {
            // Example: 600000 ms since start, 60000 ms of downtime and 120000 ms paused gives
            // currentRunTime 420000.
            updateRunLocationDataModel.currentRunTime = System.currentTimeMillis() - startUpdateTime - stayTime - (STOP_ALL_TIME - stopSurplusTime);
            Log.e("结束时间", ondestime + "--");
            Log.e("开始时间", startUpdateTime + "--");
            Log.e("重启时间", System.currentTimeMillis() + "--");
            Log.e("当前时间", onResumTime + "--");
            Log.e("算出时间", updateRunLocationDataModel.currentRunTime + "--");
        } else {
            // Example: started 600000 ms ago with 120000 ms paused, so currentRunTime is 480000.
            updateRunLocationDataModel.currentRunTime = System.currentTimeMillis() - startUpdateTime - (STOP_ALL_TIME - stopSurplusTime);
            Log.e("currentRunTime5", updateRunLocationDataModel.currentRunTime + "--");
        }
        // Distance is recalculated over the whole track on each tick.
        updateRunLocationDataModel.runDistance = AMapdistanceUtil.getDistance(locationList);
        // With no distance, pace is set to 0 to avoid dividing by zero.
        if (updateRunLocationDataModel.runDistance <= 0) {
            updateRunLocationDataModel.paceTime = 0;
        } else {
            // Pace in milliseconds per kilometre: 600000 ms over 2000 m gives 300000, which is 5
            // min/km.
            updateRunLocationDataModel.paceTime = (long) ((double) updateRunLocationDataModel.currentRunTime / ((double) (updateRunLocationDataModel.runDistance / 1000)));
        }
        // A weight of 0 or less falls back to 60 for the calorie estimate.
        if (UserManager.getInstance().getCurrentUser().getWeight() <= 0) {
            updateRunLocationDataModel.reduceCalorie = CalorieUtil.getReduceCalorie(60, updateRunLocationDataModel.runDistance / 1000);
        } else {
            updateRunLocationDataModel.reduceCalorie = CalorieUtil.getReduceCalorie(UserManager.getInstance().getCurrentUser().getWeight(), updateRunLocationDataModel.runDistance / 1000);
        }
        // Copies the remaining pause budget into the model so onDestroy saves it with the rest.
        updateRunLocationDataModel.stopSuplusTime = stopSurplusTime;
        // The same model instance is posted on every tick, so subscribers see its later changes as
        // well.
        EventManager.getInstance().postEvent(new UpdateRunLocationEvent(updateRunLocationDataModel));
        speedIsSlow();
        checkPlayDistanceMusic();
    }

    //根据距离是否播放语音
    private void checkPlayDistanceMusic() {
        // Fires when the distance has grown by more than 1000 m since the last prompt. Example:
        // lastDistance 0 and runDistance 1003 add a milepost at the last recorded point and play
        // the 1 km prompt with the split time; the next prompt comes after 2003 m.
        if (updateRunLocationDataModel.runDistance - lastDistance > 1000) {
            updateRunLocationDataModel.mileposts.add(new LatLng(locationList.get(locationList.size() - 1).getLatitude(), locationList.get(locationList.size() - 1).getLongitude()));
            MediaPlayerUtil.getInstance().playKilomterMusic((int) (updateRunLocationDataModel.runDistance / 1000), updateRunLocationDataModel.currentRunTime, updateRunLocationDataModel.currentRunTime - lastTime, canPlayMusic, this);
            lastDistance = updateRunLocationDataModel.runDistance;
            lastTime = updateRunLocationDataModel.currentRunTime;
        }
    }

    //速度太慢
    private void speedIsSlow() {
        // Checks only while running, at each whole minute from 1 to 20 within a ±500 ms window;
        // with one-second ticks, about one tick falls into each window.
        if (!runningIsPause) {
            if (updateRunLocationDataModel.currentRunTime > 59500 && updateRunLocationDataModel.currentRunTime < 60500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 119500 && updateRunLocationDataModel.currentRunTime < 120500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 179500 && updateRunLocationDataModel.currentRunTime < 180500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 239500 && updateRunLocationDataModel.currentRunTime < 240500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 299500 && updateRunLocationDataModel.currentRunTime < 300500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 359500 && updateRunLocationDataModel.currentRunTime < 360500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 419500 && updateRunLocationDataModel.currentRunTime < 420500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 479500 && updateRunLocationDataModel.currentRunTime < 480500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 539500 && updateRunLocationDataModel.currentRunTime < 540500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 599500 && updateRunLocationDataModel.currentRunTime < 600500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 659500 && updateRunLocationDataModel.currentRunTime < 660500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 719500 && updateRunLocationDataModel.currentRunTime < 720500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 779500 && updateRunLocationDataModel.currentRunTime < 780500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 839500 && updateRunLocationDataModel.currentRunTime < 840500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 899500 && updateRunLocationDataModel.currentRunTime < 900500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 959500 && updateRunLocationDataModel.currentRunTime < 960500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 1019500 && updateRunLocationDataModel.currentRunTime < 1020500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 1079500 && updateRunLocationDataModel.currentRunTime < 1080500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 1139500 && updateRunLocationDataModel.currentRunTime < 1140500) {
                canPlaySpeedSlowMusic();
            } else if (updateRunLocationDataModel.currentRunTime > 1199500 && updateRunLocationDataModel.currentRunTime < 1200500) {
                canPlaySpeedSlowMusic();
            }
        }
    }


    /**
     * Plays the slow-pace prompt when there is no pace yet, or when pace in minutes per km is
     * above the task target. Example: 360000 ms/km is 6 min/km against a target of "5", so it
     * plays.
     */
    private void canPlaySpeedSlowMusic() {
        if (!TextUtils.isEmpty(runTaskSpeed)) {
            //没有配速
            if (updateRunLocationDataModel.paceTime <= 0) {
                MediaPlayerUtil.getInstance().playSpeedSlowMusic(this , canPlayMusic);
                return;
            }
            //配速（分钟/公里）慢于任务配速时提示
             if (updateRunLocationDataModel.paceTime / 1000 / 60 > Double.parseDouble(runTaskSpeed)) {
                        MediaPlayerUtil.getInstance().playSpeedSlowMusic(this , canPlayMusic);
            }
        }
    }

    /**
     * Entry point for the client's sign-in. Before the first success it tries the full first
     * sign-in; after that it sends a repeat only when needSign is true.
     */
    public void signInSuccess(boolean needSign) {
        if (alsoSignInSuccess) {
            Log.e("myrunning", "----1");
            if (needSign) {
                alsoSignSuccessSign();
                Log.e("myrunning", "----2");
            }
        } else {
            runSignIn();
            Log.e("myrunning", "----3");
        }
    }

    /***
     * 首次打卡
     */
    private void runSignIn() {
        // All three task values must be set, or no check or event happens.
        if (!TextUtils.isEmpty(runTaskTime) && !TextUtils.isEmpty(runTaskSpeed) && !TextUtils.isEmpty(taskId)) {
            //时间是否达到
            double paceTime = updateRunLocationDataModel.paceTime;
            // runTaskTime "30" means currentRunTime must exceed 1800000 ms; if it does not,
            // SpeedNotEnoughEvent is posted unless a dialog is showing.
            if (Double.parseDouble(runTaskTime) * 60 * 1000 < updateRunLocationDataModel.currentRunTime) {
                EventManager.getInstance().postEvent(new RunTimeEnoughEvent(true));
                current_state = 1;
                //配速由毫秒转为分钟
                if (paceTime > 0 && paceTime / 60 / 1000 < Double.parseDouble(runTaskSpeed)) {
                    // Pace must be greater than 0 and strictly below the target in minutes per km,
                    // and then runningStep must exceed 2000.
                    placetime_state = 1;
                    if (runningStep > 2000) {
                        step_state = 1;
                        Log.e("myrunning", "----4");
                        if (!TextUtils.isEmpty(taskId)) {
                            Log.e("myrunning", "----5");
                            SignInInfo signInInfo = new SignInInfo();
                            signInInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                            signInInfo.setType("2");
                            signInInfo.setTaskid(taskId);
                            signInInfo.setRunTime(updateRunLocationDataModel.currentRunTime + "");
                            // Pace is sent as whole seconds per kilometre: 300000 ms/km becomes
                            // "300".
                            signInInfo.setRunVelocity((int) (paceTime / 1000) + "");
                            signInInfo.setRunDistance(NumberRuningStringUtils.formatDoublePointOne(updateRunLocationDataModel.runDistance / 1000) + "");
                            if (updateRunLocationDataModel.runDistance == 0.0) {
                                signInInfo.setRunHourspeed("0");
                                Log.e("myrunning", "----6");
                            } else {
                                if (((double) updateRunLocationDataModel.currentRunTime * 1.0d / 1000 / 60) == 0.0) {
                                    signInInfo.setRunHourspeed("0");
                                } else {
                                    // Kilometres per hour: 3000 m over 900000 ms is 3 km in 0.25
                                    // h, giving 12.
                                    signInInfo.setRunHourspeed(NumberRuningStringUtils.formatDoublePointOne((updateRunLocationDataModel.runDistance / 1000) / ((double) updateRunLocationDataModel.currentRunTime * 1.0d / 1000 / 60 / 60)));
                                }
                                Log.e("myrunning", "----7");
                            }
                            signInInfo.setConsumeCalorie(updateRunLocationDataModel.reduceCalorie + "");
                            // The full track and the mileposts are sent as JSON through the shared
                            // Gson instance.
                            signInInfo.setRunRecord(GsonManager.getInstance().getGson().toJson(locationList));
                            signInInfo.setAllStepNum(runningStep + "");
                            signInInfo.setAllClimb(allClimb + "");
                            if ((double) updateRunLocationDataModel.runDistance * 1.0d / 1000 / 60 == 0.0) {
                                signInInfo.setRunStride("0");
                            } else {
                                // Steps per minute: 2400 steps over 900000 ms (15 min) gives 160.
                                signInInfo.setRunStride((int) ((double) runningStep / ((double) updateRunLocationDataModel.currentRunTime * 1.0d / 1000 / 60)) + "");
                            }
                            Log.e("myrunning", "----8");
                            signInInfo.setMilestone(GsonManager.getInstance().getGson().toJson(updateRunLocationDataModel.mileposts));
                            Log.e("myrunning", "----88--" + signInInfo.getMilestone());
                            // Only the first qualifying call sends a request; later calls only log
                            // until a failed SignInEvent clears isFirstSignTime.
                            if (isFirstSignTime) {
                                Log.e("myrunning", "----888");
                            } else {
                                Log.e("myrunning", "----9");
                                isFirstSignTime = true;
                                AccountManager.getInstance().signIn(signInInfo);
                            }
                        }
                    } else {
                        // Time and pace were met but steps were not, so the current count is
                        // reported.
                        EventManager.getInstance().postEvent(new StepNotEnoughEvent(runningStep));
                    }
                } else {
                    placetime_state = 0;
                    if (!dialogIsShow) {
                        EventManager.getInstance().postEvent(new SpeedNotEnoughEvent());
                    }

                }
            } else {
                current_state = 0;
                if (!dialogIsShow) {
                    EventManager.getInstance().postEvent(new SpeedNotEnoughEvent());
                }

            }
        }
    }

    /**
     * Result of AccountManager.signIn, delivered through the event bus. Success switches later
     * sign-ins to the repeat path and passes the result id on in a SignSuccessEvent.
     */
    @Subscribe
    public void signIn(SignInEvent event) {
        Log.e("myrunning", "----23");
        if (!event.isFail()) {
            alsoSignInSuccess = true;
            Log.e("myrunning", "----24");
            MediaPlayerUtil.getInstance().playSignSuccessMusic(this , canPlayMusic);
            EventManager.getInstance().postEvent(new SignSuccessEvent(event.getResult().getId()));
            Log.e("myrunning", "----25");
        } else {
            // Clearing the guard lets the next signInSuccess call send the first sign-in again.
            isFirstSignTime = false;
            Log.e("myrunning", "----26");
            ToastUtils.showNormalToast(getApplicationContext(), "打卡错误" + event.getEr());
        }
    }

    /**
     * Tears down in the reverse order of setup: event bus, timers, location client, notification
     * and foreground state, screen receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.getInstance().unregisterSubscriber(this);
        //取消掉timer
        if (updateNotifyTimer != null) {
            updateNotifyTimer.cancel();
        }
        if (updateRunLocationDataTimer != null) {
            updateRunLocationDataTimer.cancel();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        //取消掉通知
        mBuilder.setOngoing(false);
        mNotificationManager.cancel(notifyId);
        stopForeground(true);
        // Matches the registration in initReceiver.
        unregisterReceiver(mScreenStatusReceiver);
        // 跑步没有正常结束（界面结束时会把saveState改为"0"）：存下当前数据，首页可以继续
        ACache cache = ACache.get(this);
        // Writes the keys that onCreate reads on restore, including the step count that
        // getRunningStep adds back through save_step.
        if ("1".equals(cache.getAsString("saveState"))) {
            cache.put("saveData", updateRunLocationDataModel);
            cache.put("stoptime", System.currentTimeMillis());
            // The cast requires locationList to be an ArrayList, which both initLocationData paths
            // provide.
            cache.put("locationlist", (ArrayList<OutDoorRunningDataModel>) locationList);
            cache.put("myStep", runningStep);
        }
    }

    /**
     * Stops timers, location and the notification but keeps the event subscription and screen
     * receiver, so the instance can still receive events until onDestroy.
     */
    public void stopService() {
        Log.e("unbindService1", "unbindService");
        if (updateRunLocationDataTimer != null) {
            updateRunLocationDataTimer.cancel();
        }
        if (updateNotifyTimer != null) {
            updateNotifyTimer.cancel();
        }
        stopLocation();
        //取消掉通知
        mBuilder.setOngoing(false);
        mNotificationManager.cancel(notifyId);
        stopForeground(true);
    }

    //解绑服务
    @Override
    public void unbindService(ServiceConnection conn) {
        // This overrides the Context method, so it runs only when this service itself calls
        // unbindService, not when a client unbinds.
        super.unbindService(conn);
        Log.e("unbindService2", "unbindService");
        stopService();
    }

    /**
     * Step events carry a total since counting began; on restore the saved count is added first.
     */
    @Subscribe
    public void getRunningStep(RunningStepUpdateEvent event) {
        // Example: total 1000 while running gives runningStep 1000; paused at 1100 gives stopStep
        // 100; running again at 1300 gives runningStep 1200.
        if (is_running == 1) {
            allRunningStep = save_step + event.getResult();
        } else {
            allRunningStep = event.getResult();
        }

        if (runningIsPause) {
            stopStep = allRunningStep - runningStep;
        } else {
            runningStep = allRunningStep - stopStep;
        }
    }

    public int getRunningStep() {
        return runningStep;
    }

    public double getAllClimb() {
        return allClimb;
    }

    /**
     * Returns the live list, not a copy, so callers see points added later.
     */
    public List<OutDoorRunningDataModel> getLocationList() {
        return locationList;
    }

    /**
     * Pausing only changes this flag; the timer, recorder and step handler each read it on their
     * next call.
     */
    public void setRunningIsPause(boolean runningIsPause) {
        this.runningIsPause = runningIsPause;
    }

    /**
     * Passed to every MediaPlayerUtil call, which receives it together with the prompt.
     */
    public void setCanPlayMusic(boolean canPlayMusic) {
        this.canPlayMusic = canPlayMusic;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setRunTaskSpeed(String runTaskSpeed) {
        this.runTaskSpeed = runTaskSpeed;
    }

    public void setRunTaskTime(String runTaskTime) {
        this.runTaskTime = runTaskTime;
    }

    public boolean isDialogIsShow() {
        return dialogIsShow;
    }

    /**
     * Suppresses SpeedNotEnoughEvent in runSignIn while true.
     */
    public void setDialogIsShow(boolean dialogIsShow) {
        this.dialogIsShow = dialogIsShow;
    }



    /*
    * 打卡成功后的再次打卡，两次间隔至少一秒
    * */
    private void alsoSignSuccessSign() {
        // Builds the same request body as runSignIn but skips the time, pace and step checks.
        double paceTime = updateRunLocationDataModel.paceTime;
        Log.e("myrunning", "----10");
        if (!TextUtils.isEmpty(taskId)) {
            Log.e("myrunning", "----11");
            SignInInfo signInInfo = new SignInInfo();
            signInInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
            signInInfo.setType("2");
            signInInfo.setTaskid(taskId);
            signInInfo.setRunTime(updateRunLocationDataModel.currentRunTime + "");
            signInInfo.setRunVelocity((int) (paceTime / 1000) + "");
            signInInfo.setRunDistance(NumberRuningStringUtils.formatDoublePointOne(updateRunLocationDataModel.runDistance / 1000) + "");
            Log.e("myrunning", "----12");
            if (updateRunLocationDataModel.runDistance == 0.0) {
                signInInfo.setRunHourspeed("0");
                Log.e("myrunning", "----13");
            } else {
                if (((double) updateRunLocationDataModel.currentRunTime * 1.0d / 1000 / 60) == 0.0) {
                    signInInfo.setRunHourspeed("0");
                    Log.e("myrunning", "----14");
                } else {
                    signInInfo.setRunHourspeed(NumberRuningStringUtils.formatDoublePointOne((updateRunLocationDataModel.runDistance / 1000) / ((double) updateRunLocationDataModel.currentRunTime * 1.0d / 1000 / 60 / 60)));
                    Log.e("myrunning", "----15");
                }
            }
            signInInfo.setConsumeCalorie(updateRunLocationDataModel.reduceCalorie + "");
            signInInfo.setRunRecord(GsonManager.getInstance().getGson().toJson(locationList));
            signInInfo.setAllStepNum(runningStep + "");
            signInInfo.setAllClimb(allClimb + "");
            Log.e("myrunning", "----16");
            if ((double) updateRunLocationDataModel.runDistance * 1.0d / 1000 / 60 == 0.0) {
                Log.e("myrunning", "----17");
                signInInfo.setRunStride("0");
            } else {
                signInInfo.setRunStride((int) ((double) runningStep / ((double) updateRunLocationDataModel.currentRunTime * 1.0d / 1000 / 60)) + "");
                Log.e("myrunning", "----18");
            }
            Log.e("myrunning", "----19");
            signInInfo.setMilestone(GsonManager.getInstance().getGson().toJson(updateRunLocationDataModel.mileposts));
            Log.e("myrunning", GsonManager.getInstance().getGson().toJson(updateRunLocationDataModel.mileposts).toString());
            Log.e("myrunning", "----20");
            // After a first success, repeats are sent at most once per 1000 ms; calls within that
            // time are dropped.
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
     * Lets a bound client call methods on this service instance directly.
     */
    public class MyTestBinder extends Binder {
        public RunLocationService getService() {
            return RunLocationService.this;
        }
    }

    /**
     * Must be registered before onDestroy runs, because onDestroy unregisters it.
     */
    private void initReceiver() {
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(mScreenStatusReceiver, screenStatusIF);
    }

    /**
     * Reacts to screen-off and screen-on broadcasts while the service is alive.
     */
    private class ScreenStatusReceiver extends BroadcastReceiver {
        //亮屏 锁屏
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 锁屏：启动一像素Activity
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Log.e("onePxActivity", "onePxActivity______wait");
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // non-activity context.
                Intent i = new Intent(context, OnePxActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // 亮屏：结束一像素Activity
                Log.e("onePxActivity", "onePxActivity______wait");
                // Broadcasts the "FinishActivity" action when the screen turns on.
                context.sendBroadcast(new Intent("FinishActivity"));
            }
        }
    }

}
