/*
 * Shows one supervised running task in a list row, from the supervisor's side. The constructor
 * looks up each child view once and puts the four sign-in images in order. bindHolder then reads
 * the SuperviseTaskResult's owner, task and sign data and passes them to inherited setters for the
 * header, sign images, days left and money figures. It works out the time bar itself from the
 * owner's start and end times. The owner's status string then picks either the in-progress
 * container or the finish panel, with its amount, color and image.
 */
package com.android.project.projectkungfu.view.task.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;

import java.util.ArrayList;

/**
 * Row holder for a supervised personal running task; it fills in the owner's header, sign-in
 * images, remaining days, the supervision amounts, time progress and a result panel chosen by the
 * owner's status.
 */
public class TaskPsersonalRunningSuperviseHolder extends SuperviseBaseHolder {

    public TaskPsersonalRunningSuperviseHolder(View itemView) {
        super(itemView);
        intiView();
    }

    /**
     * Runs once from the constructor. It fills inherited fields that bindHolder later uses without
     * checks, so each id must exist in the row layout.
     */
    private void intiView() {
        taskUserName = (TextView) itemView.findViewById(R.id.task_user_name);
        taskUserHeader = (ImageView) itemView.findViewById(R.id.task_user_header);
        superviseMoney = (TextView) itemView.findViewById(R.id.supervise_money);
        taskType = (TextView) itemView.findViewById(R.id.task_type);
        sureDateTextNum = (TextView) itemView.findViewById(R.id.sureDateTextNum);
        taskProgress = (ProgressBar) itemView.findViewById(R.id.taskProgress);
        superviseRadio = (TextView) itemView.findViewById(R.id.supervise_radio);
        superviseGetMoney = (TextView) itemView.findViewById(R.id.supervise_get_money);
        taskingContainer = (LinearLayout) itemView.findViewById(R.id.tasking_result_container);
        finishTaskContainer = (RelativeLayout) itemView.findViewById(R.id.task_finish_result_container);
        moneyResultText = (TextView) itemView.findViewById(R.id.tasking_end_result_text);
        moneyResultText = (TextView) itemView.findViewById(R.id.tasking_end_result_text);
        taskResultImg = (ImageView) itemView.findViewById(R.id.tasking_end_result_img);
        signImg1 = (ImageView) itemView.findViewById(R.id.sign_img_1);
        signImg2 = (ImageView) itemView.findViewById(R.id.sign_img_2);
        signImg3 = (ImageView) itemView.findViewById(R.id.sign_img_3);
        signImg4 = (ImageView) itemView.findViewById(R.id.sign_img_4);
        // The list holds sign_img_1 to sign_img_4 in that order, and setSignImg receives it in
        // that order along with the sign count.
        signInImgs = new ArrayList<>();
        signInImgs.add(signImg1);
        signInImgs.add(signImg2);
        signInImgs.add(signImg3);
        signInImgs.add(signImg4);
    }

    /**
     * Does nothing when result is null. Otherwise each call rewrites the click target, texts, bars
     * and result panel, so a reused row shows only the newest task's data. The index argument is
     * not read.
     */
    public void bindHolder(final SuperviseTaskResult result, int i) {
        if (result != null) {
            // The listener is replaced on each bind and captures this result. A tap opens
            // PersonalRunningDetailActivity with this task's id under intentTaskId, and the cast
            // needs the row's context to be a BaseActivity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentTaskId", result.getTask().getTaskId());
                    ((BaseActivity) itemView.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class, bundle);
                }
            });
            // Owner, task and sign are read with no null checks, so a non-null result must carry
            // all three.
            setTaskUserData(result.getOwner().getHeadimgUrl(), result.getOwner().getNickName());
            // setSignImg gets the number of sign records, not the records themselves.
            setSignImg(result.getSign().size(), signInImgs);
            setBounds(result.getTask().getBonus()); //奖金
            setSuperviseRadio(result.getTask().getRatio()); //监督倍率
            setSuperviseMoney(result.getTask().getBounty()); //任务本金

            /*
             剩余天数
              */
            setSuplsDay(sureDateTextNum, result.getOwner().getStartTime(), result.getOwner().getEndTime(), 1);
            /*
            进度条
             */
            if (Long.parseLong(result.getOwner().getStartTime()) == 0 || Long.parseLong(result.getOwner().getEndTime()) == 0) {
                // A start or end time of 0 leaves the bar empty. The times are strings, so a null
                // or non-numeric one makes Long.parseLong throw.
                taskProgress.setProgress(0);
            } else {
                // Once the end time in milliseconds has passed, the bar is shown full.
                if (Long.parseLong(result.getOwner().getEndTime()) < System.currentTimeMillis()) {
                    taskProgress.setProgress(100);
                } else {
                    // The value returned by TimerUtils.currentToEndTime is taken away from a span
                    // of 7, scaled to percent and truncated. For example, a return of 3 gives (7 -
                    // 3) / 7 * 100 = 57.1, shown as 57.
                    int progress = (int) ((7.0 - TimerUtils.currentToEndTime(0, Long.parseLong(result.getOwner().getEndTime()), 1)) / 7.0 * 100);
                    taskProgress.setProgress(progress);
                }
            }

            // The owner's status picks the panel. 0, 1, 2, 8 and any other value keep the
            // in-progress container. 3 and 4 show the task bounty as a bonus gained. 5, 6 and 7
            // show the owner's deposit as lost.
            switch (result.getOwner().getStatus()) {
                case "0":
                    taskType.setText("未支付");
                    taskingContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                case "1":
                    taskType.setText("已支付");
                    taskingContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                case "2":
                    taskType.setText("进行中");
                    taskingContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                case "3":
                    taskType.setText("放弃");
                    // If the bounty is missing or not a number, the catch leaves 0, so the panel
                    // shows +0 and the bind does not fail.
                    double winDeposit3 = 0;
                    try {
                        winDeposit3 = Double.parseDouble(result.getTask().getBounty());
                    } catch (Exception E) {

                    }
                    // Amounts are stored in hundredths, so a bounty of 1250 is shown as 12.5 once
                    // NumUtils.save2Num formats it. The gain side uses the pink color with the
                    // undone image.
                    moneyResultText.setText("获得奖金\n+" + NumUtils.save2Num(winDeposit3 / 100.0));
                    moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                    taskResultImg.setImageResource(R.mipmap.home_undone);
                    taskingContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    taskType.setText("失败");
                    // Handled the same way as status 3: the bounty is parsed with a fallback of 0
                    // and shown as a gain in pink.
                    double winDeposit = 0;
                    try {
                        winDeposit = Double.parseDouble(result.getTask().getBounty());
                    } catch (Exception E) {

                    }
                    moneyResultText.setText("获得奖金\n+" + NumUtils.save2Num(winDeposit / 100.0));
                    moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                    taskResultImg.setImageResource(R.mipmap.home_undone);
                    taskingContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    taskType.setText("成功");
                    double deposit = 0;
                    try {
                        // The success statuses read the owner's deposit rather than the bounty and
                        // show it as a loss in teal with the completed image. A parse failure
                        // leaves 0.
                        deposit = Double.parseDouble(result.getOwner().getDeposit());
                    } catch (Exception E) {

                    }
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(deposit / 100.0));
                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    taskType.setText("领奖");
                    // Same deposit-loss panel as status 5.
                    double deposit1 = 0;
                    try {
                        deposit1 = Double.parseDouble(result.getOwner().getDeposit());
                    } catch (Exception E) {

                    }
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(deposit1 / 100.0));
                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    taskType.setText("已领奖");
                    // Same deposit-loss panel as status 5.
                    double deposit2 = 0;
                    try {
                        deposit2 = Double.parseDouble(result.getOwner().getDeposit());
                    } catch (Exception E) {

                    }
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-" + NumUtils.save2Num(deposit2 / 100.0));
                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "8":
                    // Status 8 gets the same text and in-progress container as status 2.
                    taskType.setText("进行中");
                    taskingContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                default:
                    // Any other status keeps the in-progress container but sets no status text, so
                    // taskType keeps whatever it last showed.
                    taskingContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
            }

        }


    }


}
