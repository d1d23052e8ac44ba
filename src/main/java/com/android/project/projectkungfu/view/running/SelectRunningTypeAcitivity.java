/*
 * Lets the user choose a team or person run, then opens SelectRunningLeverActivity with that
 * choice. Tapping a create view slides that option's join button out, slides the other one back,
 * and swaps the picture. Three flags record the slide state between taps. The person join button
 * goes straight to the level screen. The team join button opens a dialog whose two buttons pick
 * system matching or friend mode before navigating.
 */
package com.android.project.projectkungfu.view.running;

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
import com.pelmebex.mangolib.ScreenManager;

/**
 * 选择数跑的方式
 */
public class SelectRunningTypeAcitivity extends BaseActivity {
    @BindView(R.id.team_current_join) TextView teamCurrentJoin;
    @BindView(R.id.person_current_join) TextView personCurrentJoin;
    @BindView(R.id.show_img) ImageView showImg;
    /**
     * alsoShow turns true on the first create tap and is never reset. currentShowFirst marks the
     * team join button as out and currentShowSecond the person one; after any tap at most one of
     * them is true.
     */
    boolean alsoShow = false;
    boolean currentShowFirst = false;
    boolean currentShowSecond = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_running_type_acitivity);
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.creat_reduce_task_team, R.id.creat_reduce_task_person ,
            R.id.person_current_join, R.id.team_current_join })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //创建团队赛
            case R.id.creat_reduce_task_team:
                // Tapping the option that is already out skips the animation, so the slide is not
                // repeated; only the image is set again.
                if (alsoShow) {
                    if (!currentShowFirst) {
                        // Both directions use the same 130 dp offset, converted to pixels, so
                        // sliding back undoes sliding out.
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
                    // On the first tap nothing is out yet, so only one slide runs.
                    alsoShow = true;
                    currentShowFirst = true;
                }
                showImg.setImageResource(R.mipmap.run_picture_team);
                break;
                //创建个人赛
            case R.id.creat_reduce_task_person:
                if (alsoShow) {
                    if (!currentShowSecond) {
                        // Example: team is out and person is tapped. Person slides out, team
                        // slides back, and the flags end as first false, second true.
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
                showImg.setImageResource(R.mipmap.run_picture_single);
                break;
                //个人 去选择档位页面
            case R.id.person_current_join:
                // Only intentRunType is sent, so the level screen gets a null team mode and hides
                // its matching options.
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentRunType",RunningAndReduceWeightAllType.RUNNING_TYPE_PERSON);
                naveToActivityAndBundle(SelectRunningLeverActivity.class, bundle);
                break;
                //团队
            case R.id.team_current_join:
                showSelectTeamModeDialog();
                break;
        }
    }

    private void showSelectTeamModeDialog() {
        //判断是否过期
        int isOverTime;
        // The stored value is compared with the current time in milliseconds. A time still in the
        // future passes VISIBLE to the dialog, and anything else passes GONE.
        long activeOverTime = App.getInstance().getActiveOverTime();
        if (activeOverTime > System.currentTimeMillis()) {//没过期
            isOverTime = View.VISIBLE;
        } else {
            isOverTime = View.GONE;
        }
        SelectTeamModeDialogUtil.getInstance().show(this, isOverTime);
        // The two listeners build the same bundle and differ only in the team mode they send.
        SelectTeamModeDialogUtil.getInstance().setTeamMatchingClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentRunType",RunningAndReduceWeightAllType.RUNNING_TYPE_TEAM);
                // System matching is the only mode for which the level screen shows its matching
                // radio group.
                bundle.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_SYSTEM);
                naveToActivityAndBundle(SelectRunningLeverActivity.class, bundle);
            }
        });
        SelectTeamModeDialogUtil.getInstance().setTeamFriendsClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentRunType",RunningAndReduceWeightAllType.RUNNING_TYPE_TEAM);
                bundle.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND);
                naveToActivityAndBundle(SelectRunningLeverActivity.class, bundle);
            }
        });
    }

    @Override protected void onPause() {
        super.onPause();
        // Runs whenever this screen pauses, including when a dialog button opens the level screen.
        SelectTeamModeDialogUtil.getInstance().dismiss();
    }
}
