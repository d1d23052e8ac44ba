/*
 * Lets the user pick the low or high weight-loss level, then opens ChooseDepositActivity with that
 * choice. On create it reads the task type and team mode from the incoming bundle. On resume it
 * asks AccountManager for the level list, and the GetReduceWeightLevelEvent answer fills the two
 * level labels. A level click builds the outgoing bundle and asks whether a photo is needed. The
 * answer either supplies stored photo and weight data directly or, on error 60017, opens
 * RecordWeightActivity, whose result supplies them instead. Both paths end in goToPayActivity,
 * which needs the bundle built by the click.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetReduceWeightLevelEvent;
import com.android.project.projectkungfu.event.IsNeedPhotograshEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.reduceweight.model.GetReduceWeightLevelResult;
import com.android.project.projectkungfu.view.reduceweight.model.NoNeedTakePhoto;
import com.android.project.projectkungfu.view.reduceweight.model.RecordWeight;
import com.android.project.projectkungfu.view.running.ChooseDepositActivity;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class SelectReduceWeightLeverActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.run_mode_text)
    TextView runModeText;
    @BindView(R.id.is_intelligent_match)
    SwitchButton isIntelligentMatch;
    @BindView(R.id.select_reduce_lever_low)
    LinearLayout levelLow;
    @BindView(R.id.reduce_weight_common_text)
    TextView commonLevelText;
    @BindView(R.id.select_reduce_lever_high)
    LinearLayout levelHeight;
    @BindView(R.id.reduce_weight_professional_text)
    TextView professionalText;
    private LoadingDialogUtil dialogUtil;
    private Bundle bundle;
    /**
     * Cleared by the first level response, whether it succeeded or failed, so later resumes
     * neither refetch nor show the loading dialog again.
     */
    private boolean isFirstIn = true;
    RunningAndReduceWeightAllType reduceWeightType;
    RunningAndReduceWeightAllType teamMode;
    private String personPic;
    private String weightPic;
    private String nowWeight;
    /**
     * Request code for RecordWeightActivity; onActivityResult acts only on results carrying it
     * with RESULT_OK.
     */
    private final int REQUEST_CODE = 101;
    /**
     * Null until the level response arrives; onViewClicked checks it before reading entries 0 and
     * 1.
     */
    private List<GetReduceWeightLevelResult.LoseWeightConfigBean> loseWeightConfig;
    private String isDim, dimWeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_reduce_weight_lever);
        ButterKnife.bind(this);
        dialogUtil = LoadingDialogUtil.getInstance();
        intData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is subscribed only between onResume and onPause, so events posted while it is
        // paused are not received here; the levels are asked for again on each resume until an
        // answer arrives.
        EventManager.getInstance().registerSubscriber(this);
        if (isFirstIn) {
            dialogUtil.show(this);
            AccountManager.getInstance().getReduceWeightLevel();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);

    }

    private void intData() {
        Intent intent = getIntent();
        // This local bundle shadows the field. The field stays null until a level click, and until
        // then goToPayActivity does nothing.
        Bundle bundle = intent.getBundleExtra("bundleAuction");
        if (bundle != null) {
            reduceWeightType = (RunningAndReduceWeightAllType) bundle.getSerializable("intentReduceWeightType");
            teamMode = (RunningAndReduceWeightAllType) bundle.getSerializable("intentReduceWeightTeamMode");
        }
        // The intelligent-match switch is shown and switched on only for system team matching. In
        // every other case, including a missing bundle, it is hidden, yet its checked state is
        // still written to the outgoing bundle on click.
        if (teamMode != null && teamMode == RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM) {
            runModeText.setVisibility(View.VISIBLE);
            isIntelligentMatch.setVisibility(View.VISIBLE);
            isIntelligentMatch.setChecked(true);
        } else {
            runModeText.setVisibility(View.GONE);
            isIntelligentMatch.setVisibility(View.GONE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe
    public void getReduceWeightLevel(GetReduceWeightLevelEvent event) {
        // The dialog is dismissed on both outcomes. On failure the labels keep their current text
        // and the list stays null, so level clicks are ignored.
        dialogUtil.dismiss();
        isFirstIn = false;
        if (event.isFail()) {
            ErrorUtils.showError(SelectReduceWeightLeverActivity.this, event.getEr());
            return;
        }
        GetReduceWeightLevelResult result = event.getResult();
        setLevelData(result);

    }

    private void setLevelData(GetReduceWeightLevelResult result) {
        loseWeightConfig = result.getLoseWeightConfig();
        // Only the first two entries are shown: index 0 on the common label and index 1 on the
        // professional one. An empty list leaves both labels unchanged.
        for (int i = 0; i < loseWeightConfig.size(); i++) {
            GetReduceWeightLevelResult.LoseWeightConfigBean reduceWeightLever = loseWeightConfig.get(i);
            if (i == 0) {
                commonLevelText.setText(reduceWeightLever.getInfo());
            } else if (i == 1) {
                professionalText.setText(reduceWeightLever.getInfo());
            }
        }
    }

    /**
     * Reads loseWeightConfig entries 0 and 1. A click is ignored until the level response has
     * supplied the entry for the clicked level.
     */
    @OnClick({R.id.select_reduce_lever_high, R.id.select_reduce_lever_low})
    public void onViewClicked(View view) {
        // Example: with a one-entry list, a high click needs 2 entries, finds 1 and returns; a low
        // click needs 1 and goes on.
        int needed = view.getId() == R.id.select_reduce_lever_high ? 2 : 1;
        if (loseWeightConfig == null || loseWeightConfig.size() < needed) {
            return;
        }
        // A new bundle replaces any from an earlier click, so the photo answer uses the level
        // picked most recently.
        bundle = new Bundle();
        bundle.putSerializable("intentReduceWeightType", reduceWeightType);
        bundle.putSerializable("intentReduceWeightTeamMode", teamMode);
        bundle.putSerializable("intentReduceWeightSystemMode", isIntelligentMatch.isChecked());
        switch (view.getId()) {
            case R.id.select_reduce_lever_low:
                bundle.putSerializable("intentReduceWeightLever", RunningAndReduceWeightAllType.REDUCE_WEIGHT_LOW);
                bundle.putSerializable("intentReduceWeightSelectLever", loseWeightConfig.get(0));
                break;
            case R.id.select_reduce_lever_high:
                bundle.putSerializable("intentReduceWeightLever", RunningAndReduceWeightAllType.REDUCE_WEIGHT_HIGH);
                bundle.putSerializable("intentReduceWeightSelectLever", loseWeightConfig.get(1));
                break;
        }
        //判断是否需要拍照
        AccountManager.getInstance().isNeedPhotogrash();
    }

    @Subscribe
    public void isNeedPhotogrash(IsNeedPhotograshEvent event) {
        if (event.isFail()) {
            // Error code 60017 sends the user to record weight and photos for a result; any other
            // failure only shows the error's message as a toast.
            if (event.getEr().error == 60017) {
                naveToActivityForResult(RecordWeightActivity.class, REQUEST_CODE);
            } else {
                ToastUtils.showNormalToast(this, event.getEr().message);
            }
        } else {
            NoNeedTakePhoto result = event.getResult();
            // On success the result's end photos, weight, dim picture and dim flag go straight to
            // goToPayActivity.
            goToPayActivity(result.getEndPersonPic(), result.getEndWeightPic(), result.getEndWeigth(), result.getDimEndPic(),result.getIsDim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The extras use the keys big_pic, small_pic, weight, DIM_PIC and IS_DIM, and each
            // value is cast to String.
            Bundle bundle = data.getExtras();
            personPic = (String) bundle.get("big_pic");
            weightPic = (String) bundle.get("small_pic");
            nowWeight = (String) bundle.get("weight");
            dimWeight = (String) bundle.get("DIM_PIC");
            isDim = (String) bundle.get("IS_DIM");
            goToPayActivity(personPic, weightPic, nowWeight, dimWeight, isDim);
        }
    }

    /**
     * large, small and next become the record's big picture, small picture and weight. The record
     * joins the level bundle, with addDepositType set to -1, before ChooseDepositActivity is
     * opened with it.
     */
    private void goToPayActivity(String large, String small, String next, String dim, String isDim) {
        if (bundle != null) {
            RecordWeight recordWeight = new RecordWeight();
            recordWeight.setBigPic(large);
            recordWeight.setSmallPic(small);
            recordWeight.setWeight(next);
            recordWeight.setDimPic(dim);
            recordWeight.setIsDim(isDim);
            bundle.putInt("addDepositType", -1);
            bundle.putSerializable("intentReduceWeightRecordWeight", recordWeight);
            naveToActivityAndBundle(ChooseDepositActivity.class, bundle);
        }
    }
}
