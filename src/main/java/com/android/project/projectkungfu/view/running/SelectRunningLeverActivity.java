/*
 * Shows up to three run levels (low, middle, high) loaded from the server, and passes the one the
 * user picks on to ChooseDepositActivity. onCreate binds the views and reads the run type and team
 * mode from the "bundleAuction" bundle extra. onResume registers for events and requests the
 * config list, and getRunConfigListResult hands the result to setLeverData. setLeverData fills the
 * rows and keeps the result, so onViewClicked can read rank config entries 0, 1 and 2 from it. The
 * matching-mode radio group is shown only for system-matching team runs, and its checked state
 * goes into the outgoing bundle as a boolean.
 */
package com.android.project.projectkungfu.view.running;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetRunConfigListEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.running.model.GetRunConfigListResult;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

/**
 * 选择跑步的档位
 */
public class SelectRunningLeverActivity extends BaseActivity {

    @BindView(R.id.run_lever_low_time) TextView runLeverLowTime;
    @BindView(R.id.run_lever_low_speed) TextView runLeverLowSpeed;
    @BindView(R.id.run_lever_middle_time) TextView runLeverMiddleTime;
    @BindView(R.id.run_lever_middle_speed) TextView runLeverMiddleSpeed;
    @BindView(R.id.run_lever_high_time) TextView runLeverHighTime;
    @BindView(R.id.run_lever_high_speed) TextView runLeverHighSpeed;
    @BindView(R.id.select_running_lever_low) LinearLayout selectRunningLeverLow;
    @BindView(R.id.select_running_lever_middle) LinearLayout selectRunningLeverMiddle;
    @BindView(R.id.select_running_lever_high) LinearLayout selectRunningLeverHigh;
    @BindView(R.id.run_mode_text) TextView runModeText;
    @BindView(R.id.run_mode) SwitchButton runMode;
    @BindView(R.id.matching_mode) RadioGroup matchingMode;
    @BindView(R.id.lever_low_name) TextView leverLowName;
    @BindView(R.id.lever_middle_name) TextView leverMiddleName;
    @BindView(R.id.lever_height_name) TextView leverHeightName;

    /**
     * Set only by setLeverData after a successful event. The low, middle and high rows use its
     * rank config entries 0, 1 and 2 in both display and click handling.
     */
    private GetRunConfigListResult configListResult;
    /**
     * Both are copied from the incoming bundle and passed on unchanged. For a person run
     * SelectRunningTypeAcitivity sends no team mode, so teamMode stays null.
     */
    RunningAndReduceWeightAllType runningType;
    RunningAndReduceWeightAllType teamMode;
    private LoadingDialogUtil loadingDialogUtil;
    /**
     * Stays true until the first config event is handled, whether it succeeded or failed. After
     * that, onResume no longer shows the dialog or asks again.
     */
    private boolean firstIn = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_running_lever);
        ButterKnife.bind(this);
        intData();
    }

    private void intData() {
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        // The bundle and both keys are optional; when they are absent, runningType and teamMode
        // are left null.
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle!=null){
            runningType = (RunningAndReduceWeightAllType)bundle.getSerializable("intentRunType");
            teamMode = (RunningAndReduceWeightAllType)bundle.getSerializable("intentRunningTeamMode");
        }
        // Only RUNNING_TEAM_MATCHING_TYPE_SYSTEM shows the group. Friend mode and a null mode both
        // hide it.
        if (teamMode!=null){
            if (teamMode==RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_SYSTEM){
                matchingMode.setVisibility(View.VISIBLE);

            }else {
                matchingMode.setVisibility(View.GONE);

            }
        }else {
            matchingMode.setVisibility(View.GONE);
        }
        // The first button is checked even when the group is hidden. So unless the user picks
        // another button, onViewClicked sends intentRunningSystemMode as true.
        RadioButton matchingModeSingle = (RadioButton) matchingMode.getChildAt(0);
        matchingModeSingle.setChecked(true);
    }


    @OnClick({R.id.select_running_lever_low, R.id.select_running_lever_middle, R.id.select_running_lever_high,
            R.id.back})
    public void onViewClicked(View view) {
        // The bundle is built on every click, back included; for back it is simply dropped when
        // the activity finishes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentRunType", runningType);
        bundle.putSerializable("intentRunningTeamMode", teamMode);
        bundle.putInt("addDepositType",-1);
        RadioButton matchingModeSingle = (RadioButton) matchingMode.getChildAt(0);
        // Only the first child is tested, so checking any other button in the group sends false.
        if (matchingModeSingle.isChecked()){
            bundle.putBoolean("intentRunningSystemMode",true);
        }else {
            bundle.putBoolean("intentRunningSystemMode",false);
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
                //低档位
            case R.id.select_running_lever_low:
                // The index matches the row that setLeverData filled: low reads entry 0, middle
                // entry 1 and high entry 2.
                bundle.putSerializable("intentRunningLever",RunningAndReduceWeightAllType.RUNNING_LEVER_LOW);
                bundle.putSerializable("intentRunningSelectLever"
                        ,configListResult.getRankConfig().get(0));
                naveToActivityAndBundle(ChooseDepositActivity.class,bundle);
                break;
                //中间档位
            case R.id.select_running_lever_middle:
                bundle.putSerializable("intentRunningLever",RunningAndReduceWeightAllType.RUNNING_LEVER_MIDDLE);
                bundle.putSerializable("intentRunningSelectLever"
                        ,configListResult.getRankConfig().get(1));
                naveToActivityAndBundle(ChooseDepositActivity.class,bundle);
                break;
                //高档位
            case R.id.select_running_lever_high:
                bundle.putSerializable("intentRunningLever",RunningAndReduceWeightAllType.RUNNING_LEVER_HIGH);
                bundle.putSerializable("intentRunningSelectLever"
                        ,configListResult.getRankConfig().get(2));
                naveToActivityAndBundle(ChooseDepositActivity.class,bundle);
                break;
        }
    }

    /**
     * Registers before requesting so the result event reaches getRunConfigListResult. It is
     * unregistered in onPause, so events arriving while paused are not handled here; the list is
     * asked for again on each resume until one arrives.
     */
    @Override protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        if (firstIn) {
            // The dialog is dismissed in getRunConfigListResult for both success and failure.
            loadingDialogUtil.show(this);
            AccountManager.getInstance().getRunConfigList();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    /**
     * Otto calls this only while the activity is registered, which is between onResume and
     * onPause. firstIn is cleared before the outcome is checked, so a failed request is not
     * retried on a later resume.
     */
    @Subscribe public void getRunConfigListResult(GetRunConfigListEvent event) {
        loadingDialogUtil.dismiss();
        firstIn = false;
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            GetRunConfigListResult result = event.getResult();
            setLeverData(result);
        }
    }

    /**
     * Walks the rank config list and fills only the rows for indexes 0 to 2. Entries beyond the
     * third are ignored, and rows with no entry keep their layout state. For example, a two-entry
     * list makes only the low and middle rows visible.
     */
    private void setLeverData(GetRunConfigListResult result) {
        this.configListResult = result;
        for (int i = 0; i < result.getRankConfig().size(); i++) {
            if (i == 0) {
                selectRunningLeverLow.setVisibility(View.VISIBLE);
                // Duration text is the number followed by the minute unit. Speed text is the
                // number, then the minute unit, a "/" and the distance unit, so it reads as time
                // per distance.
                runLeverLowTime.setText(
                        result.getRankConfig().get(i).getDuration() + getResources().getString(
                                R.string.time_min_unit));
                runLeverLowSpeed.setText(
                        result.getRankConfig().get(i).getSpeed() + getResources().getString(
                                R.string.time_min_unit) + "/" + getResources().getString(
                                R.string.distance_unit));
                // Prefixing "" makes the rank a String, so setText takes the text overload and
                // never treats a number as a resource id.
                leverLowName.setText(""+result.getRankConfig().get(i).getRank());
            } else if (i == 1) {
                selectRunningLeverMiddle.setVisibility(View.VISIBLE);
                runLeverMiddleTime.setText(
                        result.getRankConfig().get(i).getDuration() + getResources().getString(
                                R.string.time_min_unit));
                runLeverMiddleSpeed.setText(
                        result.getRankConfig().get(i).getSpeed() + getResources().getString(
                                R.string.time_min_unit) + "/" + getResources().getString(
                                R.string.distance_unit));
                leverMiddleName.setText(""+result.getRankConfig().get(i).getRank());
            } else if (i == 2) {
                selectRunningLeverHigh.setVisibility(View.VISIBLE);
                runLeverHighTime.setText(
                        result.getRankConfig().get(i).getDuration() + getResources().getString(
                                R.string.time_min_unit));
                runLeverHighSpeed.setText(
                        result.getRankConfig().get(i).getSpeed() + getResources().getString(
                                R.string.time_min_unit) + "/" + getResources().getString(
                                R.string.distance_unit));
                leverHeightName.setText(""+result.getRankConfig().get(i).getRank());
            }
        }
    }
}
