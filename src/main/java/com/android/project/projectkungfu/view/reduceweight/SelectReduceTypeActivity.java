/*
 * Lets the user choose between an individual and a team weight-loss task, then opens the
 * level-selection screen. Tapping a create button slides its "join" label in and slides the other
 * one out. Three flags shared by the click handler remember what is on screen: alsoShow,
 * currentShowFirst for the team label and currentShowSecond for the person label. Tapping the
 * person label navigates at once. Tapping the team label first opens a shared dialog to pick
 * system matching or friends, and that dialog is dismissed whenever the screen pauses.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.util.SelectRunningTypeAnimUtil;
import com.android.project.projectkungfu.util.SelectTeamModeDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.pelmebex.mangolib.ScreenManager;

/**
 * 选择减肥的方式：个人或团队（团队再选系统匹配或好友），然后去选择档位
 */
public class SelectReduceTypeActivity extends BaseActivity {
    @BindView(R.id.team_current_join) TextView teamCurrentJoin;
    @BindView(R.id.person_current_join) TextView personCurrentJoin;
    @BindView(R.id.show_img) ImageView showImg;
    /**
     * 第一次点击创建按钮后为true，之后两个标记记录当前滑出的是哪一个"参加"
     */
    boolean alsoShow = false;
    /**
     * True while the team "join" label is slid out. currentShowSecond is the same flag for the
     * person label, and the handler keeps at most one of the two true.
     */
    boolean currentShowFirst = false;
    boolean currentShowSecond = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_reduce_type);
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.creat_reduce_task_team, R.id.creat_reduce_task_person,
            R.id.person_current_join, R.id.team_current_join })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //团队减肥
            case R.id.creat_reduce_task_team:
                // Trace: a first tap on team only slides the team label out and sets alsoShow and
                // currentShowFirst. A later tap on person slides the person label out, slides team
                // back right and flips the two flags. Tapping team again while its label is
                // already out runs no animation.
                if (alsoShow) {
                    if (!currentShowFirst) {
                        // Both directions use the same 130dp distance, so a label slid right
                        // returns to where the left slide started.
                        SelectRunningTypeAnimUtil.startToLeftAnim(teamCurrentJoin,
                                ScreenManager.getInstance().getPxFromDp(130));
                        currentShowSecond = false;
                        SelectRunningTypeAnimUtil.startToRightAnim(personCurrentJoin,
                                ScreenManager.getInstance().getPxFromDp(130));
                        currentShowFirst = true;
                    }
                } else {
                    //第一次点击
                    SelectRunningTypeAnimUtil.startToLeftAnim(teamCurrentJoin,
                            ScreenManager.getInstance().getPxFromDp(130));
                    alsoShow = true;
                    currentShowFirst = true;
                }
                // The picture is swapped on every tap, even when the label is already out and no
                // animation runs.
                showImg.setImageResource(R.mipmap.reduce_picture_team);
                break;
            //个人减肥
            case R.id.creat_reduce_task_person:
                if (alsoShow) {
                    if (!currentShowSecond) {
                        SelectRunningTypeAnimUtil.startToLeftAnim(personCurrentJoin,
                                ScreenManager.getInstance().getPxFromDp(130));
                        currentShowFirst = false;
                        SelectRunningTypeAnimUtil.startToRightAnim(teamCurrentJoin,
                                ScreenManager.getInstance().getPxFromDp(130));
                        currentShowSecond = true;
                    }
                } else {
                    //第一次点击
                    SelectRunningTypeAnimUtil.startToLeftAnim(personCurrentJoin,
                            ScreenManager.getInstance().getPxFromDp(130));
                    alsoShow = true;
                    currentShowSecond = true;
                }
                showImg.setImageResource(R.mipmap.reduce_picture_single);
                break;
            //个人 去选择档位页面
            case R.id.person_current_join:
                Bundle bundle = new Bundle();
                // Only the type key is sent for an individual task. The team path in naveToLever
                // also adds "intentReduceWeightTeamMode".
                bundle.putSerializable("intentReduceWeightType", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TYPE_PERSON);
                naveToActivityAndBundle(SelectReduceWeightLeverActivity.class, bundle);
                break;
            //团队
            case R.id.team_current_join:
                showSelectTeamModeDialog();
                break;
        }
    }

    /**
     * 团队模式弹窗：系统匹配或好友组队，都去选择档位页面
     */
    private void showSelectTeamModeDialog() {
        //判断是否过期
        int isOverTime;
        // getActiveOverTime is compared with the current time in milliseconds. A time still in the
        // future gives VISIBLE, and a past or equal time gives GONE, which is passed to the
        // dialog.
        if (App.getInstance().getActiveOverTime() > System.currentTimeMillis()) {//没过期
            isOverTime = View.VISIBLE;
        } else {
            isOverTime = View.GONE;
        }
        // The dialog is a shared instance, so its two click listeners are set again every time it
        // is shown.
        SelectTeamModeDialogUtil.getInstance().show(this, isOverTime);
        SelectTeamModeDialogUtil.getInstance().setTeamMatchingClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                naveToLever(RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM);
            }
        });
        SelectTeamModeDialogUtil.getInstance().setTeamFriendsClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                naveToLever(RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_FRIEND);
            }
        });
    }

    /**
     * Both team options send the same REDUCE_WEIGHT_TEAM type and differ only in the mode value
     * passed in.
     */
    private void naveToLever(RunningAndReduceWeightAllType teamMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentReduceWeightType", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM);
        bundle.putSerializable("intentReduceWeightTeamMode", teamMode);
        naveToActivityAndBundle(SelectReduceWeightLeverActivity.class, bundle);
    }

    @Override protected void onPause() {
        super.onPause();
        // Pausing includes moving on to the level screen, so the shared dialog is closed whenever
        // this screen leaves the foreground.
        SelectTeamModeDialogUtil.getInstance().dismiss();
    }
}
