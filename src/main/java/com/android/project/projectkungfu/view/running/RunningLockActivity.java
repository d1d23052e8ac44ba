/*
 * Shows live run figures over the lock screen. onCreate sets window flags so the activity can
 * appear above the keyguard, binds the views, gives the four number views a special typeface, and
 * registers for both bus events and the user-present broadcast. Each UpdateRunLocationEvent from
 * the bus becomes time, distance, pace and calorie text through refreshRunningData. The activity
 * finishes when the user taps the in-app button or unlocks a secure keyguard. onDestroy undoes
 * both registrations made in onCreate.
 */
package com.android.project.projectkungfu.view.running;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.UpdateRunLocationEvent;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.SetTextTypefaceUtil;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.running.model.UpdateRunLocationDataModel;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

public class RunningLockActivity extends BaseActivity {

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
    @BindView(R.id.indoor_running_state)
    ImageView indoorRunningState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("RunningLockActivity", "onCreate");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//解除非安全锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);//标志作用是让Activity的界面可以覆盖在锁屏界面上方
        setContentView(R.layout.activity_running_lock);
        ButterKnife.bind(this);
        initData();
        EventManager.getInstance().registerSubscriber(this);
        // 注册解锁监听广播
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_USER_PRESENT);
        this.registerReceiver(mScreenOffReceiver, iFilter);
    }

    private void initData() {
        initTextView();
    }

    private void initTextView() {
        SetTextTypefaceUtil.setSpecialNumberTypeface(indoorRunningTime);
        SetTextTypefaceUtil.setSpecialNumberTypeface(indoorRunningSpeed);
        SetTextTypefaceUtil.setSpecialNumberTypeface(indoorRunningDistance);
        SetTextTypefaceUtil.setSpecialNumberTypeface(indoorRunningCalorie);
    }

    /**
     * Called by the event bus for each location update; the whole model is handed to
     * refreshRunningData.
     */
    @Subscribe
    public void updateRunData(UpdateRunLocationEvent event) {
        refreshRunningData(event.getResult());
    }

    //更新数据
    private void refreshRunningData(UpdateRunLocationDataModel dataModel) {
        long currentTime = dataModel.currentRunTime;
        indoorRunningTime.setText(TimerUtils.runningTimeText(currentTime));
        // runDistance is divided by 1000.0, so it is treated as metres and shown as kilometres
        // through save2Num.
        indoorRunningDistance.setText(NumUtils.save2Num(dataModel.runDistance / 1000.0));
        long timeSecond = (currentTime / 1000);
        double distanceDouble = dataModel.runDistance / 1000.0;
        // Pace is whole seconds per kilometre: 600000 ms over 2000 m gives 600 / 2.0 = 300. At
        // zero distance the division yields Infinity, which casts to Long.MAX_VALUE and keeps the
        // placeholder. When time is also zero it yields NaN, which casts to 0.
        long pauseTime = (long) (timeSecond / distanceDouble);
        String timeText = "00’00”";
        // 18000 seconds, that is five hours per kilometre; slower or infinite paces keep the
        // placeholder text.
        long tens = 5 * 60 * 60;
        if (pauseTime < tens) {//配速
            timeText = TimerUtils.getRunningPauseTime(pauseTime);
        }
        indoorRunningSpeed.setText(timeText);

        //卡路里
        indoorRunningCalorie.setText(dataModel.reduceCalorie + "");
    }

    private BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    Intent.ACTION_USER_PRESENT)) {
                final KeyguardManager mKeyguardManager = (KeyguardManager) RunningLockActivity.this.getSystemService(Context.KEYGUARD_SERVICE);
                // Only a secure keyguard closes the activity here; a non-secure one is already
                // dismissed by FLAG_DISMISS_KEYGUARD in onCreate.
                boolean onKeyguard = mKeyguardManager.isKeyguardSecure();
                if (onKeyguard) {
                    finish();
                }
            }
        }
    };


    @OnClick(R.id.in_app)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.getInstance().unregisterSubscriber(this);
        // Pairs with registerReceiver in onCreate; unregisterReceiver throws for a receiver that
        // is not registered, so the two calls must stay matched.
        unregisterReceiver(mScreenOffReceiver);
    }
}
