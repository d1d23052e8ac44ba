/*
 * Shows live statistics for an indoor run and, for a task run, lets the user pause, resume and
 * stop it. onResume binds InDoorRunningService and StepService; when the running service connects,
 * the screen hands it the task id, time and speed, then starts the data refresh and
 * LockInDoorService. The service's results come back as Otto events: UpdateRunLocationEvent
 * redraws the numbers, while SignSuccessEvent, RunTimeEnoughEvent and SpeedNotEnoughEvent change
 * styling or show exit dialogs. A non-task run that carries a sign id binds no service and only
 * shows the stored result fetched by signInDetail. ACache "saveState" marks an unfinished run, and
 * onDestroy clears it when the activity finishes.
 */
package com.android.project.projectkungfu.view.running;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.RunTimeEnoughEvent;
import com.android.project.projectkungfu.event.SignInDetailEvent;
import com.android.project.projectkungfu.event.SignSuccessEvent;
import com.android.project.projectkungfu.event.SpeedNotEnoughEvent;
import com.android.project.projectkungfu.event.UpdateRunLocationEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ACache;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.MediaPlayerUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.SetTextTypefaceUtil;
import com.android.project.projectkungfu.util.TeamJoinModeDialogUtil;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.running.model.UpdateRunLocationDataModel;
import com.android.project.projectkungfu.view.running.service.InDoorRunningService;
import com.android.project.projectkungfu.view.running.service.LockInDoorService;
import com.android.project.projectkungfu.view.step.StepService;
import com.android.project.projectkungfu.view.task.model.SignInDetailResult;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

/**
 * 室内跑步界面
 */
public class IndoorRunningActivity extends BaseActivity {
    private static final String TAG = "IndoorRunningActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.indoor_running_state)
    ImageView indoorRunningState;
    @BindView(R.id.indoor_running_time)
    TextView indoorRunningTime;
    @BindView(R.id.run_time_more)
    ImageView runTimeMore;
    @BindView(R.id.indoor_running_speed)
    TextView indoorRunningSpeed;
    @BindView(R.id.run_speed_more)
    ImageView runSpeedMore;
    @BindView(R.id.indoor_running_distance)
    TextView indoorRunningDistance;
    @BindView(R.id.indoor_running_calorie)
    TextView indoorRunningCalorie;
    @BindView(R.id.setting_item_voice_text)
    TextView settingItemVoiceText;
    @BindView(R.id.setting_item_switch_btn)
    SwitchButton settingItemSwitchBtn;
    @BindView(R.id.show_step)
    Button showStep;
    @BindView(R.id.running_stop)
    TextView runningStop;
    @BindView(R.id.running_recovery)
    TextView runningRecovery;
    @BindView(R.id.running_finish_and_restart_container)
    LinearLayout runningFinishAndRestartContainer;
    @BindView(R.id.running_pause_container)
    LinearLayout runningPauseContainer;
    @BindView(R.id.running_pause_time_data)
    TextView runningPauseTimeData;
    @BindView(R.id.running_pause_time_contaienr)
    LinearLayout runningPauseTimeContaienr;
    @BindView(R.id.in_door_run_bottom_container)
    FrameLayout inDoorRunBottomContainer;
    @BindView(R.id.title_run_state)
    TextView titleRunState;
    @BindView(R.id.lottie_view)
    LottieAnimationView lottieView;

    /**
     * 是否是任务过来的
     */
    boolean fromTaskRun = false;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 任务时间
     */
    private String runTaskTime;

    /**
     * 任务速度
     */
    private String runTaskSpeed;

    /**
     * 动画是否在执行中
     */
    boolean animRunning = false;

    /**
     * 是否在点击结束
     */
    boolean clickStop = false;

    /**
     * 计步service
     */
    private StepService stepService;

    /**
     * 室内跑步service
     */
    private InDoorRunningService runLocationService;

    private int myStep;

    UpdateRunLocationDataModel dataModel;

    /**
     * 运动中的最新数据
     */
    private UpdateRunLocationDataModel currentLocationData;

    /**
     * On each connect this resets the step service's count to 0 and wires the show-step button.
     * That button shows the running service's step count, not the step service's own; if
     * runLocationService is still null, the NullPointerException is caught and a generic toast
     * appears instead.
     */
    private ServiceConnection stepServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            stepService = ((StepService.MyBinder) service).getService();
            stepService.setCURRENT_STEP(0);

            showStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ToastUtils.showNormalToast(IndoorRunningActivity.this, runLocationService.getRunningStep() + "步");
                    } catch (Exception e) {
                        ToastUtils.showNormalToast(IndoorRunningActivity.this,"有问题");
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * The task id, time and speed are passed to the service before startRefreshData, so the first
     * refresh already knows the task. A fresh run (bundle_isrunning 0) plays the start sound,
     * using the voice switch's current state, and the Lottie animation; recording then begins in
     * the animation's end listener in initLottieData. A continued run skips the animation and
     * starts recording at once.
     */
    private ServiceConnection runServiceConnection = new ServiceConnection() {
        boolean firstConnection = true;
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            runLocationService = ((InDoorRunningService.InDoorBinder) service).getService();
            if (firstConnection) {
                runLocationService.setTaskId(taskId);
                runLocationService.setRunTaskTime(runTaskTime);
                runLocationService.setRunTaskSpeed(runTaskSpeed);
                runLocationService.startRefreshData();
                startLockService();
                if (bundle_isrunning == 0) {
                    MediaPlayerUtil.getInstance().playRunStartMusic(getApplicationContext(), settingItemSwitchBtn.isChecked());
                    lottieView.playAnimation();
                } else {
                    // 继续未完成的跑步：没有倒计时，直接接着记录
                    lottieView.setVisibility(View.GONE);
                    runLocationService.startRecodeData();
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    };

    /**
     * Read from the "is_running" extra. Bundle.getInt returns 0 when the bundle or key is missing,
     * which selects the fresh-run path with the animation.
     */
    private int bundle_isrunning;
    /**
     * When non-empty on a non-task run, onResume fetches the saved result instead of binding
     * services. On a task run, a non-empty value suppresses the start animation.
     */
    private String signId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole run, so the screen never times out while the user is
        // running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_indoorunning);
        // Binding must come before initData, because every init method below touches the bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // With no bundle, the defaults stay: fromTaskRun false, all strings null, bundle_isrunning
        // 0. That counts as a plain record run with no task.
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            fromTaskRun = bundle.getBoolean("intentFromTask");
            taskId = bundle.getString("intentTaskId");
            runTaskSpeed = bundle.getString("intentRunSpedd");
            runTaskTime = bundle.getString("intentRunTime");
            signId = bundle.getString("intentSignId");
            bundle_isrunning = bundle.getInt("is_running");

        }
        // The value is published as a static on the service class before onResume binds the
        // service.
        InDoorRunningService.is_running = bundle_isrunning;
        // initLottieData and initTopView rely on fromTaskRun and signId, which were read just
        // above.
        initLottieData();
        initTopView();
        initTextView();
        initBottomView();
    }

    /**
     * 上方view 控制
     */
    private void initTopView() {
        // A plain record run has no voice switch and shows time and speed highlighted, with detail
        // arrows, from the start. This matches setDataTextStyle(true).
        if (!fromTaskRun) {
            settingItemVoiceText.setVisibility(View.GONE);
            settingItemSwitchBtn.setVisibility(View.GONE);
            titleRunState.setText("跑步记录");
            indoorRunningTime.setTextColor(Color.parseColor("#00d9a8"));
            indoorRunningSpeed.setTextColor(Color.parseColor("#00d9a8"));
            indoorRunningState.setVisibility(View.VISIBLE);
            runTimeMore.setVisibility(View.VISIBLE);
            runSpeedMore.setVisibility(View.VISIBLE);
        } else {
            settingItemVoiceText.setVisibility(View.VISIBLE);
            settingItemSwitchBtn.setVisibility(View.VISIBLE);
            settingItemVoiceText.setText("语音");
            titleRunState.setText("室内跑步");
            // The toggle is forwarded to the service only once it is bound; changes made before
            // the connection are not passed on.
            settingItemSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (runLocationService != null) {
                            runLocationService.setCanPlayMusic(true);
                        }
                    } else {
                        if (runLocationService != null) {
                            runLocationService.setCanPlayMusic(false);
                        }
                    }
                }
            });
        }
    }

    private void initLottieData() {
        // The animation runs only for a task run that has no sign id; every other case hides the
        // view.
        if (fromTaskRun && TextUtils.isEmpty(signId)) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.setImageAssetsFolder("images");
            lottieView.setAnimation("images/data.json");
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                // onAnimationEnd also fires after a cancel. This flag stops a cancelled animation
                // from starting recording or writing the resume cache.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    lottieView.setVisibility(View.GONE);
                    if (cancelled) {
                        return;
                    }
                    // In the shown code, playAnimation is called only in onServiceConnected, after
                    // runLocationService is assigned, so it is non-null here.
                    runLocationService.startRecodeData();
                    // 跑步中：首页据此提示继续，并用这些参数重新打开
                    ACache cache = ACache.get(IndoorRunningActivity.this);
                    cache.put("saveState", "1");
                    cache.put("taskId", taskId);
                    cache.put("runTaskSpeed", runTaskSpeed);
                    cache.put("runTaskTime", runTaskTime);
                    cache.put("running_type", "2");
                }
            });
        } else {
            lottieView.setVisibility(View.GONE);
        }
    }

    /**
     * 计步
     */
    private void initStepService() {
        // BIND_AUTO_CREATE creates StepService if it is not running. It stays alive while it is
        // bound, and onDestroy unbinds it.
        Intent intent = new Intent(this, StepService.class);
        bindService(intent, stepServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 更新跑步数据
     */
    private void refreshRunningData(UpdateRunLocationDataModel result) {
        // Kept as the latest snapshot; stopRun reads its currentRunTime to decide whether the run
        // is long enough to save.
        currentLocationData = result;
        long showTime = result.currentRunTime;
        indoorRunningTime.setText(TimerUtils.runningTimeText(showTime));
        // runDistance is in metres and shown in kilometres, e.g. 2345 m becomes 2.345 before
        // save2Num formats it.
        indoorRunningDistance.setText(NumUtils.save2Num(result.runDistance / 1000.00));
        // Pace is in seconds per kilometre: whole seconds of run time divided by kilometres. For
        // example, 600000 ms over 2000 m gives 600 / 2.0 = 300 s/km. At zero distance the double
        // division gives Infinity, which the cast turns into Long.MAX_VALUE; if the time is also
        // zero it gives NaN, which casts to 0.
        long speedTime = (long) ((showTime / 1000) / (result.runDistance / 1000.0));
        String runSpeed = "";
        // 3600 * 5 = 18000 s/km. A pace of five hours per kilometre or slower, including the
        // zero-distance case, shows the fixed zero placeholder instead.
        if (speedTime < 3600 * 5) {
            runSpeed = TimerUtils.getRunningPauseTime(speedTime);
        } else {
            runSpeed = "00\u201900\u201d";
        }
        indoorRunningSpeed.setText(runSpeed);
        indoorRunningCalorie.setText(result.reduceCalorie + "");
        // The remaining pause time arrives in milliseconds and is converted to seconds for
        // formatting. It is visible only while the pause container is shown.
        runningPauseTimeData.setText(getResources().getString(R.string.time_pause_time) + TimerUtils.getRunningPauseTime(result.stopSuplusTime / 1000));
    }

    /**
     * 按钮相关ui
     */
    private void initBottomView() {
        // The swipe controls exist only for task runs; a record run hides the whole bottom area.
        if (fromTaskRun) {
            inDoorRunBottomContainer.setVisibility(View.VISIBLE);
            // Returning true on DOWN makes the view receive the following MOVE and UP events. A
            // rightward drag of at least a tenth of the screen width (108 px on a 1080 px screen)
            // starts the pause animation. animRunning blocks repeated starts while that animation
            // plays.
            runningPauseContainer.setOnTouchListener(new View.OnTouchListener() {
                float startX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            return true;
                        case MotionEvent.ACTION_UP:
                            startX = 0;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (event.getX() - startX >= ScreenManager.getInstance().getScreenWidth() / 10) {
                                startPauseRunningAnim(runningPauseContainer, runningFinishAndRestartContainer);
                            }
                            break;
                    }
                    return false;
                }
            });
            // A tap, or a leftward swipe of a tenth of the screen width, resumes the run. A
            // rightward drag past the system touch slop sets moveRight, so the following UP does
            // not resume. All three tracking fields are reset on UP for the next gesture.
            runningRecovery.setOnTouchListener(new View.OnTouchListener() {
                float startX;
                long startTime = 0;
                boolean moveRight = false;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startTime = System.currentTimeMillis();
                            return true;
                        case MotionEvent.ACTION_UP:
                            if (!moveRight) {
                                startRestartAnim(runningPauseContainer, runningFinishAndRestartContainer);
                            }
                            startTime = 0;
                            startX = 0;
                            moveRight = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (startX - event.getX() >= ScreenManager.getInstance().getScreenWidth() / 10) {
                                startRestartAnim(runningPauseContainer, runningFinishAndRestartContainer);
                                moveRight = false;
                            } else if (event.getX() - startX >= ViewConfiguration.get(IndoorRunningActivity.this).getScaledTouchSlop()) {
                                moveRight = true;
                            } else {
                                moveRight = false;
                            }
                            break;
                    }
                    return false;
                }
            });

        } else {
            inDoorRunBottomContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数字字体
     */
    private void initTextView() {
        SetTextTypefaceUtil.setSpecialNumberTypeface(indoorRunningTime);
        SetTextTypefaceUtil.setSpecialNumberTypeface(indoorRunningSpeed);
        SetTextTypefaceUtil.setSpecialNumberTypeface(indoorRunningDistance);
        SetTextTypefaceUtil.setSpecialNumberTypeface(indoorRunningCalorie);
    }

    /**
     * 暂停跑步动画
     */
    private void startPauseRunningAnim(final LinearLayout runningPauseContainer, final LinearLayout finishAndRestartContainer) {
        if (!animRunning) {
            ValueAnimator animatorLeft = ValueAnimator.ofFloat(0, ScreenManager.getInstance().getScreenWidth());
            animatorLeft.setTarget(runningPauseContainer);
            animatorLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float animValew = (Float) animation.getAnimatedValue();
                    runningPauseContainer.setX(animValew);
                }
            });

            ValueAnimator animatorRight = ValueAnimator.ofFloat(-ScreenManager.getInstance().getScreenWidth(), 0);
            animatorRight.setTarget(finishAndRestartContainer);
            animatorRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float animValew = (Float) animation.getAnimatedValue();
                    finishAndRestartContainer.setX(animValew);

                }
            });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorLeft).with(animatorRight);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new DecelerateInterpolator(2));
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Places the incoming container fully off-screen on the left before the first
                    // frame, so it does not flash at its old position.
                    finishAndRestartContainer.setX(-ScreenManager.getInstance().getScreenWidth());
                    animRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    runningPauseDoThis();
                }
            });
            animatorSet.start();

        }

    }

    /**
     * Runs after the pause slide finishes. It tells the service to pause and shows the pause-time
     * row that refreshRunningData fills in.
     */
    private void runningPauseDoThis() {
        titleRunState.setText(getResources().getString(R.string.running_pause));
        animRunning = false;
        if (runLocationService != null) {
            runLocationService.setRunningIsPause(true);
            // 暂停跑步
        }
        runningPauseTimeContaienr.setVisibility(View.VISIBLE);
    }


    /**
     * 重新开始动画
     */
    public void startRestartAnim(final LinearLayout runningPauseContainer, final LinearLayout finishAndRestartContainer) {
        if (!animRunning) {
            ValueAnimator animatorLeft = ValueAnimator.ofFloat(ScreenManager.getInstance().getScreenWidth(), 0);
            animatorLeft.setTarget(runningPauseContainer);
            animatorLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float animValew = (Float) animation.getAnimatedValue();
                    runningPauseContainer.setX(animValew);
                }
            });

            ValueAnimator animatorRight = ValueAnimator.ofFloat(0, -ScreenManager.getInstance().getScreenWidth());
            animatorRight.setTarget(finishAndRestartContainer);
            animatorRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float animValew = (Float) animation.getAnimatedValue();
                    finishAndRestartContainer.setX(animValew);
                }
            });
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animatorLeft).with(animatorRight);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new DecelerateInterpolator(2));
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    restartRunningDoThis();
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Takes the service out of pause and hides the pause-time row again. The title switches back
     * to the running text.
     */
    private void restartRunningDoThis() {
        titleRunState.setText(getResources().getString(R.string.running));
        animRunning = false;
        if (runLocationService != null) {
            runLocationService.setRunningIsPause(false);
            // 重新开始跑步
        }
        runningPauseTimeContaienr.setVisibility(View.GONE);
    }

    /**
     * The activity registers for events on every resume and unregisters in onPause, so events
     * posted while it is in the background are not delivered. Services are bound only when no
     * service reference exists yet. When the service is already bound, the sign-in styling is
     * reapplied if the service reports a successful sign-in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);

        if (!fromTaskRun) {
            if (!TextUtils.isEmpty(signId)) {
                AccountManager.getInstance().signInDetail(signId);
            } else {
                if (runLocationService == null) {
                    Intent intent = new Intent(this, InDoorRunningService.class);
                    bindService(intent, runServiceConnection, BIND_AUTO_CREATE);
                } else {
                    if (runLocationService.isAlsoSignInSuccess()) {
                        setDataTextStyle(true);
                    }
                }
                if (stepService == null) {
                    initStepService();
                }
            }
        } else {
            if (runLocationService == null) {
                Intent intent = new Intent(this, InDoorRunningService.class);
                bindService(intent, runServiceConnection, BIND_AUTO_CREATE);
            } else {
                if (runLocationService.isAlsoSignInSuccess()) {
                    setDataTextStyle(true);
                }
            }
            if (stepService == null) {
                initStepService();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real finish clears the resume marker; a destroy for a configuration change leaves
        // the cache for the home screen.
        if (isFinishing()) {
            // 正常结束（打卡、退出、返回）的跑步不再提示继续
            ACache.get(this).put("saveState", "0");
            ACache.get(this).remove("staytime");
        }
        stopLockService();
        // unbindService throws IllegalArgumentException for a connection that was never bound, as
        // on the sign-id path that binds neither service; the catch absorbs it.
        try {
            unbindService(stepServiceConnection);
            unbindService(runServiceConnection);
        } catch (Exception e) {

        }
    }

    private void stopLockService() {
        stopService(new Intent(this, LockInDoorService.class));
    }

    private void startLockService() {
        startService(new Intent(this, LockInDoorService.class));
    }



    /**
     * On a task run, the back arrow goes through the same stop check as the stop button. clickStop
     * records that the user asked to stop, and the sign-in and speed handlers act only while it is
     * set.
     */
    @OnClick({R.id.img_back, R.id.running_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (fromTaskRun) {
                    clickStop = true;
                    stopRun();
                } else {
                    finish();
                }
                break;
            case R.id.running_stop:
                clickStop = true;
                stopRun();
                break;
        }
    }

    /**
     * Delivers the result of signInDetail requested in onResume; failures go to the shared error
     * display.
     */
    @Subscribe
    public void signInDetail(SignInDetailEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            showSignInData(event.getResult());
        }
    }

    /**
     * Each service update redraws the numbers and reports signInSuccess(false) to the service;
     * stopRun is the only caller that passes true.
     */
    @Subscribe
    public void updateRunData(UpdateRunLocationEvent event) {
        refreshRunningData(event.getResult());
        if (runLocationService != null) {
            runLocationService.signInSuccess(false);
        }
    }

    /**
     * 从签到详情中获取数据
     */
    public void showSignInData(SignInDetailResult result) {
        indoorRunningDistance.setText(result.getRunDistance());
        indoorRunningTime.setText(TimerUtils.runningTimeText(Long.parseLong(result.getRunTime())));
        indoorRunningSpeed.setText(TimerUtils.getRunningPauseTime(Long.parseLong(result.getRunVelocity())));
        indoorRunningCalorie.setText(result.getConsumeCalorie());
    }

    @Override
    public void onBackPressed() {
        if (fromTaskRun) {
            clickStop = true;
            stopRun();
        } else {
            finish();
        }
    }

    /**
     * With no service bound, or no update received yet, the activity simply finishes. Runs shorter
     * than 5 * 60 * 1000 = 300000 ms get a dialog saying nothing will be saved: confirming stops
     * the service and finishes, and dismissing clears clickStop and tells the service the dialog
     * is gone. Longer runs call signInSuccess(true), and the screen then reacts to
     * SignSuccessEvent or SpeedNotEnoughEvent.
     */
    private void stopRun() {
        if (runLocationService != null) {
            if (currentLocationData != null) {
                if (currentLocationData.currentRunTime < 5 * 60 * 1000) {
                    // The dialog is built once and reused; later calls only re-show it when it is
                    // not already visible.
                    if (timeNotEnoughDialog == null) {
                        timeNotEnoughDialog = new TeamJoinModeDialogUtil(this);
                        timeNotEnoughDialog.setContent("跑步时间小于5分钟，不保存数据")
                                .setCancelContent("继续跑步")
                                .setSureContent("确定退出")
                                .setGiveUpListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        runLocationService.stopService();
                                        finish();

                                    }
                                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                timeNotEnoughDialog.dismiss();
                                clickStop = false;
                                runLocationService.setDialogIsShow(false);
                            }
                        }).show();
                        runLocationService.setDialogIsShow(true);
                    } else {
                        if (!timeNotEnoughDialog.isShow()) {
                            timeNotEnoughDialog.show();
                            runLocationService.setDialogIsShow(true);
                        }
                    }
                } else {
                    runLocationService.signInSuccess(true);
                }
            }else{
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * The short-run dialog, created on the first early stop. speedNotEnough checks it so that two
     * dialogs are never shown together.
     */
    TeamJoinModeDialogUtil timeNotEnoughDialog;

    /**
     * 显示是否打卡成功
     */

    @Subscribe
    public void signIn(SignSuccessEvent event) {
        if (!TextUtils.isEmpty(event.getResult())) {
            setDataTextStyle(true);

            if (clickStop) {
                Bundle bundle = new Bundle();
                bundle.putString("intentSignId", event.getResult());
                naveToActivityAndBundle(InDoorRunningSignDetailActivity.class, bundle);
                finish();
            }
        }
    }

    /**
     * Only a true result changes anything: it highlights the time alone, since the time goal is
     * met.
     */
    @Subscribe
    public void runTimeEnough(RunTimeEnoughEvent event) {
        if (event.getResult()) {
            setDataTextStyle(false);
        }
    }

    /**
     * true highlights both time and speed plus the state icon, and false highlights only the time.
     * No path resets the views to unhighlighted.
     */
    private void setDataTextStyle(boolean signInSuccess) {
        if (signInSuccess) {
            indoorRunningTime.setTextColor(Color.parseColor("#00d9a8"));
            indoorRunningSpeed.setTextColor(Color.parseColor("#00d9a8"));
            indoorRunningState.setVisibility(View.VISIBLE);
            runTimeMore.setVisibility(View.VISIBLE);
            runSpeedMore.setVisibility(View.VISIBLE);
        } else {
            indoorRunningTime.setTextColor(Color.parseColor("#00d9a8"));
            runTimeMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only reacts while the user is trying to stop, and gives way when the short-run dialog is
     * already showing. The "not signed in yet" dialog is built lazily once: confirming stops the
     * service and finishes, and dismissing clears clickStop so later events are ignored until the
     * next stop press.
     */
    @Subscribe
    public void speedNotEnough(SpeedNotEnoughEvent event) {
        if (clickStop) {
            if (timeNotEnoughDialog != null) {
                if (timeNotEnoughDialog.isShow()) {
                    return;
                }
            }
            if (teamJoinModeDialogUtil == null) {
                teamJoinModeDialogUtil = new TeamJoinModeDialogUtil(this);
                teamJoinModeDialogUtil.setGiveUpListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        clickStop = false;
                        runLocationService.setDialogIsShow(false);
                    }
                });
            }
            if (!teamJoinModeDialogUtil.isShow()) {
                teamJoinModeDialogUtil.show();
                runLocationService.setDialogIsShow(true);
            }

        }
    }

    /**
     * The "not signed in yet" dialog, created on the first SpeedNotEnoughEvent that arrives while
     * the user is stopping, and reused afterwards.
     */
    TeamJoinModeDialogUtil teamJoinModeDialogUtil;

}
