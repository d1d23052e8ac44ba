/*
 * Binds one personal running task row. bindHolder takes a GetTaskListResult and fills the views
 * that initView looked up once: the status label, a horizontal list of participant avatars, four
 * sign-in images, a day count and a seven-day time progress bar. It then shows either the
 * in-progress container or a result container, picked by the task status. That container holds
 * either the lost deposit or the summed participant bonuses, and clicking the row opens the
 * running detail screen with the task id.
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
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;

import java.util.ArrayList;
import java.util.List;

public class TaskPsersonalRunningHolder  extends BaseTaskHolder{
    private RecyclerView userHeaders;
    private TextView sureDateTextNum;
    private ProgressBar taskProgress;
    private ImageView signImg1,signImg2,signImg3,signImg4;
    /**
     * Keeps the four sign-in images in order 1 to 4 so they can be handed to setSignImg together
     * with the sign count.
     */
    private List<ImageView> signInImgs;
    RelativeLayout finishTaskContainer,taskingReduceWeightContainer;
    private TextView taskState;
    TextView moneyResultText;
    ImageView taskResultImg;
    public TaskPsersonalRunningHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        userHeaders = itemView.findViewById(R.id.home_task_item_user_headers);

        sureDateTextNum = itemView.findViewById(R.id.sureDateTextNum);

        taskProgress = itemView.findViewById(R.id.taskProgress);

        taskingReduceWeightContainer =itemView.findViewById(R.id.tasking_result_container);
        finishTaskContainer = itemView.findViewById(R.id.task_finish_result_container);
        moneyResultText =itemView.findViewById(R.id.tasking_end_result_text);
        taskResultImg = itemView.findViewById(R.id.tasking_end_result_img);
        taskState = itemView.findViewById(R.id.task_state);

        signImg1 =itemView.findViewById(R.id.sign_img_1);
        signImg2 =itemView.findViewById(R.id.sign_img_2);
        signImg3 =itemView.findViewById(R.id.sign_img_3);
        signImg4 =itemView.findViewById(R.id.sign_img_4);
        signInImgs = new ArrayList<>();
        signInImgs.add(signImg1);
        signInImgs.add(signImg2);
        signInImgs.add(signImg3);
        signInImgs.add(signImg4);
    }

    /**
     * Every view is set again on each call; position is unused, and a null result leaves the
     * previous row's data in place.
     */
    public void bindHolder(final GetTaskListResult result, int position){
        if(result !=null){
            // The listener captures this row's id; the cast requires the item's context to be a
            // BaseActivity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("intentTaskId",result.get_id()); //跳转到任务详情所需要的id
                    ((BaseActivity) itemView.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class,b);
                }
            });

            setTaskState(taskState,result.getStatus());

            setUsersHeaderData(result.getPeople());

            // getSign() must not return null; only its size is passed on.
            setSignImg(result.getSign().size(),signInImgs);

           setSuplsDay(sureDateTextNum,result.getStartTime(),result.getEndTime(),"1");
            //time

            if(Long.parseLong(result.getStartTime())==0||Long.parseLong(result.getEndTime())==0){
                //未设置开始时间或结束时间
                taskProgress.setProgress(0);
            }else if(Long.parseLong(result.getEndTime())<System.currentTimeMillis()){
                //如果现在系统时间大于结束时间
                taskProgress.setProgress(100);
            }else{
                //如果现在系统时间在开始时间与结束时间中间
                long currentTime = System.currentTimeMillis()-Long.parseLong(result.getStartTime());
                // Elapsed time is truncated to whole days before scaling, so 3.5 days since start
                // counts as 3 and gives 3/7*100 = 42. ProgressBar clamps values outside its range,
                // so a future start shows an empty bar and more than seven days before the end
                // shows a full one.
                double currentToDay=(int)(currentTime/1000/60/60/24);
                double speed =7.0; //各种状态情况下，跑步不管格式是什么样的。总时长都是七天。
                double progress = currentToDay/speed *100;
                int currentProgress = (int)progress;
                taskProgress.setProgress(currentProgress);
            }

            // Statuses 0, 1, 2, 6 and any other code keep the in-progress container; 3 and 4 show
            // the deposit as lost; 5 and 7 show the summed bonus.
            switch (result.getStatus()){
                case "0":
                case "1":
                case "2":
                case "6":
                default:
                    taskingReduceWeightContainer.setVisibility(View.VISIBLE);
                    finishTaskContainer.setVisibility(View.GONE);
                    break;
                case "3":
                case "4":
                    // A missing or non-numeric deposit shows as 0; the amount is divided by 100
                    // before formatting, so 500 becomes 5.
                    double depositNum=0;
                    try{
                        depositNum = Double.parseDouble(result.getDeposit());
                    }catch (Exception e){ }
                    moneyResultText.setTextColor(Color.parseColor("#189aa6"));
                    moneyResultText.setText("损失押金\n-"+NumUtils.save2Num(depositNum/100));

                    taskResultImg.setImageResource(R.mipmap.home_undone);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;
                case "5":
                case "7":
                    double bouns=0; //获取周奖金
                    try{
                        // Bonuses of all participants are summed, so 100 and 250 give 350, shown
                        // as 3.5 after scaling. If any bonus fails to parse, the partial total is
                        // dropped and 0 is shown, because bouns is assigned only after the loop.
                        double total=0;
                        for(int i=0;i<result.getPeople().size();i++){
                            double bous = Double.parseDouble(result.getPeople().get(i).getBonus());
                            total+=bous;
                        }
                        bouns=total;
                    }catch (Exception e){}
                    moneyResultText.setTextColor(Color.parseColor("#f9536e"));
                    moneyResultText.setText("获得奖金\n+"+NumUtils.save2Num(bouns/100));

                    taskResultImg.setImageResource(R.mipmap.home_completed);
                    taskingReduceWeightContainer.setVisibility(View.GONE);
                    finishTaskContainer.setVisibility(View.VISIBLE);
                    break;


            }


        }
    }


    /**
     * Builds a new horizontal layout manager and adapter on every bind, so a reused holder shows
     * only this row's participants.
     */
    private void setUsersHeaderData(List<GetTaskListResult.PeopleBean> bean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userHeaders.setLayoutManager(layoutManager);
        PersonalTaskHeadersAdapter personalTaskHeadersAdapter =new PersonalTaskHeadersAdapter(bean);
        userHeaders.setAdapter(personalTaskHeadersAdapter);
    }
}
