/*
 * Binds one supervised weight-loss task row. bindHolder reads a SuperviseTaskResult and fills the
 * views that initView looked up once when the holder was built, both this holder's weight fields
 * and the fields inherited from SuperviseBaseHolder. It sets the start, target and current weight
 * labels and a time progress bar. It also draws a weight-loss bar and slides the current-weight
 * label along it, then fills the money and ratio fields through base-class setters. Last, it shows
 * one of two result containers, chosen by the owner's status, and clicking the row opens the
 * weight-loss detail screen for the task.
 */
package com.android.project.projectkungfu.view.task.holder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;
import com.pelmebex.mangolib.ScreenManager;

public class TaskPersonalReduceWeightSuperviseHolder extends SuperviseBaseHolder {

    /**
     * Labels for the owner's initial, target and current weight; bindHolder also moves the
     * current-weight label sideways to mark its spot along reduceWeightProgress.
     */
    private TextView startWeightNum,targetWeightNum,currentWeightNum;
    private ProgressBar reduceWeightProgress;
    public TaskPersonalReduceWeightSuperviseHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Looks up every view once per holder. The second group fills fields declared in
     * SuperviseBaseHolder that its setter helpers later write to, so this must finish before any
     * bind.
     */
    private void initView() {
        startWeightNum = itemView.findViewById(R.id.startWeightNum);
        targetWeightNum = itemView.findViewById(R.id.targetWeightNum);
        currentWeightNum= itemView.findViewById(R.id.currentWeightNum);
        reduceWeightProgress = itemView.findViewById(R.id.reduceWeightProgress);

        taskType = itemView.findViewById(R.id.task_type);
        taskUserName=itemView.findViewById(R.id.task_user_name);
        taskUserHeader = itemView.findViewById(R.id.task_user_header);
        taskingReduceWeightContainer = itemView.findViewById(R.id.tasking_result_container);
        finishTaskContainer = itemView.findViewById(R.id.task_finish_result_container);
        moneyResultText = itemView.findViewById(R.id.tasking_end_result_text);
        taskResultImg = itemView.findViewById(R.id.tasking_end_result_img);
        superviseMoney = itemView.findViewById(R.id.supervise_money);
        sureDateTextNum = itemView.findViewById(R.id.sureDateTextNum);
        taskProgress = itemView.findViewById(R.id.taskProgress);
        superviseRadio = itemView.findViewById(R.id.supervise_radio);
        superviseGetMoney = itemView.findViewById(R.id.supervise_get_money);
    }

    /**
     * Every view is set again on each call because holders are reused; position is not read, and a
     * null result leaves whatever the previous bind put there.
     */
    public void bindHolder(final SuperviseTaskResult result, int position){
        if(result !=null){
            // A new listener is set on each bind so the click captures this row's result; the cast
            // requires the item's context to be a BaseActivity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("intentTaskId",result.getTask().getTaskId()); //跳转到任务详情所需要的id
                    ((BaseActivity) itemView.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class,b);
                }
            });

            // Initial and target weights are shown as the raw strings plus kg; the parses just
            // below throw if either string is not numeric, and that ends the bind.
            startWeightNum.setText(result.getOwner().getInitialWeight()+"kg");
            targetWeightNum.setText(result.getOwner().getEndWeigth()+"kg");
            //因为经常涉及到相对计算，所以这儿先给几个值便于计算
            double start =Double.parseDouble(result.getOwner().getInitialWeight());
            double end = Double.parseDouble(result.getOwner().getEndWeigth());

            setTaskUserData(result.getOwner().getHeadimgUrl(),result.getOwner().getNickName());

            setSuplsDay(sureDateTextNum,result.getOwner().getStartTime(),result.getOwner().getEndTime(),2);
            //time

            if(Long.parseLong(result.getOwner().getStartTime()) ==0|| Long.parseLong(result.getOwner().getEndTime())==0){
                // A zero start or end time means no schedule is set, so the time bar stays empty;
                // an end time already passed fills it.
                taskProgress.setProgress(0);
            }else if(Long.parseLong(result.getOwner().getEndTime())<System.currentTimeMillis()){
                //如果结束时间小于系统时间
                taskProgress.setProgress(100);
            }else{
                //结束时间大于系统时间
                double timers= TimerUtils.currentToEndTime(0,Long.parseLong(result.getOwner().getEndTime()),1);
                // The helper's result is subtracted from a fixed 15 and scaled to a percentage: a
                // value of 6 gives (15-6)/15*100 = 60, and the int cast truncates.
                double currentTime = 15 - timers;
                double te = currentTime/15 * 100;
                int progress =(int)te;
                taskProgress.setProgress(progress);
            }
            // Both branches below edit these LinearLayout params for the current-weight label, and
            // they are applied once after the branches.
            LinearLayout.LayoutParams params_ll = (LinearLayout.LayoutParams)currentWeightNum.getLayoutParams();


            // An empty current weight, or one at or above the start weight, counts as no loss yet:
            // the label shows the start weight at the left edge and the bar is empty.
            if(TextUtils.isEmpty(result.getOwner().getNowWeight()) || Double.parseDouble(result.getOwner().getNowWeight())-Double.parseDouble(result.getOwner().getInitialWeight())>=0 ) {
                //未填写当前体重或者当前体重不小于起始体重 均初始化为0
                currentWeightNum.setText(result.getOwner().getInitialWeight()+"kg");
                // The margin and gravity are reset because a reused view keeps them from its last
                // bind.
                params_ll.gravity = Gravity.START;
                params_ll.setMargins(0,0,0,0);
                reduceWeightProgress.setProgress(0);
            }else{
                double current = Double.parseDouble(result.getOwner().getNowWeight());
                double start2 =Double.parseDouble(result.getOwner().getInitialWeight());
                double end2 = Double.parseDouble(result.getOwner().getEndWeigth());
                // Weight still to lose between start and target; a start of 80 and a target of 70
                // gives 10.
                double currentPro = start2 - end2;
                // The offset along a 170dp track is proportional to the weight lost: current 75
                // gives 170dp*(75-80)/10 = -85dp, and the sign is dropped below to give an 85dp
                // left margin.
                int px =(int)(ScreenManager.getInstance().getPxFromDp(170)*((current-start2)/currentPro));
                // Losing more than the whole span, for example current 65 giving -255dp, would
                // push the label past the track, so it is pinned to the right end instead.
                if(Math.abs(px)>ScreenManager.getInstance().getPxFromDp(170)){
                    params_ll.gravity = Gravity.END;
                    params_ll.setMargins(0,0,0,0);
                }else{
                    params_ll.gravity = Gravity.START;
                    params_ll.setMargins(Math.abs(px),0,0,0);
                }
                currentWeightNum.setText(current+"kg");
                // The bar is held at 0 above the start and at 100 below the target; in between,
                // current 75 with start 80 and target 70 gives (80-75)/10*100 = 50.
                if(current>start){
                    reduceWeightProgress.setProgress(0);
                }else if(current<end){
                    reduceWeightProgress.setProgress(100);
                }else{
                    double currentProgress = (start-current)/currentPro * 100 ;
                    reduceWeightProgress.setProgress((int)currentProgress);
                }
             }
                    // Setting the params again makes the view apply the changed gravity and
                    // margin.
                    currentWeightNum.setLayoutParams(params_ll);

                    setBounds(result.getTask().getBonus()); //奖金

                    setSuperviseRadio(result.getTask().getRatio()); //监督倍率

                    setSuperviseMoney(result.getTask().getBounty()); //任务本金

            // The status code picks the container. Codes 0, 1, 2, 8 and any unknown code keep the
            // in-progress container; 3 and 4 show the bounty in red with the unfinished image; 5,
            // 6 and 7 show the owner's deposit in teal with the completed image.
            switch (result.getOwner().getStatus()){
                case "0":
                    taskType.setText("未支付");
                    taskingReduceWeightContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                case "1":
                    taskType.setText("已支付");
                    taskingReduceWeightContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                case "2":
                    taskType.setText("进行中");
                    taskingReduceWeightContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                case "3": {
                    taskType.setText("放弃");
                    // A bounty that fails to parse falls back to 0; the stored amount is divided
                    // by 100 before formatting, so 1234 becomes 12.34.
                    double bountyNum=0;
                    try{
                        bountyNum = Double.parseDouble(result.getTask().getBounty());
                    }catch (Exception e){}
                    moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                    moneyResultText.setText("获得奖金\n+"+NumUtils.save2Num(bountyNum/100));

                    taskResultImg.setImageResource(R.mipmap.home_undone);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                }
                case "4": {
                    taskType.setText("失败");
                    double bountyNum=0;
                    try{
                        bountyNum = Double.parseDouble(result.getTask().getBounty());
                    }catch (Exception e){}
                    moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                    moneyResultText.setText("获得奖金\n+"+NumUtils.save2Num(bountyNum/100));

                    taskResultImg.setImageResource(R.mipmap.home_undone);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                }
                case "5": {
                    taskType.setText("成功");
                    // The deposit is parsed and scaled the same way as the bounty above but shown
                    // with a minus sign.
                    double depositNum=0;
                    try{
                        depositNum = Double.parseDouble(result.getOwner().getDeposit());
                    }catch (Exception e){}
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-"+NumUtils.save2Num(depositNum/100));

                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                }
                case "6": {
                    taskType.setText("领奖");
                    double depositNum=0;
                    try{
                        depositNum = Double.parseDouble(result.getOwner().getDeposit());
                    }catch (Exception e){}
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-"+NumUtils.save2Num(depositNum/100));

                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                }
                case "7": {
                    taskType.setText("已领奖");
                    double bonusNum=0;
                    try{
                        bonusNum = Double.parseDouble(result.getOwner().getDeposit());
                    }catch (Exception e){}
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-"+NumUtils.save2Num(bonusNum/100));

                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                }
                case "8":
                    taskType.setText("进行中");
                    taskingReduceWeightContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                // An unknown code only switches the containers and leaves taskType's text as the
                // previous bind set it.
                default:
                    taskingReduceWeightContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
            }

        }
    }


}
