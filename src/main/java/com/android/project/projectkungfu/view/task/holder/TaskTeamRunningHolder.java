/*
 * Fills a list row for a team running task from a GetTaskListResult. initView looks up the child
 * views and orders the four sign-in images. bindHolder sets the tap target, state text, member
 * avatars, sign images and days left. It then sets a time bar of days passed out of 7. Finally it
 * uses the status to show either the in-progress container or a finish panel with the lost deposit
 * or the won bonus.
 */
package com.android.project.projectkungfu.view.task.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.home.adapter.PersonalTaskHeadersAdapter;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.android.project.projectkungfu.view.running.TeamRunningDetailActivity;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;

import java.util.ArrayList;
import java.util.List;

public class TaskTeamRunningHolder extends BaseTaskHolder {
    private RecyclerView userHeaders;
    private TextView taskState;
    private TextView sureDateTextNum;
    private ImageView signImg1, signImg2, signImg3, signImg4;
    List<ImageView> signInImgs;
    ProgressBar taskProgress;
    RelativeLayout taskingReduceWeightContainer;
    RelativeLayout finishTaskContainer;
    TextView moneyResultText;
    ImageView taskResultImg;

    public TaskTeamRunningHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs once from the constructor; bindHolder uses every view found here without null checks.
     */
    private void initView() {
        userHeaders = (RecyclerView) itemView.findViewById(R.id.home_task_item_user_headers);
        taskState = (TextView) itemView.findViewById(R.id.task_state);
        sureDateTextNum = (TextView) itemView.findViewById(R.id.sureDateTextNum);
        taskProgress = (ProgressBar) itemView.findViewById(R.id.taskProgress);
        taskingReduceWeightContainer = (RelativeLayout) itemView.findViewById(R.id.tasking_result_container);
        finishTaskContainer = (RelativeLayout) itemView.findViewById(R.id.task_finish_result_container);
        moneyResultText = (TextView) itemView.findViewById(R.id.tasking_end_result_text);
        taskResultImg = (ImageView) itemView.findViewById(R.id.tasking_end_result_img);

        signImg1 = (ImageView) itemView.findViewById(R.id.sign_img_1);
        signImg2 = (ImageView) itemView.findViewById(R.id.sign_img_2);
        signImg3 = (ImageView) itemView.findViewById(R.id.sign_img_3);
        signImg4 = (ImageView) itemView.findViewById(R.id.sign_img_4);
        // signInImgs keeps sign_img_1 to sign_img_4 in order for setSignImg, which receives it
        // along with the sign count.
        signInImgs = new ArrayList<>();
        signInImgs.add(signImg1);
        signInImgs.add(signImg2);
        signInImgs.add(signImg3);
        signInImgs.add(signImg4);

    }

    /**
     * Null results are ignored. Otherwise each call rewrites all row content, and the people and
     * sign lists are used without null checks. The index argument is not read.
     */
    public void bindHolder(final GetTaskListResult result, int i) {
        if (result != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Types 1 and 2 give the system running mode and 3 the friend mode. Any other
                    // value puts only the task id in the bundle.
                    switch (result.getMatchingType()) {
                        case "1":
                        case "2"://随机匹配，系统分组
                            bundle.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_SYSTEM);
                            break;
                        case "3"://好友组团
                            bundle.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND);
                            break;
                    }
                    // Opens TeamRunningDetailActivity through BaseActivity, so the row's context
                    // must be one.
                    bundle.putString("intentTaskId", result.get_id());
                    ((BaseActivity) itemView.getContext()).naveToActivityAndBundle(TeamRunningDetailActivity.class, bundle);
                }
            });
            setTaskState(taskState, result.getStatus());

            // A new horizontal layout manager and adapter are built on each bind, so the avatar
            // strip shows only this task's people.
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            userHeaders.setLayoutManager(layoutManager);
            PersonalTaskHeadersAdapter adapter = new PersonalTaskHeadersAdapter(result.getPeople());
            userHeaders.setAdapter(adapter);

            // Only the number of sign records is passed, not the records themselves.
            setSignImg(result.getSign().size(), signInImgs);
            setSuplsDay(sureDateTextNum, result.getStartTime(), result.getEndTime(), "1");//设置剩余天数1 ：跑步 2：减肥
            // A zero start or end time leaves the bar empty and a past end time fills it. Both
            // strings must parse as longs.
            if (Long.parseLong(result.getStartTime()) == 0 || Long.parseLong(result.getEndTime()) == 0) {
                taskProgress.setProgress(0);
            } else {
                if (Long.parseLong(result.getEndTime()) < System.currentTimeMillis()) {
                    taskProgress.setProgress(100);
                } else {
                    // Whole days since the start over a 7-day span. For example, 3 days gives 3 /
                    // 7 * 100 = 42.8, shown as 42.
                    int passedDays = (int) ((System.currentTimeMillis() - Long.parseLong(result.getStartTime())) / 1000 / 60 / 60 / 24);
                    taskProgress.setProgress((int) ((passedDays / 7.0) * 100));
                }
            }

            // Statuses 3 and 4 show the lost deposit in teal with the undone image. Statuses 5 and
            // 7 show the won bonus in pink with the completed image. Every other status, 6
            // included, keeps the in-progress container.
            switch (result.getStatus()) {//状态1：待确定，2：进行中，3：失败,4:放弃，5：成功，6：领奖，7已领奖
                case "3"://失败
                case "4":
                    double deposit2 = 0;
                    // An unparsable deposit is caught and shown as 0. Amounts are in hundredths,
                    // so 2000 shows as 20.
                    try {
                        deposit2 = Double.parseDouble(result.getDeposit());
                    } catch (Exception E) {

                    }
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(deposit2 / 100.0));
                    taskResultImg.setImageResource(R.mipmap.home_undone);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "5"://成功
                case "7"://已领奖
                    double deposit3 = 0;
                    // The bonus comes from winbonus rather than the deposit, with the same
                    // fallback of 0.
                    try {
                        deposit3 = Double.parseDouble(result.getWinbonus());
                    } catch (Exception E) {

                    }
                    moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                    moneyResultText.setText("获得奖金\n+" + NumUtils.save2Num(deposit3 / 100.0));
                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    taskingReduceWeightContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
            }

        }
    }

}
