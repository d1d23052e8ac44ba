/*
 * Binds one personal weight-loss task to its row: a click opens the detail screen for the task id,
 * and bindHolder fills status, avatars, remaining days, a current-weight marker moving along a
 * weight bar, a 15-day time bar, and a finished panel showing money lost or won. Views are looked
 * up once in the constructor and reused on every bind, so each bind must reset every value it
 * changes because rows are recycled.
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
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.pelmebex.mangolib.ScreenManager;

import java.util.List;

/**
 * 类的详细说明:承担个人减重列表显示UI
 */
public class TaskPersonalReduceWeightHolder extends BaseTaskHolder {

    private TextView sureDateTextNum; // 预签天数
    private ProgressBar taskProgress; // 任务主体进度条设置
    RelativeLayout taskingReduceWeightContainer; // 跑步/减重 中间容器
    RelativeLayout finishTaskContainer; // 完成任务显示容器
    TextView moneyResultText; // 奖励显示
    ImageView taskResultImg; // 任务结果图标显示

    private TextView taskState;
    private RecyclerView userHeaders;
    private TextView currentWeightNum;
    private TextView startWeightNum;
    private TextView targetWeightNum;
    private ProgressBar reduceWeightProgress;

    public TaskPersonalReduceWeightHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs once per holder; the ids must exist in item_personal_reduce_weight_layout, which
     * TaskListAdapter inflates for this holder, or findViewById returns null.
     */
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

    public void bindHolder(final GetTaskListResult result, int position) {
        // A null result leaves every view as the previous bind left it.
        if (result != null) {

            // The listener captures this bind's result, so rebinding a recycled row replaces it
            // with the new task's id; the row's context must be a BaseActivity for the cast.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentTaskId", result.get_id());
                    ((BaseActivity) itemView.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, bundle);
                }
            });

            // 任务状态显示
            setTaskState(taskState, result.getStatus());

            // 用户头像显示
            setUsersHeaderData(result.getPeople());

            // 预计签到天数显示
            setSuplsDay(sureDateTextNum, result.getStartTime(), result.getEndTime(), "2");

            // 当前体重
            LinearLayout.LayoutParams params = (
                    LinearLayout.LayoutParams) currentWeightNum.getLayoutParams();

            // The marker stays left and shows the start weight when no current weight is recorded
            // or it is not below the start; example: start 80, now 82 gives 2 ≥ 0, so margin 0 and
            // progress 0.
            if (TextUtils.isEmpty(result.getNowWeight()) || Double.parseDouble(result.getNowWeight()) - Double.parseDouble(result.getInitialWeight()) >= 0) {
                // 减重中, 目前体重未更新
                currentWeightNum.setText(result.getInitialWeight() + "kg");
                params.gravity = Gravity.LEFT;
                params.setMargins(0, 0, 0, 0);
                reduceWeightProgress.setProgress(0);
            } else {
                // 通过重量差算出比例
                double required = Double.parseDouble(result.getNowWeight());
                // Here the current weight is below the start: with start 80, target 70 and now 75,
                // diff is 10 and the ratio (75 - 80) / 10 is -0.5.
                double init = Double.parseDouble(result.getInitialWeight());
                double end = Double.parseDouble(result.getEndWeigth());
                double diff = (init - end);
                // 计算并设置跟随瘦子移动
                int i = (int) (ScreenManager.getInstance().getPxFromDp(170) * ((required - init) / diff));
                // The ratio is negative once weight has dropped, so its absolute value is the
                // offset: -0.5 of the 170dp width gives a left margin of half that width, in
                // pixels.
                int val = Math.abs(i);
                // Past the target the offset exceeds 170dp, e.g. now 65 gives ratio -1.5, so the
                // marker is pinned right with no margin instead of running off the bar.
                if (val > ScreenManager.getInstance().getPxFromDp(170)) { // 当瘦子为进度条右边时候, 往左移动到指定位置
                    params.gravity = Gravity.RIGHT;
                    params.setMargins(ScreenManager.getInstance().getPxFromDp(0), 0, 0, 0);
                } else { // 瘦子为进度条左边时候, 按比例计算当前position
                    params.gravity = Gravity.LEFT;
                    params.setMargins(val, 0, 0, 0);
                }
                currentWeightNum.setText(required + "kg");
                // Progress is held within 0 to 100; with start 80, target 70 and now 75, (80 - 75)
                // / 10 * 100 gives 50.
                if (required > init) {
                    reduceWeightProgress.setProgress(0);
                } else if (required < end) {
                    reduceWeightProgress.setProgress(100);
                } else {
                    reduceWeightProgress.setProgress((int) ((init - required) / diff * 100));
                }
            }
            // Reassigning the params is what makes the changed gravity and margin take effect in
            // layout.
            currentWeightNum.setLayoutParams(params);

            startWeightNum.setText(result.getInitialWeight() + "kg");
            targetWeightNum.setText(result.getEndWeigth() + "kg");

            // 任务时间轴显示
            if (Long.parseLong(result.getStartTime()) == 0 || Long.parseLong(result.getEndTime()) == 0) {
                // A zero start or end time empties the time bar; both strings must parse as longs.
                taskProgress.setProgress(0);
            } else {
                if (Long.parseLong(result.getEndTime()) < System.currentTimeMillis()) {
                    taskProgress.setProgress(100);
                } else {
                    // 通过时间差算出比例
                    // 两个时间差(24*60*60*1000=86400000), 每多一天进度(100 ÷ 15 = 6.666)
                    int remaining = (int) ((System.currentTimeMillis() - Long.parseLong(result.getStartTime())) / 1000 / 60 / 60 / 24);
                    // remaining holds whole days since the start, truncated by integer division,
                    // against a 15-day span: 4 days gives 4 / 15 * 100 = 26.67, cast to 26.
                    int progress = (int) (remaining / 15d * 100);
                    taskProgress.setProgress(progress);
                }
            }

            // 进行中/已完成的显示逻辑
            switch (result.getStatus()) {
                // Every branch sets both containers' visibility, so a recycled row never shows the
                // previous task's panel.
                case "3": // 未完成
                case "4": // 未完成
                    double lostDeposit = 0;
                    try {
                        // Deposit is in hundredths and shown with a minus sign; a null or
                        // unparsable deposit shows 0.
                        lostDeposit = Double.parseDouble(result.getDeposit());
                    } catch (Exception e) {
                        lostDeposit = 0;
                    }
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(lostDeposit / 100d));
                    taskResultImg.setImageResource(R.mipmap.home_undone);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "5": // 已完成
                case "7": // 已完成
                    double sumGain = 0d;
                    try {
                        // Adds every participant's bonus; if any one fails to parse, or the list
                        // is null, the whole total resets to 0 rather than staying partial.
                        for (int i = 0; i < result.getPeople().size(); i++) { // 所有金额累计
                            sumGain += Double.parseDouble(result.getPeople().get(i).getBonus());
                        }
                    } catch (Exception e) {
                        sumGain = 0;
                    }
                    moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                    moneyResultText.setText("获得奖金\n+" + NumUtils.save2Num(sumGain / 100d));
                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                // Any other status, including "0" to "2" and "6", shows the in-progress weight
                // panel.
                default:
                    taskingReduceWeightContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 负责显示用户头像
     *
     * @param uctionUserUrls 头像集合
     */
    private void setUsersHeaderData(List<GetTaskListResult.PeopleBean> uctionUserUrls) {
        // A new horizontal layout manager and adapter are built on every bind, so the avatar row
        // always reflects the list passed in.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userHeaders.setLayoutManager(layoutManager);
        PersonalTaskHeadersAdapter adapter = new PersonalTaskHeadersAdapter(uctionUserUrls);
        userHeaders.setAdapter(adapter);
    }
}
