/*
 * Fills a list row for a team weight-loss task from a GetTaskListResult. initView looks up the
 * child views once. bindHolder sets the tap target, state text, member avatars and days left. It
 * then places the current-weight label along a 178 dp track and sets two bars: weight lost toward
 * the target, and days passed out of 15. Last, the status decides whether the in-progress
 * container or a finish panel with the lost deposit or the won bonus is shown.
 */
package com.android.project.projectkungfu.view.task.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.home.adapter.PersonalTaskHeadersAdapter;
import com.android.project.projectkungfu.view.reduceweight.TeamReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.pelmebex.mangolib.ScreenManager;

import java.util.List;

public class TaskTeamReduceWeightHolder extends BaseTaskHolder {
    private RecyclerView userHeaders;
    private TextView taskState;
    private TextView currentWeightNum;
    private TextView startWeightNum;
    private TextView targetWeightNum;
    private TextView sureDateTextNum;
    private ProgressBar reduceWeightProgress;
    private ProgressBar taskProgress;
    /**
     * Shown while the task is running and hidden whenever the finish panel is shown; bindHolder
     * toggles this container and finishTaskContainer together.
     */
    RelativeLayout taskingReduceWeightContainer;
    TextView moneyResultText;
    ImageView taskResultImg;
    RelativeLayout finishTaskContainer;


    public TaskTeamReduceWeightHolder(View itemView) {
        super(itemView);
        initView();
    }


    private void initView() {
        userHeaders = (RecyclerView) itemView.findViewById(R.id.home_task_item_user_headers);
        taskState = (TextView) itemView.findViewById(R.id.task_state);
        currentWeightNum = (TextView) itemView.findViewById(R.id.currentWeightNum);
        startWeightNum = (TextView) itemView.findViewById(R.id.startWeightNum);
        targetWeightNum = (TextView) itemView.findViewById(R.id.targetWeightNum);
        sureDateTextNum = (TextView) itemView.findViewById(R.id.sureDateTextNum);
        reduceWeightProgress = (ProgressBar) itemView.findViewById(R.id.reduceWeightProgress);
        taskProgress = (ProgressBar) itemView.findViewById(R.id.taskProgress);
        taskingReduceWeightContainer = (RelativeLayout) itemView.findViewById(R.id.tasking_result_container);
        finishTaskContainer = (RelativeLayout) itemView.findViewById(R.id.task_finish_result_container);
        moneyResultText = (TextView) itemView.findViewById(R.id.tasking_end_result_text);
        taskResultImg = (ImageView) itemView.findViewById(R.id.tasking_end_result_img);
    }

    /**
     * Does nothing on a null result. Otherwise each call rewrites all row content, so reusing the
     * row for another task leaves none of the old data. The index argument is not read.
     */
    public void bindHolder(final GetTaskListResult result, int i) {
        if (result != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Matching types 1 and 2 both map to the system-grouping mode and 3 maps to
                    // the friend mode. Any other value puts no mode in the bundle, only the task
                    // id.
                    switch (result.getMatchingType()) {//匹配方式
                        case "1":
                        case "2"://随机匹配，系统分组
                            bundle.putSerializable("intentReduceWeightTeamMode", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM);
                            break;
                        case "3"://好友组团
                            bundle.putSerializable("intentReduceWeightTeamMode", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_FRIEND);
                            break;
                    }
                    // The id comes from get_id(), and the cast requires the row's context to be a
                    // BaseActivity.
                    bundle.putString("intentTaskId", result.get_id());
                    ((BaseActivity) itemView.getContext()).naveToActivityAndBundle(TeamReduceWeightDetailActivity.class, bundle);
                }
            });
            setTaskState(taskState, result.getStatus());
            setUsersHeaderData(result.getPeople());
            setSuplsDay(sureDateTextNum, result.getStartTime(), result.getEndTime(), "2");//设置剩余天数1 ：跑步 2：减肥

            // The cast needs currentWeightNum's parent to be a LinearLayout. The gravity and left
            // margin set on these params position the label over the weight bar and take effect
            // when the params are set back.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentWeightNum.getLayoutParams();

            // isEmpty is tested first, so an empty current weight never reaches parseDouble. A
            // missing weight, or one not below the start weight, puts the label at the start
            // showing the initial weight, with an empty bar.
            if (TextUtils.isEmpty(result.getNowWeight()) || (Double.parseDouble(result.getNowWeight()) - Double.parseDouble(result.getInitialWeight())) >= 0) {
                currentWeightNum.setText(result.getInitialWeight() + "kg");
                layoutParams.gravity = Gravity.START;
                layoutParams.setMargins(0, 0, 0, 0);
                reduceWeightProgress.setProgress(0);
            } else {
                double nowWeight = Double.parseDouble(result.getNowWeight());
                double intiWeight = Double.parseDouble(result.getInitialWeight());
                double targetWeight = Double.parseDouble(result.getEndWeigth());
                // allMoveNum is the planned loss, and currentMoveNum turns negative once weight
                // has dropped. For a start of 80, a target of 70 and a current 75, they are 10 and
                // -5.
                double allMoveNum = intiWeight - targetWeight;
                double currentMoveNum = nowWeight - intiWeight;
                // The ratio scales the 178 dp track. With the numbers above, moveNum is -0.5 of
                // the track's pixel width, so the label is indented by half the track.
                int moveNum = (int) (currentMoveNum / allMoveNum * ScreenManager.getInstance().getPxFromDp(178));
                int maxMoveNum = ScreenManager.getInstance().getPxFromDp(178);
                // Losing more than planned would push the label past the end; a current 68 gives
                // 1.2 of the track. In that case it is pinned right with no margin.
                if (Math.abs(moveNum) > maxMoveNum) {
                    layoutParams.gravity = Gravity.RIGHT;
                    layoutParams.setMargins(ScreenManager.getInstance().getPxFromDp(0), 0, 0, 0);
                } else {
                    layoutParams.gravity = Gravity.START;
                    layoutParams.setMargins(Math.abs(moveNum), 0, 0, 0);
                }
                currentWeightNum.setText(nowWeight + "kg");
                if (nowWeight > intiWeight) {
                    reduceWeightProgress.setProgress(0);
                } else if (nowWeight < targetWeight) {
                    reduceWeightProgress.setProgress(100);
                } else {
                    reduceWeightProgress.setProgress((int) (((intiWeight - nowWeight) / allMoveNum) * 100));
                }
            }
            // Setting the params back requests a new layout, which is what actually moves the
            // label.
            currentWeightNum.setLayoutParams(layoutParams);
            startWeightNum.setText(result.getInitialWeight() + "kg");
            targetWeightNum.setText(result.getEndWeigth() + "kg");
            // Times are millisecond strings. A 0 in either leaves the bar empty, and an end time
            // already past fills it.
            if (Long.parseLong(result.getStartTime()) == 0 || Long.parseLong(result.getEndTime()) == 0) {
                taskProgress.setProgress(0);
            } else {
                if (Long.parseLong(result.getEndTime()) < System.currentTimeMillis()) {
                    taskProgress.setProgress(100);
                } else {
                    // Whole days since the start, truncated by integer division, over a 15-day
                    // span. For example, 6 days gives 6 / 15 * 100 = 40.
                    int passedDays = (int) ((System.currentTimeMillis() - Long.parseLong(result.getStartTime())) / 1000 / 60 / 60 / 24);
                    taskProgress.setProgress((int) ((passedDays / 15.0) * 100));
                }
            }
            // Statuses 3 and 4 show the lost deposit in teal with the undone image. Statuses 5 and
            // 7 show winbonus as a gain in pink with the completed image. Every other status, 6
            // included, keeps the in-progress container.
            switch (result.getStatus()) {//状态1：待确定，2：进行中，3：失败,4:放弃，5：成功，6：领奖，7已领奖
                case "3"://失败
                case "4"://放弃
                    double deposit2 = 0;
                    // A missing or non-numeric deposit is caught and leaves 0, so the panel shows
                    // -0.
                    try {
                        deposit2 = Double.parseDouble(result.getDeposit());
                    } catch (Exception E) {

                    }
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    // Amounts are in hundredths, so a deposit of 2000 shows as 20 after
                    // NumUtils.save2Num.
                    moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(deposit2 / 100.0));
                    taskResultImg.setImageResource(R.mipmap.home_undone);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "5"://成功
                case "7"://已领奖
                    double deposit3 = 0;
                    // The bonus is read from winbonus rather than the deposit, with the same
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

    /**
     * Builds a new horizontal layout manager and adapter on each bind, so the avatar strip shows
     * only this task's people.
     */
    private void setUsersHeaderData(List<GetTaskListResult.PeopleBean> people) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userHeaders.setLayoutManager(layoutManager);
        PersonalTaskHeadersAdapter adapter = new PersonalTaskHeadersAdapter(people);
        userHeaders.setAdapter(adapter);
    }


}
