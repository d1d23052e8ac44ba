/*
 * Shows an outdoor run: a map, live time, distance, pace, calories, GPS strength and
 * pause/resume/stop controls. initData reads the launch Bundle, sets RunLocationService.is_running
 * and binds the location and step services. When the location service connects, it gets the task
 * parameters and a map listener. A fresh run then plays a countdown that ends in startRecord,
 * while a resumed run calls startRecord at once. Live data and sign-in results arrive as Otto
 * events while the screen is resumed. clickStop separates a user's stop request from the sign-in
 * checks made after each data update.
 */
package com.android.project.projectkungfu.view.running;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.RunTimeEnoughEvent;
import com.android.project.projectkungfu.event.SignSuccessEvent;
import com.android.project.projectkungfu.event.SpeedNotEnoughEvent;
import com.android.project.projectkungfu.event.StepNotEnoughEvent;
import com.android.project.projectkungfu.event.UpdateRunLocationEvent;
import com.android.project.projectkungfu.util.ACache;
import com.android.project.projectkungfu.util.MapDrawUtil;
import com.android.project.projectkungfu.util.MediaPlayerUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.SetTextTypefaceUtil;
import com.android.project.projectkungfu.util.TeamJoinModeDialogUtil;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.gps.GpsStatusListener;
import com.android.project.projectkungfu.view.gps.GpsStatusManager;
import com.android.project.projectkungfu.view.running.inter.UserLocationChangeListener;
import com.android.project.projectkungfu.view.running.model.UpdateRunLocationDataModel;
import com.android.project.projectkungfu.view.running.service.RunLocationService;
import com.android.project.projectkungfu.view.step.StepService;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

/**
 * 室外跑步界面：定位由 RunLocationService 记录，步数由 StepService 统计
 */
public class OutdoorRunningActivity extends BaseActivity {

    @BindView(R.id.running_map)
    MapView runningMap;
    @BindView(R.id.gps_1)
    ImageView gps1;
    @BindView(R.id.gps_2)
    ImageView gps2;
    @BindView(R.id.gps_3)
    ImageView gps3;
    @BindView(R.id.gps_4)
    ImageView gps4;
    @BindView(R.id.gps_5)
    ImageView gps5;
    @BindView(R.id.running_finish_and_restart_container)
    LinearLayout runningFinishAndRestartContainer;
    @BindView(R.id.running_pause_container)
    LinearLayout runningPauseContainer;
    @BindView(R.id.running_stop)
    TextView runningStop;
    @BindView(R.id.running_recovery)
    TextView runningRecovery;
    @BindView(R.id.running_pause_time_contaienr)
    LinearLayout runningPauseTimeContaienr;
    @BindView(R.id.running_pause_time_data)
    TextView runningPauseTimeData;
    @BindView(R.id.running_time)
    TextView runningTime;
    @BindView(R.id.running_distance)
    TextView runningDistance;
    @BindView(R.id.running_speed)
    TextView runningSpeed;
    @BindView(R.id.running_calorie)
    TextView runningCalorie;
    @BindView(R.id.running_task_standard)
    ImageView runningTaskStandard;
    @BindView(R.id.setting_item_switch_btn)
    SwitchButton settingItemSwitchBtn;
    @BindView(R.id.lottie_view)
    LottieAnimationView lottieView;
    @BindView(R.id.run_time_more)
    ImageView runTimeMore;
    @BindView(R.id.run_speed_more)
    ImageView runSpeedMore;

    /**
     * 是否是任务过来的
     */
    boolean fromTaskRun = false;
    /**
     * These three strings come from the launch Bundle and are null without it. They are handed to
     * the service on connect and written to the cache in startRecord.
     */
    private String taskId;
    private String runTaskTime;
    private String runTaskSpeed;
    /**
     * 1 为继续之前未完成的跑步：不倒计时，不播开始语音
     */
    private int bundle_isrunning;

    /**
     * 是否在点击结束
     */
    boolean clickStop = false;

    private AMap aMap;
    /**
     * Null until onServiceConnected. The pause, resume, switch and stop paths check it before use.
     */
    private RunLocationService runLocationService;
    /**
     * Set on connect and used here only to reset the step count.
     */
    private StepService stepService;

    /**
     * 运动中的最新数据
     */
    private UpdateRunLocationDataModel currentLocationData;

    /**
     * Created on the first not-signed-in event, then reused so its listeners are set only once.
     */
    TeamJoinModeDialogUtil teamJoinModeDialogUtil;

    private ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This requires the bound StepService to return its MyBinder type.
            stepService = ((StepService.MyBinder) service).getService();
            // 每次绑定步数从0开始
            stepService.setCURRENT_STEP(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private ServiceConnection runServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            runLocationService = ((RunLocationService.MyTestBinder) service).getService();
            // 任务参数要在开始记录前交给服务
            runLocationService.setTaskId(taskId);
            runLocationService.setRunTaskTime(runTaskTime);
            runLocationService.setRunTaskSpeed(runTaskSpeed);
            // The music flag is read from the switch once here. Later toggles reach the service
            // through the listener in initTopView.
            runLocationService.setCanPlayMusic(settingItemSwitchBtn.isChecked());
            runLocationService.setUserLocationChangeListener(new UserLocationChangeListener() {
                @Override
                public void onUserLocationChange(AMapLocation aMapLocation) {
                    // The camera follows every new fix, and drawLastPoint is given the service's
                    // full location list.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    MapDrawUtil.drawLastPoint(aMap, runLocationService.getLocationList());
                }
            });
            // Refreshing starts in both branches. On a fresh run, startRecord waits for the
            // countdown animation to end.
            runLocationService.startRefreshData();
            // 0 is also the value when the Bundle or its "is_running" key is missing, so such
            // launches count as a fresh run.
            if (bundle_isrunning == 0) {
                // 倒计时结束后才开始定位和计时
                MediaPlayerUtil.getInstance().playRunStartMusic(getApplicationContext(), settingItemSwitchBtn.isChecked());
                lottieView.playAnimation();
            } else {
                startRecord();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 跑步时屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_outdoor_running);
        ButterKnife.bind(this);
        // MapView needs each lifecycle call forwarded. onResume, onPause, onSaveInstanceState and
        // onDestroy below do the same.
        runningMap.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // getBoolean and getInt default to false and 0, so missing keys give a fresh, non-task
        // run. The key strings must match the sender exactly as written.
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            fromTaskRun = bundle.getBoolean("intentFromTask");
            taskId = bundle.getString("intentTaskId");
            runTaskSpeed = bundle.getString("intentRunSpedd");
            runTaskTime = bundle.getString("intentRunTime");
            bundle_isrunning = bundle.getInt("is_running");
        }
        // 服务创建时按它决定是否从缓存恢复
        RunLocationService.is_running = bundle_isrunning;
        initMap();
        initLottieData();
        initTopView();
        initTextView();
        initBottomView();
        // Unregistered in onDestroy.
        GpsStatusManager.getInstance().registerGPSState(this, gpsStatusListener);
        // BIND_AUTO_CREATE starts each service if it is not running. Both services are unbound in
        // onDestroy.
        bindService(new Intent(this, RunLocationService.class), runServiceConnection, BIND_AUTO_CREATE);
        bindService(new Intent(this, StepService.class), stepServiceConnection, BIND_AUTO_CREATE);
    }

    private void initMap() {
        aMap = runningMap.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    private void initLottieData() {
        // Only a fresh run shows the countdown. A resumed run hides the view.
        if (bundle_isrunning == 0) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.setImageAssetsFolder("images");
            lottieView.setAnimation("images/data.json");
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                // Android Animator still calls onAnimationEnd after a cancel, so this flag keeps a
                // cancelled countdown from starting the record.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The countdown view hides whether it finished or was cancelled.
                    lottieView.setVisibility(View.GONE);
                    if (!cancelled) {
                        startRecord();
                    }
                }
            });
        } else {
            lottieView.setVisibility(View.GONE);
        }
    }

    /**
     * 开始定位并计时
     */
    private void startRecord() {
        // startRecord runs only after the service has connected: it is called directly from
        // onServiceConnected or when the countdown started there ends. So runLocationService is
        // set at this point.
        runLocationService.startLocation();
        runLocationService.startUpdateRunLocationData();
        // 跑步中：首页据此提示继续，并用这些参数重新打开
        ACache cache = ACache.get(this);
        // saveState "1" marks a run in progress. onDestroy writes "0" only when the activity is
        // finishing.
        cache.put("saveState", "1");
        cache.put("taskId", taskId);
        cache.put("runTaskSpeed", runTaskSpeed);
        cache.put("runTaskTime", runTaskTime);
        cache.put("running_type", "1");
    }

    private void initTopView() {
        settingItemSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Before connect, toggles are only kept on the switch, which onServiceConnected
                // reads.
                if (runLocationService != null) {
                    runLocationService.setCanPlayMusic(b);
                }
            }
        });
    }

    /**
     * 设置数字字体
     */
    private void initTextView() {
        SetTextTypefaceUtil.setSpecialNumberTypeface(runningTime);
        SetTextTypefaceUtil.setSpecialNumberTypeface(runningSpeed);
        SetTextTypefaceUtil.setSpecialNumberTypeface(runningDistance);
        SetTextTypefaceUtil.setSpecialNumberTypeface(runningCalorie);
    }

    /**
     * 点暂停换成结束/继续两个按钮，点继续换回来
     */
    private void initBottomView() {
        // Pause swaps the pause button for stop/resume and shows the paused time. Resume restores
        // the layout.
        runningPauseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runLocationService != null) {
                    runLocationService.setRunningIsPause(true);
                }
                runningPauseContainer.setVisibility(View.GONE);
                runningFinishAndRestartContainer.setVisibility(View.VISIBLE);
                runningPauseTimeContaienr.setVisibility(View.VISIBLE);
            }
        });
        runningRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runLocationService != null) {
                    runLocationService.setRunningIsPause(false);
                }
                runningPauseContainer.setVisibility(View.VISIBLE);
                runningFinishAndRestartContainer.setVisibility(View.GONE);
                runningPauseTimeContaienr.setVisibility(View.GONE);
            }
        });
    }

    /**
     * GPS信号：参与定位的卫星越多亮的格越多，没定位时全暗
     */
    private GpsStatusListener gpsStatusListener = new GpsStatusListener() {
        @Override
        public void onFixed() {
            // A fix alone lights one bar. onSignalStrength then sets a level based on the
            // satellite count.
            showGpsLevel(1);
        }

        @Override
        public void onUnFixed() {
            showGpsLevel(0);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
            showGpsLevel(0);
        }

        @Override
        public void onSignalStrength(int strength, int count) {
            // The level is half the satellite count rounded up, capped at 5. For example, 0→0,
            // 1→1, 4→2, 9→5 and 12→5.
            showGpsLevel(Math.min(5, (count + 1) / 2));
        }
    };

    private void showGpsLevel(int level) {
        ImageView[] gps = {gps1, gps2, gps3, gps4, gps5};
        for (int i = 0; i < gps.length; i++) {
            // Icons below the level are fully opaque and the rest are dimmed to 0.3. Level 0 dims
            // all five.
            gps[i].setAlpha(i < level ? 1f : 0.3f);
        }
    }

    /**
     * 更新跑步数据
     */
    private void refreshRunningData(UpdateRunLocationDataModel result) {
        // Kept so stopRun knows at least one update has arrived before asking the service to sign
        // in.
        currentLocationData = result;
        long showTime = result.currentRunTime;
        runningTime.setText(TimerUtils.runningTimeText(showTime));
        // Dividing by 1000 converts metres to kilometres, consistent with the pace formula below.
        runningDistance.setText(NumUtils.save2Num(result.runDistance / 1000.00));
        // 配速（秒/公里），慢于5小时一公里显示0
        long speedTime = (long) ((showTime / 1000) / (result.runDistance / 1000.0));
        // 18000 seconds is five hours per kilometre.
        if (speedTime < 3600 * 5) {
            runningSpeed.setText(TimerUtils.getRunningPauseTime(speedTime));
        } else {
            runningSpeed.setText("00\u201900\u201d");
        }
        runningCalorie.setText(result.reduceCalorie + "");
        // The paused time arrives in milliseconds and is shown in seconds with the same formatter
        // as the pace.
        runningPauseTimeData.setText(getResources().getString(R.string.time_pause_time) + TimerUtils.getRunningPauseTime(result.stopSuplusTime / 1000));
    }

    @Override
    protected void onResume() {
        super.onResume();
        runningMap.onResume();
        EventManager.getInstance().registerSubscriber(this);
        // Reapplies the highlighted style when returning to the screen after the service has
        // already signed in.
        if (runLocationService != null && runLocationService.isAlsoSignInSuccess()) {
            setDataTextStyle(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        runningMap.onPause();
        // Events posted while the screen is paused are not delivered here.
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        runningMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GpsStatusManager.getInstance().unregisterGPSState();
        runningMap.onDestroy();
        // isFinishing is false when the system destroys the screen without finishing it, so
        // saveState stays "1" and the run can be offered for resuming.
        if (isFinishing()) {
            // 正常结束（打卡、退出、返回）的跑步不再提示继续
            ACache.get(this).put("saveState", "0");
            ACache.get(this).remove("staytime");
        }
        if (runLocationService != null) {
            // This runs on every destroy, finishing or not.
            runLocationService.stopService();
        }
        unbindService(stepServiceConnection);
        unbindService(runServiceConnection);
    }

    @OnClick(R.id.running_stop)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.running_stop:
                // Set before stopRun so the sign-in result and failure events that follow know the
                // user asked to stop.
                clickStop = true;
                stopRun();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // From a task, Back behaves like the stop button. Otherwise it just finishes, and
        // onDestroy then clears saveState.
        if (fromTaskRun) {
            clickStop = true;
            stopRun();
        } else {
            finish();
        }
    }

    /**
     * 结束：让服务打卡，结果在 signIn 或 speedNotEnough 里处理
     */
    private void stopRun() {
        // Both the service and at least one data update are needed. Otherwise the screen closes
        // without signing in.
        if (runLocationService != null && currentLocationData != null) {
            // The service is called with true here but with false after each data update. Its
            // result comes back as one of the events below.
            runLocationService.signInSuccess(true);
        } else {
            finish();
        }
    }

    @Subscribe
    public void updateRunData(UpdateRunLocationEvent event) {
        refreshRunningData(event.getResult());
        if (runLocationService != null) {
            // The service is asked to sign in with false after every data update.
            runLocationService.signInSuccess(false);
        }
    }

    /**
     * 打卡成功；点了结束的话去看这次跑步
     */
    @Subscribe
    public void signIn(SignSuccessEvent event) {
        // A null or empty result is ignored. A non-empty one is passed on as the sign id to
        // RunningStopActivity.
        if (!TextUtils.isEmpty(event.getResult())) {
            setDataTextStyle(true);
            // Sign-ins from the periodic checks only restyle the stats. The screen navigates away
            // only after the user has pressed stop.
            if (clickStop) {
                Bundle bundle = new Bundle();
                bundle.putString("intentSignId", event.getResult());
                naveToActivityAndBundle(RunningStopActivity.class, bundle);
                finish();
            }
        }
    }

    @Subscribe
    public void runTimeEnough(RunTimeEnoughEvent event) {
        if (event.getResult()) {
            // Only the time turns highlighted here, because the flag is false.
            setDataTextStyle(false);
        }
    }

    /**
     * Time is always highlighted. The pace colour, its icon and the task badge are added only on a
     * successful sign-in.
     */
    private void setDataTextStyle(boolean signInSuccess) {
        runningTime.setTextColor(Color.parseColor("#00d9a8"));
        runTimeMore.setVisibility(View.VISIBLE);
        if (signInSuccess) {
            runningSpeed.setTextColor(Color.parseColor("#00d9a8"));
            runSpeedMore.setVisibility(View.VISIBLE);
            runningTaskStandard.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void speedNotEnough(SpeedNotEnoughEvent event) {
        // Speed and step failures both show the same dialog.
        showNotSignInDialog();
    }

    @Subscribe
    public void stepNotEnough(StepNotEnoughEvent event) {
        showNotSignInDialog();
    }

    /**
     * 点了结束但还没打卡：再跑一会 / 退出
     */
    private void showNotSignInDialog() {
        // Failures from the periodic checks stay silent. The dialog appears only after the user
        // pressed stop.
        if (!clickStop) {
            return;
        }
        if (teamJoinModeDialogUtil == null) {
            teamJoinModeDialogUtil = new TeamJoinModeDialogUtil(this);
            teamJoinModeDialogUtil.setGiveUpListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing runs onDestroy, which clears saveState and calls stopService
                    // again.
                    runLocationService.stopService();
                    finish();
                }
            });
            teamJoinModeDialogUtil.setSureContent("退出");
            teamJoinModeDialogUtil.setCancelContent("再跑一会");
            teamJoinModeDialogUtil.setContent("你还未打卡成功");
            teamJoinModeDialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Resetting clickStop keeps later failures silent until the next stop press,
                    // and the service is told the dialog has closed.
                    clickStop = false;
                    runLocationService.setDialogIsShow(false);
                }
            });
        }
        // This guard stops a second show when both a speed and a step failure arrive while the
        // dialog is open.
        if (!teamJoinModeDialogUtil.isShow()) {
            teamJoinModeDialogUtil.show();
            runLocationService.setDialogIsShow(true);
        }
    }
}
