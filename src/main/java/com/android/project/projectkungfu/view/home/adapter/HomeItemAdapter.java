/*
 * Turns a list of task results into home-screen rows of four kinds: personal running, team
 * running, personal weight reduction and team weight reduction, with the kind chosen per row from
 * the task's type string. getView inflates a row or reuses one, keeps the row's looked-up child
 * views in a holder of that kind stored as the view tag, and passes the holder to the binder for
 * that kind. Each binder fills the member avatar strip, the status label, the day count and the
 * time progress bar, and for weight tasks also a weight bar with a sliding current-weight label.
 * Each binder installs a click listener that opens the matching detail screen with the task id.
 * The showInFistPage flag decides whether a status "6" task shows the bonus block and gets a click
 * path that calls taskOver before opening the detail screen.
 */
package com.android.project.projectkungfu.view.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.TeamReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.running.PersonalRunningDetailActivity;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.android.project.projectkungfu.view.running.TeamRunningDetailActivity;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.pelmebex.mangolib.ScreenManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter extends BaseAdapter{

    /**
     * 个人跑步
     */
    private final int TYPE_PERSONAL_RUNNING = 1;
    /**
     * 团队跑步
     */
    private final int TYPE_TEAM_RUNNING = 2;

    /**
     * 个人减重
     */
    private final int TYPE_PERSONAL_REDUCE_WEIGHT = 3;

    /**
     * 团队减重
     */
    private final int TYPE_TEAM_REDUCE_WEIGHT = 4;
    /**
     * Used to get the LayoutInflater for every row and to build the horizontal layout manager of
     * each avatar strip.
     */
    private Context context;
    /**
     * Stored exactly as passed, with no copy, so the caller's list is what getCount,
     * getItemViewType and getView index by position.
     */
    private List<GetTaskListResult> pageModels;
    /**
     * Starts true; while false, every binder hides the bonus block and keeps the plain open-detail
     * click listener, even for status "6".
     */
    private boolean showInFistPage = true;

    public HomeItemAdapter(Context context, List<GetTaskListResult> list) {
        this.context = context;
        pageModels = list;
    }

    @Override
    public int getCount() {
        // The row count is the size of the task list.
        return pageModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, and not the task model; the task for a row is read
        // from pageModels by position instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holders start null and only the one matching this row's view type gets set, so each
        // binder receives a holder of its own class.
        LayoutInflater mInflater = LayoutInflater.from(context);
        PersonalRunningWrapper personalRunningWrapper = null;
        TeamRunningWrapper teamRunningWrapper = null;
        PersonalReduceWeightWrapper personalReduceWeightWrapper = null;
        TeamReduceWeightWrapper teamReduceWeightWrapper = null;
        int itemViewType = getItemViewType(position);
        View item = convertView;
        // No recycled view: inflate the layout for this kind without attaching it to the parent,
        // look up its children once into a new holder, and keep the holder in the tag for later
        // reuse.
        if (item == null) {
            switch (itemViewType) {
                case TYPE_PERSONAL_RUNNING:
                    personalRunningWrapper = new PersonalRunningWrapper();
                    item = mInflater.inflate(R.layout.item_personal_running_layout, parent, false);
                    initPersonalRunningView(personalRunningWrapper, item);
                    item.setTag(personalRunningWrapper);
                    break;
                case TYPE_TEAM_RUNNING:
                    teamRunningWrapper = new TeamRunningWrapper();
                    item = mInflater.inflate(R.layout.item_team_running_layout, parent, false);
                    initTeamRunningView(teamRunningWrapper, item);
                    item.setTag(teamRunningWrapper);
                    break;
                case TYPE_PERSONAL_REDUCE_WEIGHT:
                    personalReduceWeightWrapper = new PersonalReduceWeightWrapper();
                    item = mInflater.inflate(R.layout.item_personal_reduce_weight_layout, parent, false);
                    initPersonalReduceWeightView(personalReduceWeightWrapper, item);
                    item.setTag(personalReduceWeightWrapper);
                    break;
                case TYPE_TEAM_REDUCE_WEIGHT:
                    teamReduceWeightWrapper = new TeamReduceWeightWrapper();
                    item = mInflater.inflate(R.layout.item_team_reduce_weight_layout, parent, false);
                    initTeamReduceWeightView(teamReduceWeightWrapper, item);
                    item.setTag(teamReduceWeightWrapper);
                    break;
            }
        } else {
            // This adapter does not override getViewTypeCount, so BaseAdapter reports a single
            // type and the list view may pass back a row built for a different kind. The cast of
            // its tag then throws ClassCastException, and the catch inflates and tags a fresh
            // layout of the right kind instead of reusing the wrong one.
            switch (itemViewType) {
                case TYPE_PERSONAL_RUNNING:
                    try {
                        personalRunningWrapper = (PersonalRunningWrapper) item.getTag();
                    } catch (ClassCastException e) {
                        personalRunningWrapper = new PersonalRunningWrapper();
                        item = mInflater.inflate(R.layout.item_personal_running_layout, parent, false);
                        initPersonalRunningView(personalRunningWrapper, item);
                        item.setTag(personalRunningWrapper);
                    }

                    break;
                case TYPE_TEAM_RUNNING:
                    try {
                        teamRunningWrapper = (TeamRunningWrapper) item.getTag();
                    } catch (ClassCastException e) {
                        teamRunningWrapper = new TeamRunningWrapper();
                        item = mInflater.inflate(R.layout.item_team_running_layout, parent, false);
                        initTeamRunningView(teamRunningWrapper, item);
                        item.setTag(teamRunningWrapper);
                    }
                    break;
                case TYPE_PERSONAL_REDUCE_WEIGHT:
                    try {
                        personalReduceWeightWrapper = (PersonalReduceWeightWrapper) item.getTag();
                    } catch (ClassCastException e) {
                        personalReduceWeightWrapper = new PersonalReduceWeightWrapper();
                        item = mInflater.inflate(R.layout.item_personal_reduce_weight_layout, parent, false);
                        initPersonalReduceWeightView(personalReduceWeightWrapper, item);
                        item.setTag(personalReduceWeightWrapper);
                    }
                    break;
                case TYPE_TEAM_REDUCE_WEIGHT:
                    try {
                        teamReduceWeightWrapper = (TeamReduceWeightWrapper) item.getTag();
                    } catch (ClassCastException e) {
                        teamReduceWeightWrapper = new TeamReduceWeightWrapper();
                        item = mInflater.inflate(R.layout.item_team_reduce_weight_layout, parent, false);
                        initTeamReduceWeightView(teamReduceWeightWrapper, item);
                        item.setTag(teamReduceWeightWrapper);
                    }
                    break;
            }
        }
        // Binding runs after the holder is resolved on either path; item may have been replaced in
        // a catch block, so the returned view is the one the holder belongs to.
        switch (itemViewType) {
            case TYPE_PERSONAL_RUNNING:
                setPersonalRunningData(pageModels.get(position),personalRunningWrapper, item);
                break;
            case TYPE_TEAM_RUNNING:
                setTeamRunningData(pageModels.get(position),teamRunningWrapper, item);
                break;
            case TYPE_PERSONAL_REDUCE_WEIGHT:
                setPersonalReduceWeightData(pageModels.get(position),personalReduceWeightWrapper, item);
                break;
            case TYPE_TEAM_REDUCE_WEIGHT:
                setTeamReduceWeightData(pageModels.get(position),teamReduceWeightWrapper, item);
                break;
        }
        return item;
    }

    /**
     * Caches the running row's child views in the holder and gives the avatar RecyclerView a
     * horizontal LinearLayoutManager. This must happen once per inflated view, before any binder
     * calls setAdapter, because a RecyclerView cannot lay out items without a layout manager.
     */
    private void initPersonalRunningView(PersonalRunningWrapper wrapper, View item) {
        wrapper.homeUserHeaders = (RecyclerView) item.findViewById(R.id.home_task_item_user_headers);
        wrapper.taskProgress = (ProgressBar) item.findViewById(R.id.taskProgress);
        wrapper.sureDateTextNum = (TextView) item.findViewById(R.id.sureDateTextNum);
        wrapper.bounsView = (RelativeLayout) item.findViewById(R.id.bounsView) ;
        wrapper.bounsText = (TextView) item.findViewById(R.id.bouns_text) ;
        wrapper.bounsHint = (TextView) item.findViewById(R.id.bouns_hint) ;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wrapper.homeUserHeaders.setLayoutManager(linearLayoutManager);
        wrapper.taskState = (TextView)item.findViewById(R.id.task_state);
        wrapper.signImg1 = (ImageView)item.findViewById(R.id.sign_img_1);
        wrapper.signImg2 = (ImageView)item.findViewById(R.id.sign_img_2);
        wrapper.signImg3 = (ImageView)item.findViewById(R.id.sign_img_3);
        wrapper.signImg4 = (ImageView)item.findViewById(R.id.sign_img_4);
    }
    /**
     * Looks up the same ids as the personal running row, because both holders expose the same set
     * of fields, including the four check-in images.
     */
    private void initTeamRunningView(TeamRunningWrapper wrapper, View item) {
        wrapper.homeUserHeaders = (RecyclerView) item.findViewById(R.id.home_task_item_user_headers);
        wrapper.taskProgress = (ProgressBar) item.findViewById(R.id.taskProgress);
        wrapper.sureDateTextNum = (TextView) item.findViewById(R.id.sureDateTextNum);
        wrapper.bounsView = (RelativeLayout) item.findViewById(R.id.bounsView) ;
        wrapper.bounsText = (TextView) item.findViewById(R.id.bouns_text) ;
        wrapper.bounsHint = (TextView) item.findViewById(R.id.bouns_hint) ;
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wrapper.homeUserHeaders.setLayoutManager(linearLayoutManager);
        wrapper.taskState = (TextView)item.findViewById(R.id.task_state);
        wrapper.signImg1 = (ImageView)item.findViewById(R.id.sign_img_1);
        wrapper.signImg2 = (ImageView)item.findViewById(R.id.sign_img_2);
        wrapper.signImg3 = (ImageView)item.findViewById(R.id.sign_img_3);
        wrapper.signImg4 = (ImageView)item.findViewById(R.id.sign_img_4);
    }

    /**
     * The weight layouts have no check-in images. They add the start, target and current weight
     * labels and a second progress bar for weight lost, next to the time progress bar.
     */
    private void initPersonalReduceWeightView(PersonalReduceWeightWrapper wrapper, View item) {
        wrapper.homeUserHeaders = (RecyclerView) item.findViewById(R.id.home_task_item_user_headers);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wrapper.homeUserHeaders.setLayoutManager(linearLayoutManager);
        wrapper.taskState = (TextView)item.findViewById(R.id.task_state);
        wrapper.bounsView = (RelativeLayout) item.findViewById(R.id.bounsView) ;
        wrapper.bounsText = (TextView) item.findViewById(R.id.bouns_text) ;
        wrapper.bounsHint = (TextView) item.findViewById(R.id.bouns_hint) ;
        wrapper.currentWeightNum = (TextView)item.findViewById(R.id.currentWeightNum);
        wrapper.startWeightNum = (TextView)item.findViewById(R.id.startWeightNum);
        wrapper.targetWeightNum = (TextView)item.findViewById(R.id.targetWeightNum);
        wrapper.sureDateTextNum = (TextView)item.findViewById(R.id.sureDateTextNum);
        wrapper.reduceWeightProgress = (ProgressBar)item.findViewById(R.id.reduceWeightProgress);
        wrapper.taskProgress = (ProgressBar)item.findViewById(R.id.taskProgress);
    }

    /**
     * Same lookups as the personal weight row; the team weight binder relies on currentWeightNum
     * sitting in a LinearLayout, because it casts its layout params to LinearLayout.LayoutParams.
     */
    private void initTeamReduceWeightView(TeamReduceWeightWrapper wrapper, View item) {
        wrapper.homeUserHeaders = (RecyclerView) item.findViewById(R.id.home_task_item_user_headers);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wrapper.homeUserHeaders.setLayoutManager(linearLayoutManager);
        wrapper.taskState = (TextView)item.findViewById(R.id.task_state);
        wrapper.bounsView = (RelativeLayout) item.findViewById(R.id.bounsView) ;
        wrapper.bounsText = (TextView) item.findViewById(R.id.bouns_text) ;
        wrapper.bounsHint = (TextView) item.findViewById(R.id.bouns_hint) ;
        wrapper.currentWeightNum = (TextView)item.findViewById(R.id.currentWeightNum);
        wrapper.startWeightNum = (TextView)item.findViewById(R.id.startWeightNum);
        wrapper.targetWeightNum = (TextView)item.findViewById(R.id.targetWeightNum);
        wrapper.sureDateTextNum = (TextView)item.findViewById(R.id.sureDateTextNum);
        wrapper.reduceWeightProgress = (ProgressBar)item.findViewById(R.id.reduceWeightProgress);
        wrapper.taskProgress = (ProgressBar)item.findViewById(R.id.taskProgress);
    }

    /**
     * Fills a personal running row. The order is avatars, status text, default click listener,
     * check-in images, day count, time progress and finally the bonus block, which may replace the
     * click listener set earlier.
     */
    private void setPersonalRunningData(final GetTaskListResult model,PersonalRunningWrapper wrapper, final View view) {
        // A new header adapter is built on every bind from the task's people, so a recycled row
        // never shows the previous task's members.
        PersonalTaskHeadersAdapter adapter = new PersonalTaskHeadersAdapter(model.getPeople());
        wrapper.homeUserHeaders.setAdapter(adapter);
        setTaskState(wrapper.taskState,model.getStatus());
        // Setting a listener on every bind overwrites the one a recycled row captured for another
        // task, so a tap always opens the task now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle b = new Bundle();
                b.putString("intentTaskId", model.get_id());
                // The row's context is cast to HomeActivity first; if it is any other activity the
                // ClassCastException is caught and the same navigation is done through
                // BaseActivity.
                try {
                    ((HomeActivity) view.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class,b);
                }catch (Exception e){
                    ((BaseActivity) view.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class,b);
                }
            }
        });
        // The list order matches the image order, so index i in setSignImg is check-in image i+1.
        List<ImageView> signImgs = new ArrayList<>();
        signImgs.add(wrapper.signImg1);
        signImgs.add(wrapper.signImg2);
        signImgs.add(wrapper.signImg3);
        signImgs.add(wrapper.signImg4);
        setSignImg(model.getSign().size(),signImgs,view.getContext());
        // When endTime is present and non-zero, the label shows currentToEndTime in mode 1 for the
        // start and end times; an empty or zero end time shows the default "7".
        if (!TextUtils.isEmpty(model.getEndTime())&&Long.parseLong(model.getEndTime())!=0) {
            wrapper.sureDateTextNum.setText(TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime()),Long.parseLong(model.getEndTime()), 1) + "");
        }else{
            wrapper.sureDateTextNum.setText("7");
        }
        // The time bar is 0 when either time is zero, and 100 once endTime (compared with
        // System.currentTimeMillis, so in milliseconds) has passed. Otherwise it is derived from a
        // 7-unit span.
        if(Long.parseLong(model.getStartTime())==0||Long.parseLong(model.getEndTime())==0){
            wrapper.taskProgress.setProgress(0);
        }else{
            if(Long.parseLong(model.getEndTime())<System.currentTimeMillis()){
                wrapper.taskProgress.setProgress(100);
            }else{
                // Example: if currentToEndTime in mode 2 returns 3, then d = (7 - 3) / 7 = 0.5714,
                // which becomes 57.14 after the next line, and the FLOOR format turns it into the
                // text "57" and progress 57.
                double d = (7-TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime()),Long.parseLong(model.getEndTime()), 2))*1.0 / 7;
                d = d * 100;
                DecimalFormat df = new DecimalFormat();
                //可以设置精确几位小数
                df.setMaximumFractionDigits(0);
                // A grouping size of 0 keeps separators out of the formatted number, so
                // Integer.valueOf receives plain digits.
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.FLOOR);
                wrapper.taskProgress.setProgress(Integer.valueOf(df.format(d)));
            }
        }

        // The bonus block and its claim path are offered only when the flag is set and the status
        // is "6". In every other case the block is hidden so a recycled row does not keep a bonus
        // from its previous task.
        if(showInFistPage) {
            if ("6".equals(model.getStatus())) {
                wrapper.bounsView.setVisibility(View.VISIBLE);
                try{
                    // winbonus is divided by 100 before save2Num; for example "1234" gives 12.34.
                    // A null or non-numeric value throws, and the catch shows the result for 0
                    // instead.
                    wrapper.bounsText.setText("￥" + NumUtils.save2Num(Double.parseDouble(model.getWinbonus()) / 100));
                }catch (Exception e){
                    wrapper.bounsText.setText("￥" + NumUtils.save2Num(Double.parseDouble("0") / 100));
                }
                // Replaces the default listener: a tap first reports the task through
                // AccountManager.taskOver, then opens the same detail screen with the same task
                // id.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        AccountManager.getInstance().taskOver(model.get_id());
                        Bundle b = new Bundle();
                        b.putString("intentTaskId", model.get_id());
                        try {
                            ((HomeActivity) view.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class, b);
                        }catch (Exception e){
                            ((BaseActivity) view.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class, b);
                        }
                    }
                });
            } else {
                wrapper.bounsView.setVisibility(View.GONE);
                // Re-installs the plain open-detail listener, which behaves the same as the
                // default set at the top of the method.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Bundle b = new Bundle();
                        b.putString("intentTaskId", model.get_id());
                        try {
                            ((HomeActivity) view.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class, b);
                        }catch (Exception e){
                            ((BaseActivity) view.getContext()).naveToActivityAndBundle(PersonalRunningDetailActivity.class,b);
                        }
                    }
                });
            }
        }else {
            // With the flag off, the default listener from the top of the method stays in place
            // and only the block is hidden.
            wrapper.bounsView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a team running row the same way as the personal one. It differs in that the click also
     * passes a team mode, and the bonus block needs both status "6" and isOver equal to 1.
     */
    private void setTeamRunningData(final GetTaskListResult model,TeamRunningWrapper wrapper, final View view) {
        PersonalTaskHeadersAdapter adapter = new PersonalTaskHeadersAdapter(model.getPeople());
        wrapper.homeUserHeaders.setAdapter(adapter);
        setTaskState(wrapper.taskState,model.getStatus());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle b = new Bundle();
                // Matching types "1" and "2" both map to the system mode and "3" to the friend
                // mode; any other value puts no mode entry in the bundle, and only the task id is
                // passed.
                switch (model.getMatchingType()){
                    case "1":
                    case "2":
                        b.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_SYSTEM);
                        break;
                    case "3":
                        b.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND);
                        break;
                }
                b.putString("intentTaskId", model.get_id());
                try {
                    ((HomeActivity) view.getContext()).naveToActivityAndBundle(TeamRunningDetailActivity.class, b);
                }catch (Exception e){
                    ((BaseActivity) view.getContext()).naveToActivityAndBundle(TeamRunningDetailActivity.class, b);
                }
            }
        });
        List<ImageView> signImgs = new ArrayList<>();
        signImgs.add(wrapper.signImg1);
        signImgs.add(wrapper.signImg2);
        signImgs.add(wrapper.signImg3);
        signImgs.add(wrapper.signImg4);
        setSignImg(model.getSign().size(),signImgs,view.getContext());
        if (!TextUtils.isEmpty(model.getEndTime())&&Long.parseLong(model.getEndTime())!=0) {
            wrapper.sureDateTextNum.setText(TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime()),Long.parseLong(model.getEndTime()), 1) + "");
        }else{
            wrapper.sureDateTextNum.setText("7");
        }
        if(Long.parseLong(model.getStartTime())==0||Long.parseLong(model.getEndTime())==0){
            wrapper.taskProgress.setProgress(0);
        }else{
            if(Long.parseLong(model.getEndTime())<System.currentTimeMillis()){
                wrapper.taskProgress.setProgress(100);
            }else{
                double d = (7-TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime()),Long.parseLong(model.getEndTime()), 2))*1.0 / 7;
                d = d * 100;
                DecimalFormat df = new DecimalFormat();
                //可以设置精确几位小数
                df.setMaximumFractionDigits(0);
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.FLOOR);
                wrapper.taskProgress.setProgress(Integer.valueOf(df.format(d)));
            }
        }
        if(showInFistPage){
        if("6".equals(model.getStatus())){
            // A team task in status "6" shows the bonus only when getIsOver() is 1; otherwise both
            // the block and its amount are hidden, and the default listener stays.
            if(model.getIsOver()==1) {
                wrapper.bounsView.setVisibility(View.VISIBLE);
                // The hint and the amount's visibility are set explicitly here because the other
                // branches hide bounsText, and a recycled row could otherwise keep it gone.
                wrapper.bounsHint.setText("领取奖金");
                wrapper.bounsText.setVisibility(View.VISIBLE);
                try{
                    wrapper.bounsText.setText("￥" + NumUtils.save2Num(Double.parseDouble(model.getWinbonus()) / 100));
                }catch (Exception e){
                    wrapper.bounsText.setText("￥" + NumUtils.save2Num(Double.parseDouble("0") / 100));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The claim path calls taskOver before navigating, and rebuilds the same
                        // team-mode bundle as the default listener.
                        AccountManager.getInstance().taskOver(model.get_id());
                        Bundle b = new Bundle();
                        switch (model.getMatchingType()){
                            case "1":
                            case "2":
                                b.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_SYSTEM);
                                break;
                            case "3":
                                b.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND);
                                break;
                        }
                        b.putString("intentTaskId", model.get_id());
                        try {
                            ((HomeActivity) view.getContext()).naveToActivityAndBundle(TeamRunningDetailActivity.class, b);
                        }catch (Exception e){
                            ((BaseActivity) view.getContext()).naveToActivityAndBundle(TeamRunningDetailActivity.class,b);
                        }
                    }
                });
            }else {
                wrapper.bounsView.setVisibility(View.GONE);
                wrapper.bounsText.setVisibility(View.GONE);
            }
        } else {
            wrapper.bounsView.setVisibility(View.GONE);
            wrapper.bounsText.setVisibility(View.GONE);
        }
        }else {
            wrapper.bounsView.setVisibility(View.GONE);
            wrapper.bounsText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a personal weight row: avatars, status, start and target labels, click listener, a
     * 15-unit time bar, the weight bar with its sliding label, the day count, then the bonus
     * block.
     */
    private void setPersonalReduceWeightData(final GetTaskListResult model,PersonalReduceWeightWrapper wrapper, final View view) {
        PersonalTaskHeadersAdapter adapter = new PersonalTaskHeadersAdapter(model.getPeople());
        wrapper.homeUserHeaders.setAdapter(adapter);
        setTaskState(wrapper.taskState,model.getStatus());
        // Start and target weights are shown as received with "kg" appended, without parsing, so
        // these labels work even when the values are not numeric.
        wrapper.startWeightNum.setText(model.getInitialWeight()+"kg");
        wrapper.targetWeightNum.setText(model.getEndWeigth()+"kg");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle b = new Bundle();
                b.putString("intentTaskId", model.get_id());
                try {
                    ((HomeActivity) view.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, b);
                }catch (Exception e){
                    ((BaseActivity) view.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, b);
                }
            }
        });

        // Same rules as the running rows, but over a 15-unit span. A zero time gives 0, a passed
        // endTime gives 100, and otherwise the value is (15 - currentToEndTime mode 2) / 15 as a
        // floored percentage.
        if(Long.parseLong(model.getStartTime())==0||Long.parseLong(model.getEndTime())==0){
            wrapper.taskProgress.setProgress(0);
        }else {
            if (Long.parseLong(model.getEndTime()) < System.currentTimeMillis()) {
                wrapper.taskProgress.setProgress(100);
            }else{
                // Example: if currentToEndTime in mode 2 returns 5, then d = 10 / 15 = 0.6667,
                // which becomes 66.67 and is floored to 66.
                double d = (15-TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime()),Long.parseLong(model.getEndTime()), 2))*1.0 / 15;
                d = d * 100;
                DecimalFormat df = new DecimalFormat();
                //可以设置精确几位小数
                df.setMaximumFractionDigits(0);
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.FLOOR);
                wrapper.taskProgress.setProgress(Integer.valueOf(df.format(d)));
            }
        }
        // The params object is changed in place, and gravity is reset to START first, so a
        // recycled row whose label was pushed to END in an earlier bind starts from the left
        // again.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wrapper.currentWeightNum.getLayoutParams();
        lp.gravity = Gravity.START;
        if(!TextUtils.isEmpty(model.getNowWeight())) {
            // If the current weight is not below the start weight, the label shows the start
            // weight, sits at the left with no margin, and the weight bar is empty.
            if (Double.parseDouble(model.getNowWeight()) - Double.parseDouble(model.getInitialWeight()) >= 0) {
                wrapper.currentWeightNum.setText(model.getInitialWeight()+"kg");
                lp.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                wrapper.reduceWeightProgress.setProgress(0);
            } else {
                double currentWeight = Double.parseDouble(model.getNowWeight());
                double startWeight = Double.parseDouble(model.getInitialWeight());
                double targetWeight = Double.parseDouble(model.getEndWeigth());
                // Fraction of the planned loss achieved. For example, start 80, target 70 and
                // current 75 give (80 - 75) / (80 - 70) = 0.5.
                double weightProgress = (startWeight-currentWeight)/(startWeight-targetWeight);
                // The label is shifted by that fraction of the value getPxFromDp returns for 175.
                // If that value were 350, 0.5 gives an offset of 175 as its left margin, and a
                // fraction of 1.2 (current 68) gives 420.
                int offset = Math.abs((int)(weightProgress * ScreenManager.getInstance().getPxFromDp(175)));
                // Once the offset reaches the full width value, the label is pinned to END with no
                // margin instead of being pushed past the end of the bar; 420 >= 350 takes this
                // branch.
                if(offset >= ScreenManager.getInstance().getPxFromDp(175)){
                    lp.gravity = Gravity.END;
                    lp.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                }else{
                    lp.gravity = Gravity.START;
                    lp.setMargins(offset, 0, 0, 0);//4个参数按顺序分别是左上右下
                }
                wrapper.currentWeightNum.setLayoutParams(lp);
                // The weight bar is clamped: 100 once the current weight is below the target (68
                // in the example), and otherwise the fraction times 100, truncated, giving 50 for
                // current 75.
                if(currentWeight>startWeight){
                    wrapper.reduceWeightProgress.setProgress(0);
                }else if(currentWeight<targetWeight){
                    wrapper.reduceWeightProgress.setProgress(100);
                }else {
                    wrapper.reduceWeightProgress.setProgress((int) (weightProgress * 100));
                }
                // The current weight is printed from the parsed double, so "75" shows as "75.0kg",
                // unlike the start and target labels, which show the raw strings.
                wrapper.currentWeightNum.setText(currentWeight+"kg");
            }
        }else {
            // No current weight yet: show the start weight at the left with an empty weight bar,
            // the same as the not-lost-anything case.
            wrapper.currentWeightNum.setText(model.getInitialWeight()+"kg");
            lp.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
            wrapper.reduceWeightProgress.setProgress(0);
        }
        // Weight rows compute the day count with mode 2, where running rows use mode 1, and they
        // fall back to "15" instead of "7" when the end time is empty or zero.
        if (!TextUtils.isEmpty(model.getEndTime())&&Long.parseLong(model.getEndTime())!=0) {
            wrapper.sureDateTextNum.setText(TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime()),Long.parseLong(model.getEndTime()),2) + "");
        }else {
            wrapper.sureDateTextNum.setText("15");
        }
        // The bonus rules match the personal running row: status "6" with the flag on shows the
        // amount and routes the tap through taskOver; any other status hides the block.
        if(showInFistPage) {
            if ("6".equals(model.getStatus())) {
                wrapper.bounsView.setVisibility(View.VISIBLE);
                try{
                    wrapper.bounsText.setText("￥" + NumUtils.save2Num(Double.parseDouble(model.getWinbonus()) / 100));
                }catch (Exception e){
                    wrapper.bounsText.setText("￥" + NumUtils.save2Num(Double.parseDouble("0") / 100));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        AccountManager.getInstance().taskOver(model.get_id());
                        Bundle b = new Bundle();
                        b.putString("intentTaskId", model.get_id());
                        try {
                            ((HomeActivity) view.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, b);
                        }catch (Exception e){
                            ((BaseActivity) view.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, b);
                        }
                    }
                });
            } else {
                wrapper.bounsView.setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Bundle b = new Bundle();
                        b.putString("intentTaskId", model.get_id());
                        try {
                            ((HomeActivity) view.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, b);
                        }catch (Exception e){
                            ((BaseActivity) view.getContext()).naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, b);
                        }
                    }
                });
            }
        }else {
            wrapper.bounsView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a team weight row by combining the personal weight layout logic with the team running
     * click and bonus rules. The mode is put under the weight key with the weight enum values, and
     * the bonus needs both status "6" and isOver equal to 1.
     */
    private void setTeamReduceWeightData(final GetTaskListResult model,TeamReduceWeightWrapper wrapper, final View view) {
        PersonalTaskHeadersAdapter adapter = new PersonalTaskHeadersAdapter(model.getPeople());
        wrapper.homeUserHeaders.setAdapter(adapter);
        setTaskState(wrapper.taskState,model.getStatus());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle b = new Bundle();
                // "1" and "2" map to the system matching mode and "3" to the friend mode, under
                // the weight-specific bundle key; other values add no mode.
                switch (model.getMatchingType()){
                    case "1":
                    case "2":
                        b.putSerializable("intentReduceWeightTeamMode", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM);
                        break;
                    case "3":
                        b.putSerializable("intentReduceWeightTeamMode", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_FRIEND);
                        break;
                }
                b.putString("intentTaskId", model.get_id());
                try {
                    ((HomeActivity) view.getContext()).naveToActivityAndBundle(TeamReduceWeightDetailActivity.class, b);
                }catch (Exception e){
                    ((BaseActivity) view.getContext()).naveToActivityAndBundle(TeamReduceWeightDetailActivity.class, b);
                }
            }
        });

        wrapper.startWeightNum.setText(model.getInitialWeight()+"kg");
        wrapper.targetWeightNum.setText(model.getEndWeigth()+"kg");

        // Time progress over a 15-unit span, with the same zero-time and passed-end-time cases as
        // the personal weight row.
        if(Long.parseLong(model.getStartTime())==0||Long.parseLong(model.getEndTime())==0){
            wrapper.taskProgress.setProgress(0);
        }else {
            if (Long.parseLong(model.getEndTime()) < System.currentTimeMillis()) {
                wrapper.taskProgress.setProgress(100);
            }else{
                double d = (15-TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime()),Long.parseLong(model.getEndTime()), 2))*1.0 / 15;
                d = d * 100;
                DecimalFormat df = new DecimalFormat();
                //可以设置精确几位小数
                df.setMaximumFractionDigits(0);
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.FLOOR);
                wrapper.taskProgress.setProgress(Integer.valueOf(df.format(d)));
            }
        }

        // START gravity is reset before the branches so a reused row does not keep an END
        // alignment from the task it showed before.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wrapper.currentWeightNum.getLayoutParams();
        lp.gravity = Gravity.START;
        if(!TextUtils.isEmpty(model.getNowWeight())) {
            if (Double.parseDouble(model.getNowWeight()) - Double.parseDouble(model.getInitialWeight()) >= 0) {
                wrapper.currentWeightNum.setText(model.getInitialWeight()+"kg");
                lp.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                wrapper.reduceWeightProgress.setProgress(0);
            } else {
                double currentWeight = Double.parseDouble(model.getNowWeight());
                double startWeight = Double.parseDouble(model.getInitialWeight());
                double targetWeight = Double.parseDouble(model.getEndWeigth());
                // Same fraction as the personal weight row; for example, start 90, target 80 and
                // current 84 give 6 / 10 = 0.6, so the weight bar shows 60 and the label's left
                // margin is 0.6 of the width value.
                double weightProgress = (startWeight-currentWeight)/(startWeight-targetWeight);
                int offset = Math.abs((int)(weightProgress * ScreenManager.getInstance().getPxFromDp(175)));
                if(offset >= ScreenManager.getInstance().getPxFromDp(175)){
                    lp.gravity = Gravity.END;
                    lp.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
                }else{
                    lp.gravity = Gravity.START;
                    lp.setMargins(offset, 0, 0, 0);//4个参数按顺序分别是左上右下
                }
                wrapper.currentWeightNum.setLayoutParams(lp);
                wrapper.currentWeightNum.setText(currentWeight+"kg");
                if(currentWeight>startWeight){
                    wrapper.reduceWeightProgress.setProgress(0);
                }else if(currentWeight<targetWeight){
                    wrapper.reduceWeightProgress.setProgress(100);
                }else {
                    wrapper.reduceWeightProgress.setProgress((int) (weightProgress * 100));
                }
            }
        }else {
            wrapper.currentWeightNum.setText(model.getInitialWeight()+"kg");
            lp.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
            wrapper.reduceWeightProgress.setProgress(0);
        }
        if (!TextUtils.isEmpty(model.getEndTime())&&Long.parseLong(model.getEndTime())!=0) {
            wrapper.sureDateTextNum.setText(TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime()),Long.parseLong(model.getEndTime()), 2) + "");
        }else{
            wrapper.sureDateTextNum.setText("15");
        }
        if(showInFistPage) {
            if ("6".equals(model.getStatus())) {
                // A team weight task must be in status "6" and have getIsOver() equal to 1 before
                // the amount and the claim listener appear; every other case hides both views.
                if (model.getIsOver() == 1) {
                    wrapper.bounsView.setVisibility(View.VISIBLE);
                    wrapper.bounsHint.setText("领取奖金");
                    wrapper.bounsText.setVisibility(View.VISIBLE);
                    try{
                        wrapper.bounsText.setText("￥" + NumUtils.save2Num(Double.parseDouble(model.getWinbonus()) / 100));
                    }catch (Exception e){
                        wrapper.bounsText.setText("￥" + NumUtils.save2Num(Double.parseDouble("0") / 100));
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            AccountManager.getInstance().taskOver(model.get_id());
                            Bundle b = new Bundle();
                            switch (model.getMatchingType()){
                                case "1":
                                case "2":
                                    b.putSerializable("intentReduceWeightTeamMode", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM);
                                    break;
                                case "3":
                                    b.putSerializable("intentReduceWeightTeamMode", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_FRIEND);
                                    break;
                            }
                            b.putString("intentTaskId", model.get_id());
                            try {
                                ((HomeActivity) view.getContext()).naveToActivityAndBundle(TeamReduceWeightDetailActivity.class, b);
                            }catch (Exception e){
                                ((BaseActivity) view.getContext()).naveToActivityAndBundle(TeamReduceWeightDetailActivity.class, b);
                            }
                        }
                    });
                } else {
                    wrapper.bounsView.setVisibility(View.GONE);
                    wrapper.bounsText.setVisibility(View.GONE);
                }
            } else {
                wrapper.bounsView.setVisibility(View.GONE);
                wrapper.bounsText.setVisibility(View.GONE);
            }
        }else {
            wrapper.bounsView.setVisibility(View.GONE);
            wrapper.bounsText.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the task's type string to a row kind; getView calls this once per row and uses the
     * result for inflation, holder casting and binding alike.
     */
    @Override
    public int getItemViewType(int position) {
        switch (pageModels.get(position).getType()){
            case "1":
                return TYPE_PERSONAL_RUNNING;
            case "2":
                return TYPE_TEAM_RUNNING;
            case "3":
                return TYPE_PERSONAL_REDUCE_WEIGHT;
            case "4":
                return TYPE_TEAM_REDUCE_WEIGHT;
        }
        // Any other type string falls through to BaseAdapter's result, which is 0 and matches none
        // of the four constants.
        return super.getItemViewType(position);
    }

    /**
     * Holder for a team weight row, filled once by initTeamReduceWeightView and read by
     * setTeamReduceWeightData on every bind of that view.
     */
    private class TeamReduceWeightWrapper{
        RecyclerView homeUserHeaders;
        TextView taskState;
        RelativeLayout bounsView;
        TextView bounsText;
        TextView bounsHint;
        TextView currentWeightNum;
        TextView startWeightNum;
        TextView targetWeightNum;
        TextView sureDateTextNum;
        ProgressBar reduceWeightProgress;
        ProgressBar taskProgress;
    }

    /**
     * Holder for a personal weight row. Its fields match the team weight holder, but the holder is
     * a separate class, so a tag cast in getView tells the two kinds apart.
     */
    private class PersonalReduceWeightWrapper{
        RecyclerView homeUserHeaders;
        TextView taskState;
        RelativeLayout bounsView;
        TextView bounsText;
        TextView bounsHint;
        TextView currentWeightNum;
        TextView startWeightNum;
        TextView targetWeightNum;
        TextView sureDateTextNum;
        ProgressBar reduceWeightProgress;
        ProgressBar taskProgress;
    }

    /**
     * Holder for a team running row, including the four check-in images that setSignImg updates in
     * order.
     */
    private class TeamRunningWrapper{
        RecyclerView homeUserHeaders;
        TextView taskState;
        RelativeLayout bounsView;
        TextView bounsText;
        TextView bounsHint;
        ImageView signImg1;
        ImageView signImg2;
        ImageView signImg3;
        ImageView signImg4;
        TextView sureDateTextNum;
        ProgressBar taskProgress;
    }

    /**
     * Holder for a personal running row; a separate class from the team running holder for the
     * same tag-cast reason, though their fields are identical.
     */
    private class PersonalRunningWrapper{
        RecyclerView homeUserHeaders;
        TextView taskState;
        RelativeLayout bounsView;
        TextView bounsText;
        TextView bounsHint;
        ImageView signImg1;
        ImageView signImg2;
        ImageView signImg3;
        ImageView signImg4;
        TextView sureDateTextNum;
        ProgressBar taskProgress;
    }

    /**
     * Maps a status code to its label. "2" and "8" share one label, as do "3" and "4", and "5" and
     * "7". For any other code the text is left unchanged, so a recycled row would keep its
     * previous label.
     */
    public void setTaskState(TextView tv,String status){
        switch (status){
            case "0":
                tv.setText("未支付");
                break;
            case "1":
                tv.setText("未开始");
                break;
            case "2":
                tv.setText("进行中");
                break;
            case "3":
                tv.setText("未完成");
                break;
            case "4":
                tv.setText("未完成");
                break;
            case "5":
                tv.setText("已完成");
                break;
            case "6":
                tv.setText("待领奖");
                break;
            case "7":
                tv.setText("已完成");
                break;
            case "8":
                tv.setText("进行中");
                break;
        }
    }

    /**
     * Marks the first signNum of the four check-in images with the selected drawable and resets
     * the rest to the default image. For example, signNum 2 marks images 1 and 2 and resets 3 and
     * 4. A value of 4 or more marks all four, and 0 or less marks none. signImgs must hold at
     * least four entries.
     */
    public void setSignImg(int signNum,List<ImageView> signImgs,Context context){
        for(int i =0;i<4;i++){
            if(i<signNum) {
                signImgs.get(i).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.task_punch_the_lock_select_bg));
            }else {
                signImgs.get(i).setImageResource(R.mipmap.home_progress_bar);
            }
        }
    }

    /**
     * Shows the given view only for status "6" and hides it for every other status, including
     * null, because the comparison is called on the constant.
     */
    private void setBounsViewData(View bounsView, String status) {
        if("6".equals(status)){
            bounsView.setVisibility(View.VISIBLE);
        }else {
            bounsView.setVisibility(View.GONE);
        }
    }

    /**
     * The binders read this flag while filling each row, so a change affects only rows bound after
     * it is set.
     */
    public void setShowInFistPage(boolean showInFistPage) {
        this.showInFistPage = showInFistPage;
    }
}
