/*
 * Shows the summary figures of a finished run, such as distance, time, pace, speed, calories,
 * climb, steps, steps per minute, the runner's name, avatar, location and finish time. The layout
 * is inflated once, and its views are bound with ButterKnife. Between onResume and onPause the
 * fragment listens on the shared event bus. When a RunStopGetDataEvent reports success, it reads
 * the SignInDetailResult held by the host RunningStopActivity and writes each field into its view.
 */
package com.android.project.projectkungfu.view.running.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.RunStopGetDataEvent;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.running.RunningStopActivity;
import com.android.project.projectkungfu.view.task.model.SignInDetailResult;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

/**
 * 跑步数据
 */

public class RunningFinishDetailDataFragment extends Fragment{

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView, so these fields are only usable while the view exists.
     */
    @BindView(R.id.run_distance)
    TextView runDistance;
    @BindView(R.id.running_time)
    TextView runningTime;
    @BindView(R.id.running_speed)
    TextView runningSpeed;
    @BindView(R.id.running_rate)
    TextView runningRate;
    @BindView(R.id.running_calorie)
    TextView runningCalorie;
    @BindView(R.id.running_height)
    TextView runningHeight;
    @BindView(R.id.running_step)
    TextView runningStep;
    @BindView(R.id.running_stride)
    TextView runningStride;
    @BindView(R.id.user_header)
    ImageView userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.running_finish_user_adress)
    TextView runningFinishUserAdress;
    @BindView(R.id.running_finish_time)
    TextView runningFinishTime;

    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance
     * and the same view is bound again each time.
     */
    private View view;
    private SignInDetailResult signInDetailResult;

    /**
     * Holds the binding from the latest onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    public RunningFinishDetailDataFragment() {


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(view == null) {
            view = inflater.inflate(R.layout.layout_fragment_running_finish_detail_data, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }





    /**
     * Runs only while the fragment is registered, from onResume to onPause. The host activity must
     * be a RunningStopActivity, or the cast throws ClassCastException.
     */
    @Subscribe
    public void getRunningData(RunStopGetDataEvent event) {
        if(event.getResult()) {
            signInDetailResult = ((RunningStopActivity)getActivity()).getSignInDetailResult();
            showRunnignData(signInDetailResult);
        }
    }

    private void showRunnignData(SignInDetailResult result) {
        // The numeric fields arrive as strings and are parsed here. A non-numeric value throws
        // NumberFormatException and stops filling the remaining views.
        runDistance.setText(NumUtils.save2Num(Double.parseDouble(result.getRunDistance())));
        runningTime.setText(TimerUtils.runningTimeText(Long.parseLong(result.getRunTime())));
        runningRate.setText(TimerUtils.getRunningPauseTime(Long.parseLong(result.getRunVelocity())));
        runningCalorie.setText(result.getConsumeCalorie());
        runningStep.setText(result.getAllStepNum());
        runningHeight.setText(NumUtils.save2Num(Double.parseDouble(result.getAllClimb())));
        // Steps per minute of running time. For example, 3000 steps over runTime 1,800,000 ms
        // gives 30 minutes and a value of 100. A run time of zero shows 0.0 instead of dividing by
        // zero.
        double allStep =Integer.parseInt(result.getAllStepNum()) * 1.0;
        double allMinute = Long.parseLong(result.getRunTime()) / 1000.0 / 60.0;
        runningStride.setText(NumUtils.save2Num(allMinute > 0 ? allStep / allMinute : 0.0) + "");
        // An empty speed string shows 0.0. So does any value that fails to parse, through the
        // catch below. For example, "8500" is divided by 1000 to give 8.5, while "9.2" is shown as
        // it is.
        if(TextUtils.isEmpty(result.getRunHourspeed())) {
            runningSpeed.setText("0.0");
        }else {
            try {
                // 小于100的，是km每小时 ，大于100的 是米每小时
                if(Double.parseDouble(result.getRunHourspeed()) > 100 ) {
                    runningSpeed.setText(NumUtils.saveOneNum((Double.parseDouble(result.getRunHourspeed()))/1000));
                }else {
                    runningSpeed.setText(NumUtils.saveOneNum(Double.parseDouble(result.getRunHourspeed())));
                }
            }catch (Exception e) {
                runningSpeed.setText("0.0");
            }

        }


        userName.setText(result.getNickName());
        // With no avatar URL, the bundled default image is shown; otherwise Picasso loads the URL
        // into the header view.
        if(TextUtils.isEmpty(result.getHeadimgUrl()) ) {
            userHeader.setImageResource(R.mipmap.default_avatar);
        }else {
            PicassoUtils.loadAvatar(getActivity(), result.getHeadimgUrl(), userHeader);
        }
        runningFinishUserAdress.setText("所在地：" + result.getLocation());
        // createTime is parsed as a long and formatted to minute precision.
        runningFinishTime.setText(TimerUtils.getTimeToMinute(Long.parseLong(result.getCreateTime())));

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references so they are not held after the view is torn down.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is tied to onResume and onPause, so events posted while the fragment is
        // paused are not delivered to it.
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }
}
