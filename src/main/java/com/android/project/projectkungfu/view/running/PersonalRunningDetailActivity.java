/*
 * Shows one personal running task, fetched by id, and lets the viewer act on it according to the
 * task status and whether they own it. Server calls go through AccountManager, and their results
 * return to the @Subscribe handlers here, which are registered only between onResume and onPause.
 * Each resume, and each successful supervisor add or delete, requests the detail again;
 * getRunTaskInfo then feeds refreshTaskData, which rebinds texts, buttons, progress, sign-in icons
 * and the supervisor list. Starting a run opens a mode dialog that leads to outdoor running (GPS
 * and permission checked) or to indoor running (allowed only after a recorded outdoor run).
 */
package com.android.project.projectkungfu.view.running;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddJdzheEvent;
import com.android.project.projectkungfu.event.Addmodel;
import com.android.project.projectkungfu.event.DeleteJdzheEvent;
import com.android.project.projectkungfu.event.GetUserTaskOpenEvent;
import com.android.project.projectkungfu.event.GiveUpTaskEvent;
import com.android.project.projectkungfu.event.HaveOutDoorRunEvent;
import com.android.project.projectkungfu.event.PersonalTaskDetailEvent;
import com.android.project.projectkungfu.event.StartPersonalTaskEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.GPSStatesUtil;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.SelectRunningModeDialogUtil;
import com.android.project.projectkungfu.util.TeamJoinModeDialogUtil;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.HintActivity;
import com.android.project.projectkungfu.view.profile.DynamicDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.AddTeamMemberActivity;
import com.android.project.projectkungfu.view.reduceweight.InviteFriendAllType;
import com.android.project.projectkungfu.view.reduceweight.SupervisorChooseDepositActivity;
import com.android.project.projectkungfu.view.reduceweight.model.CancelTaskModel;
import com.android.project.projectkungfu.view.running.adapter.PersonalRunSupervisorsAdapter;
import com.android.project.projectkungfu.view.running.adapter.SuperviseRewordListAdapter;
import com.android.project.projectkungfu.view.running.model.PersonalTaskDetailResult;
import com.android.project.projectkungfu.view.running.model.SupervisorsModel;
import com.android.project.projectkungfu.view.task.model.QuXiaoModel;
import com.android.project.projectkungfu.widget.ChuckWaveHelper;
import com.android.project.projectkungfu.widget.ChuckWaveView;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;
import com.android.project.projectkungfu.widget.SuperviseRewordListView;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.PermissionReqResultEvent;
import com.pelmebex.mangolib.utils.SecurityUtils;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalRunningDetailActivity extends BaseActivity
{

    @BindView(R.id.personal_reduce_weight_member_title)
    TitleBarLayout personalReduceWeightMemberTitle;
    @BindView(R.id.task_success)
    TextView taskSuccess;
    @BindView(R.id.personal_run_supervisors)
    RecyclerView personalRunSupervisors;
    @BindView(R.id.personal_run_cancel_running)
    TextView personalRunCancelRunning;
    @BindView(R.id.supervise_reword_list)
    SuperviseRewordListView superviseRewordList;
    @BindView(R.id.task_user_header)
    ImageView taskUserHeader;
    @BindView(R.id.task_user_name)
    TextView taskUserName;
    @BindView(R.id.personal_run_executor_deposit)
    TextView personalRunExecutorDeposit;
    @BindView(R.id.personal_run_encourage_money)
    TextView personalRunEncourageMoney;
    @BindView(R.id.sing_one)
    ImageView singOne;
    @BindView(R.id.sing_two)
    ImageView singTwo;
    @BindView(R.id.sing_three)
    ImageView singThree;
    @BindView(R.id.sing_four)
    ImageView singFour;
    @BindView(R.id.taskProgress)
    ProgressBar taskProgress;
    @BindView(R.id.surplus_date)
    TextView surplusDate;
    @BindView(R.id.surplusDateTextContainer)
    LinearLayout surplusDateTextContainer;
    @BindView(R.id.personal_run_money_box)
    ChuckWaveView personalRunMoneyBox;
    @BindView(R.id.tv_jianduzhe)
    TextView tv_jianduzhe;  //监督者Button
    @BindView(R.id.personal_run_start_running)
    TextView personalRunStartRunning;
    @BindView(R.id.personal_running_hint)
    TextView personalRunningHint;
    @BindView(R.id.look_comment)
    TextView lookComment;

    /**
     * Adapter over models; getRunTaskInfo refills models and then notifies this adapter, so both
     * must keep referring to the same list instance.
     */
    private PersonalRunSupervisorsAdapter supervisorsAdapter;
    /**
     * The same list instance is handed to superviseRewordListAdapter in initData, so clearing and
     * refilling it in setRewordData or refreshTaskData changes what that adapter shows. It holds
     * one formatted bounty string per supervisor.
     */
    List<String> rewordList;
    SuperviseRewordListAdapter superviseRewordListAdapter;
    private List<SupervisorsModel> models;
    /**
     * The four sign-in icons in display order; index i matches entry i of getRunsign(), which is
     * why both the drawing loop and onViewClicked stop at four.
     */
    List<ImageView> signInImgs;
    /**
     * Decides what the helper button sends: 0 a delete request, 1 an add request. getRunTaskInfo
     * derives it from the supervisor count, and the add and delete result handlers set it on
     * success.
     */
    private int jd_state = 0;  //  监督者button的状态：0 删除，1 添加
    /**
     * Wave level returned by the last ChuckWaveHelper.loadWaveData call; it is passed back in on
     * the next load so the helper receives the previous level.
     */
    private float mCurrentHeight = 0;
    /**
     * When true, the "become supervisor" click skips the task-open request and goes straight to
     * the deposit screen.
     */
    boolean fromInvitation = false;  //是否从邀请进入
    TeamJoinModeDialogUtil cancelTaskUtil;
    SharedPopupWindow sharedPopupWindow;
    String taskId;
    /**
     * Speed and time are copied from each loaded detail and forwarded to the running screens by
     * navToOutDoorRunning and navToInDoorRunning.
     */
    String runLeverSpeed;
    String runLeverTime;
    /**
     * Set in refreshTaskData and stays null until the first successful detail load, so the click
     * handlers that read it check for null first.
     */
    private PersonalTaskDetailResult taskResult;
    /**
     * Holds the same result object as taskResult once getRunTaskInfo has run. startClickListener
     * and the helper button read it without a null check, so they rely on a load having finished.
     */
    private PersonalTaskDetailResult currentTask;//保存任务所有信息;
    private HintWhirtListDialog hintWhirtListDialog;
    /**
     * Owner id captured when the "become supervisor" button is bound; it is sent as
     * intentSupervisorTaskUserId on both supervisor paths.
     */
    private String inviteTaskUserId;//邀请的task 的taskuser
    /**
     * Only compared with "fromCreat" in onBackPressed, to choose between going home and a normal
     * back.
     */
    private String fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_running_detail);
        // Binding must happen after setContentView and before initData, because initData uses the
        // bound views right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData()
    {
        rewordList = new ArrayList<>();
        superviseRewordListAdapter = new SuperviseRewordListAdapter(rewordList, this);
        // Added in on-screen order so that list index equals sign-in index.
        signInImgs = new ArrayList<>();
        signInImgs.add(singOne);
        signInImgs.add(singTwo);
        signInImgs.add(singThree);
        signInImgs.add(singFour);
        //获取传入的任务信息
        Bundle bundleExtra = this.getIntent().getBundleExtra("bundleAuction");
        if (bundleExtra != null)
        {
            taskId = bundleExtra.getString("intentTaskId");
            fromInvitation = bundleExtra.getBoolean("fromInvite");
            fromType = bundleExtra.getString("intentTaskType");
        }

        models = new ArrayList<>();
        //监督者信息
        supervisorsAdapter = new PersonalRunSupervisorsAdapter(models);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        personalRunSupervisors.setLayoutManager(manager);
        personalRunSupervisors.setAdapter(supervisorsAdapter);
        personalReduceWeightMemberTitle.setBackClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        // Opens the task's dynamic only after a detail has loaded; it passes the circle id under
        // "intentDynamicModel".
        lookComment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (taskResult != null)
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intentDynamicModel", taskResult.getCircleId());
                    naveToActivityAndBundle(DynamicDetailActivity.class, bundle);
                }
            }
        });
        tv_jianduzhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In state 0, builds a signed delete request. The reply arrives in deleteJdzhe.
                if(jd_state == 0){
                    QuXiaoModel quXiaoModel = new QuXiaoModel();
                    quXiaoModel.setTaskId(taskId);

                    // Takes the bonus of the supervisor whose user id equals the fixed id literal.
                    // If several match, the last one wins; if none matches, bounty stays empty.
                    String bounty = "";
                    for(int i = 0;i<currentTask.getSupervisor().size();i++){
                        if(currentTask.getSupervisor().get(i).getUserId().equals("59d375d9b53a581950e9a4b5")){
                            bounty = currentTask.getSupervisor().get(i).getBonus();
                        }
                    }

                    // The task id and bonus are signed together, and the resulting signature is
                    // sent along with the same bonus value.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("taskid", taskId);
                    map.put("bonus",bounty);

                    String sign = SecurityUtils.getInstance().getSecurity(map);
                    quXiaoModel.setSign(sign);
                    quXiaoModel.setBonus(bounty);
                    Log.e("sign",sign+"="+bounty+"="+taskId);

                    AccountManager.getInstance().deleteJdzhe(quXiaoModel);

                }else{
                    // Add path: only the task id is signed. The reply arrives in addJdzhe.
                    Addmodel addmodel = new Addmodel();
                    addmodel.setTaskid(taskId);
                    addmodel.setSign(SecurityUtils.getInstance().getSecurity("taskid",taskId));
                    AccountManager.getInstance().addJdzhe(addmodel);
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registering before issuing the request lets getRunTaskInfo receive the reply and close
        // the loading dialog shown next.
        EventManager.getInstance().registerSubscriber(this);
        personalRunMoneyBox.setForegroundColor(ContextCompat.getColor(this, R.color.curve_foreground_color_big));

        //获取数据并绑定
        if (!TextUtils.isEmpty(taskId))
        {
            LoadingDialogUtil.getInstance().show(this);
            // Requested on every resume, so returning from the running, invite or deposit screens
            // shows fresh state.
            AccountManager.getInstance().personalTaskDetail(taskId, "1");
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Mirrors the registration in onResume. An open share popup is closed so it does not
        // outlive the paused screen.
        EventManager.getInstance().unregisterSubscriber(this);
        if (sharedPopupWindow != null && sharedPopupWindow.isShowing())
        {
            sharedPopupWindow.dismiss();
        }
    }

    //选择运动方式dialog
    private void showSelectTeamModeDialog()
    {
        // The dialog is a shared instance, and both click listeners are replaced on every call, so
        // they always refer to this activity.
        SelectRunningModeDialogUtil.getInstance().show(this);
        Log.e("Selectl111", "SelectRunningModeDialogUtil111");
        //点击室外跑
        SelectRunningModeDialogUtil.getInstance().setTeamMatchingClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Log.e("Selectl111", "SelectRunningModeDialogUtil2222");
                //校验运动权限 和gps
                if (GPSStatesUtil.isOPen(PersonalRunningDetailActivity.this))
                {
                    SelectRunningModeDialogUtil.getInstance().dismiss();
                    checkGPSPermission();
                }
                else
                {
                    ToastUtils.showNormalToast(PersonalRunningDetailActivity.this, "请先打开GPS定位服务");
                }
            }
        });
        //点击室内跑
        SelectRunningModeDialogUtil.getInstance().setTeamFriendsClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Log.e("Selectl111", "SelectRunningModeDialogUti33333");
                // Indoor does not navigate directly. It asks the server whether an outdoor run
                // exists, and haveOutDoorRun decides and closes the dialog.
                AccountManager.getInstance().haveOutDoorRun();
            }
        });
    }

    //位置权限申请结果
    @Subscribe
    public void permissionResult(PermissionReqResultEvent event)
    {
        // On a positive result the outdoor screen opens; on a negative one a toast asks for the
        // GPS permission.
        if (event.getResult())
        {
            navToOutDoorRunning();
        }
        else
        {
            ToastUtils.showNormalToast(this, "需要打开GPS定位权限");
        }
    }

    /**
     * Type 1 leads to outdoor running and type 2 to indoor; any other value navigates nowhere. A
     * counter stored in the "dialog" preferences makes the hint dialog appear for the first five
     * calls (counter 0 to 4), with navigation deferred until it is dismissed. From a counter of 5
     * onward, the call navigates at once.
     */
    private void showHintDialog(final int type)
    {
        // One dialog instance is reused, and each call sets a new dismiss listener carrying the
        // current type.
        if (hintWhirtListDialog == null)
        {
            hintWhirtListDialog = new HintWhirtListDialog(PersonalRunningDetailActivity.this);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("dialog", Context.MODE_PRIVATE);
        int dialogNum = sharedPreferences.getInt("dialogNum", 0);
        if (dialogNum >= 5)
        {
            if (type == 1)
            {
                navToOutDoorRunning();
            }
            else if (type == 2)
            {
                navToInDoorRunning();
            }
        }
        else
        {
            hintWhirtListDialog.show();
            hintWhirtListDialog.onDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    if (type == 1)
                    {
                        navToOutDoorRunning();
                    }
                    else if (type == 2)
                    {
                        navToInDoorRunning();
                    }
                }
            });
            // The counter is incremented after the dialog is shown and saved with apply, so a
            // count of 4 becomes 5 and the next call skips the dialog.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            dialogNum++;
            edit.putInt("dialogNum", dialogNum);
            edit.apply();
        }
    }

    /**
     * 跳转室外跑步
     */
    private void navToOutDoorRunning()
    {
        // Identical to navToInDoorRunning except for fromType 1. Both forward the task id, speed
        // and time taken from the last detail.
        Bundle bundle = new Bundle();
        bundle.putBoolean("intentFromTask", true);
        bundle.putString("intentTaskId", taskId);
        bundle.putString("intentRunSpedd", runLeverSpeed);
        bundle.putString("intentRunTime", runLeverTime);
        bundle.putInt("fromType", 1);
        naveToActivityAndBundle(HintActivity.class, bundle);
    }

    /**
     * 跳转室内跑步
     */
    private void navToInDoorRunning()
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intentFromTask", true);
        bundle.putString("intentTaskId", taskId);
        bundle.putString("intentRunSpedd", runLeverSpeed);
        bundle.putString("intentRunTime", runLeverTime);
        bundle.putInt("fromType", 2);
        naveToActivityAndBundle(HintActivity.class, bundle);
    }
    //删除监督者结果
    @Subscribe
    public void deleteJdzhe(DeleteJdzheEvent event)
    {
        // On success the button switches to "add" and the detail is fetched again; getRunTaskInfo
        // then recomputes jd_state from the new supervisor count.
        if (event.isFail())
        {
            ErrorUtils.showError(this, event.getEr());
        }
        else
        {
            tv_jianduzhe.setText("添加小助手");
            jd_state = 1;
            //获取数据并绑定
            if (!TextUtils.isEmpty(taskId))
            {
                LoadingDialogUtil.getInstance().show(this);
                AccountManager.getInstance().personalTaskDetail(taskId, "1");
            }
        }
    }

    //添加监督者结果
    @Subscribe
    public void addJdzhe(AddJdzheEvent event)
    {
        // Mirror of deleteJdzhe: on success the button switches to "delete" (state 0) and the
        // detail is reloaded.
        if (event.isFail())
        {
            ErrorUtils.showError(this, event.getEr());
        }
        else
        {
            tv_jianduzhe.setText("删除小助手");
            jd_state = 0;
            //获取数据并绑定
            if (!TextUtils.isEmpty(taskId))
            {
                LoadingDialogUtil.getInstance().show(this);
                AccountManager.getInstance().personalTaskDetail(taskId, "1");
            }
        }
    }

    //    获取个人任务数据
    @Subscribe
    public void getRunTaskInfo(PersonalTaskDetailEvent event)
    {
        // Dismissed before checking the result, so the loading dialog also closes on failure.
        LoadingDialogUtil.getInstance().dismiss();
        if (event.isFail())
        {
            ErrorUtils.showError(this, event.getEr());
        }
        else
        {
            currentTask = event.getResult();
            // The helper button appears only for status "1". With no supervisors it offers add
            // (state 1); otherwise it offers delete (state 0).
            if(currentTask.getTaskstatus().equals("1")){
                tv_jianduzhe.setVisibility(View.VISIBLE);
                if(currentTask.getSupervisor().size()==0){
                    tv_jianduzhe.setText("添加小助手");
                    jd_state = 1;
                }else{
                    tv_jianduzhe.setText("删除小助手");
                    jd_state = 0;
                }
            }else{
                tv_jianduzhe.setVisibility(View.GONE);
            }
            refreshTaskData(event.getResult());
            // Cleared before refilling so repeated loads do not duplicate rows. Each supervisor's
            // bonus, ratio, avatar and nickname become one SupervisorsModel.
            models.clear();
            for (int i = 0; i < event.getResult().getSupervisor().size(); i++)
            {
                SupervisorsModel supervisorsModel = new SupervisorsModel();
                supervisorsModel.setDeposit(event.getResult().getSupervisor().get(i).getBonus());
                supervisorsModel.setDepositRatio(event.getResult().getSupervisor().get(i).getRatio());
                supervisorsModel.setHeadImgUrl(event.getResult().getSupervisor().get(i).getHeadimgUrl());
                supervisorsModel.setUserName(event.getResult().getSupervisor().get(i).getNickName());
                models.add(supervisorsModel);
            }
            supervisorsAdapter.notifyDataSetChanged();

            // The fill level is the supervisor count times 0.1; for example, 3 supervisors give
            // 0.3. The returned value replaces mCurrentHeight for the next load.
            mCurrentHeight = new ChuckWaveHelper().loadWaveData((float) (event.getResult().getSupervisor().size() * 0.1), mCurrentHeight, personalRunMoneyBox);
        }
    }

    //计算剩余时间
    private void calculationRemainingTime(PersonalTaskDetailResult taskResult)
    {
        // An end time of "0" shows a fixed 7 and leaves the progress bar untouched.
        if (taskResult.getEndTime().equals("0"))
        {
            surplusDate.setText("7");
        }
        else
        {
            // The end time string is parsed as a long, and a non-numeric value throws
            // NumberFormatException. The computed count is shown as-is.
            int currentToEndTime = TimerUtils.currentToEndTime(taskResult.getStartTime(), Long.parseLong(taskResult.getEndTime()), 1);
            surplusDate.setText(currentToEndTime + "");
            DecimalFormat format = new DecimalFormat();
            format.setMaximumFractionDigits(0);
            format.setGroupingSize(0);
            format.setRoundingMode(RoundingMode.FLOOR);
            // Progress is the share of 7 already used, rounded down with no decimals. For example,
            // a count of 3 gives (7-3)/7*100 = 57.14, formatted as "57", which sets progress 57.
            String format1 = format.format(((7 - currentToEndTime) * 1.0 / 7) * 100);
            // The format has no fraction digits and no grouping separators, so the string parses
            // as a plain Integer.
            Integer integer = Integer.valueOf(format1);
            taskProgress.setProgress(integer);
        }
    }

    //刷新数据
    private void refreshTaskData(final PersonalTaskDetailResult taskResult)
    {
        // The reward list is filled only for statuses "3" and "4"; for any other status it is
        // emptied.
        if ("3".equals(taskResult.getTaskstatus()) || "4".equals(taskResult.getTaskstatus()))
        {
            setRewordData(taskResult.getSupervisor());
        }
        else
        {
            rewordList.clear();
        }
        this.taskResult = taskResult;
        runLeverSpeed = taskResult.getRunVelocity();
        runLeverTime = taskResult.getRunTime();
        calculationRemainingTime(taskResult);
        //自己的任务
        if (UserManager.getInstance().getCurrentUser().getUserId().equals(taskResult.getUserinfo().get_id()))
        {
            // The label wording matches showCancelTaskDialog: with no supervisors it reads as a
            // cancel, otherwise as a give-up.
            if (taskResult.getSupervisor().size() == 0)
            {
                personalRunCancelRunning.setText("取消任务");
            }
            else
            {
                personalRunCancelRunning.setText("放弃任务");
            }
            switch (taskResult.getTaskstatus())
            {
                case "0":
                    personalRunningHint.setVisibility(View.GONE);
                    personalRunStartRunning.setVisibility(View.GONE);
                    personalRunCancelRunning.setVisibility(View.GONE);
                    break;
                case "1":
                    // The hint shows only when at least one supervisor exists.
                    if (taskResult.getSupervisor().size() <= 0)
                    {
                        personalRunningHint.setVisibility(View.GONE);
                    }
                    else
                    {
                        personalRunningHint.setVisibility(View.VISIBLE);
                    }
                    //开始任务
                    personalRunStartRunning.setText("开始任务");
                    // startClickListener refuses to start until a supervisor exists and otherwise
                    // sends the start request.
                    personalRunStartRunning.setOnClickListener(startClickListener);
                    //取消任务
                    personalRunCancelRunning.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            showCancelTaskDialog();
                        }
                    });
                    //添加队员
                    personalReduceWeightMemberTitle.setRightTextClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("intentInvitePersonalRun", InviteFriendAllType.FROM_PERSONAL_RUNNING);
                            bundle.putString("intentInviteMyDeposit", taskResult.getDeposit());
                            bundle.putString("intentInviteDayTime", taskResult.getRunTime());
                            bundle.putString("intentInviteAllDeposit", taskResult.getAllfee());
                            bundle.putString("intentTaskId", taskResult.getTaskid());
                            naveToActivityAndBundle(AddTeamMemberActivity.class, bundle);
                        }
                    });
                    break;
                // Status "2": the title action is hidden, and the start button opens the
                // running-mode dialog instead of starting the task.
                case "2":
                    personalRunningHint.setVisibility(View.GONE);
                    personalReduceWeightMemberTitle.setRightGone();
                    //开始跑步
                    personalRunStartRunning.setText("开始跑步");
                    personalReduceWeightMemberTitle.setRightGone();
                    personalRunStartRunning.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            showSelectTeamModeDialog();
                        }
                    });
                    //放弃任务
                    personalRunCancelRunning.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            showCancelTaskDialog();
                        }
                    });
                    break;
                // Statuses "3" and "4" hide every action and attach the reward adapter, whose list
                // refreshTaskData filled before this switch.
                case "3":
                case "4":
                    personalRunningHint.setVisibility(View.GONE);
                    taskSuccess.setVisibility(View.GONE);
                    personalRunCancelRunning.setVisibility(View.GONE);
                    personalReduceWeightMemberTitle.setRightGone();
                    personalRunStartRunning.setVisibility(View.GONE);
                    //展示奖金列表
                    superviseRewordList.setAdapter(superviseRewordListAdapter);
                    break;
                case "5":
                    personalRunningHint.setVisibility(View.GONE);
                    taskSuccess.setVisibility(View.VISIBLE);
                    personalRunCancelRunning.setVisibility(View.GONE);
                    personalReduceWeightMemberTitle.setRightGone();
                    personalRunStartRunning.setVisibility(View.GONE);
                    break;
                // Statuses "6" and "7" turn the start button into a share button and reuse the
                // cancel view as a plain label about the bonus.
                case "6":
                case "7":
                    personalRunningHint.setVisibility(View.GONE);
                    taskSuccess.setVisibility(View.VISIBLE);
                    personalRunCancelRunning.setVisibility(View.GONE);
                    personalReduceWeightMemberTitle.setRightGone();
                    personalRunStartRunning.setVisibility(View.VISIBLE);
                    personalRunStartRunning.setText("分享");
                    personalRunStartRunning.setOnClickListener(sharedBounsListener);
                    //展示文字
                    personalRunCancelRunning.setVisibility(View.VISIBLE);
                    personalRunCancelRunning.setText("奖金已存入钱包");
                    break;
            }
        }
        //他人的任务
        else
        {
            // A non-owner never sees the title action, the cancel button or the hint.
            personalReduceWeightMemberTitle.setRightGone();
            personalRunCancelRunning.setVisibility(View.GONE);
            personalRunningHint.setVisibility(View.GONE);
            //判断当前用户是否是监督者
            boolean isSupperVise = false;
            for (int i = 0; i < taskResult.getSupervisor().size(); i++)
            {
                if (UserManager.getInstance().getCurrentUser().getUserId().equals(taskResult.getSupervisor().get(i).getId()))
                {
                    isSupperVise = true; //判断   监督者的 id == 当前用户的Id
                    break;
                }
            }
            if (isSupperVise)
            {
                personalRunStartRunning.setVisibility(View.GONE);
                switch (taskResult.getTaskstatus())
                {
                    case "3":
                    case "4":
                        superviseRewordList.setAdapter(superviseRewordListAdapter);
                        break;
                    case "5":
                    case "6":
                    case "7":
                        taskSuccess.setVisibility(View.VISIBLE);
                        break;
                }
            }
            else
            {
                //成为监督者
                if ("1".equals(taskResult.getTaskstatus()))
                {
                    personalRunStartRunning.setVisibility(View.VISIBLE);
                    personalRunStartRunning.setText("成为监督者");
                    inviteTaskUserId = taskResult.getUserinfo().get_id();
                    personalRunStartRunning.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // Not invited: getUserTaskOpen is requested and getTaskOpen decides.
                            // Invited: the deposit screen opens directly.
                            if (!fromInvitation)
                            {
                                //判断当前任务是否公开
                                AccountManager.getInstance().getUserTaskOpen(taskId);
                            }
                            else
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString("fromReduceWeightOrRun", "fromRun");
                                bundle.putString("intentTaskId", taskId);
                                bundle.putString("intentSupervisorTaskUserId", inviteTaskUserId);
                                // The deposit and total fee are parsed as int, so a non-integer
                                // string throws NumberFormatException. totalEncourageMoney is
                                // omitted when currentTask is still null.
                                bundle.putInt("money", Integer.parseInt(PersonalRunningDetailActivity.this.taskResult.getDeposit()));
                                if (currentTask != null)
                                {
                                    bundle.putInt("totalEncourageMoney", Integer.parseInt(currentTask.getAllfee()));
                                }
                                naveToActivityAndBundle(SupervisorChooseDepositActivity.class, bundle);
                            }
                        }
                    });
                }
                else
                {
                    //判断任务状态
                    personalRunStartRunning.setVisibility(View.GONE);
                    // Non-supervisors see the reward list for statuses "2" to "4" and the success
                    // mark for "5" to "7".
                    switch (taskResult.getTaskstatus())
                    {
                        case "2":
                        case "3":
                        case "4":
                            superviseRewordList.setAdapter(superviseRewordListAdapter);
                            break;
                        case "5":
                        case "6":
                        case "7":
                            taskSuccess.setVisibility(View.VISIBLE);
                            break;

                    }
                }
            }
        }
        //任务发起人头像和名字
        if (TextUtils.isEmpty(taskResult.getUserinfo().getHeadimgUrl()))
        {
            taskUserHeader.setImageResource(R.mipmap.default_avatar);
        }
        else
        {
            PicassoUtils.loadAvatar(this, taskResult.getUserinfo().getHeadimgUrl(), taskUserHeader);
        }
        if (TextUtils.isEmpty(taskResult.getUserinfo().getNickName()))
        {
            taskUserName.setText("");
        }
        else
        {
            taskUserName.setText(taskResult.getUserinfo().getNickName());
        }
        //押金和奖励金额
        personalRunExecutorDeposit.setText(NumUtils.save2Num(Double.parseDouble(taskResult.getDeposit()) / 100));
        personalRunEncourageMoney.setText(NumUtils.save2Num(Double.parseDouble(taskResult.getAllfee()) / 100));
        //签到情况
        for (int i = 0; i < taskResult.getRunsign().size() && i < 4; i++)
        {
            signInImgs.get(i).setImageResource(R.mipmap.home_progress_bar_full);
        }
    }

    //设置打赏列表
    private void setRewordData(List<PersonalTaskDetailResult.SupervisorBean> supervisor)
    {
        rewordList.clear();
        for (int i = 0; i < supervisor.size(); i++)
        {
            double supervisorsAward = Double.parseDouble(supervisor.get(i).getBounty());
            String avg = NumUtils.save2Num(supervisorsAward);
            rewordList.add(avg + "");
        }
    }

    //取消任务
    private void showCancelTaskDialog()
    {
        // Does nothing until a detail with a non-empty task id has loaded.
        if (taskResult != null && !TextUtils.isEmpty(taskResult.getTaskid()))
        {
            cancelTaskUtil = new TeamJoinModeDialogUtil(this);
            String content;
            String surecontent;
            String cancelcontent;
            // With no supervisors, the texts describe a cancel that keeps the deposit; with
            // supervisors, a give-up that loses it.
            if (taskResult.getSupervisor().size() == 0)
            {
                content = "取消任务？（不损失押金）";
                surecontent = "确认取消";
                cancelcontent = "不取消";
            }
            else
            {
                content = "放弃任务？（损失押金）";
                surecontent = "确认放弃";
                cancelcontent = "不放弃";
            }
            cancelTaskUtil.setContent(content).setCancelContent(cancelcontent).setSureContent(surecontent);
            //放弃任务点击
            cancelTaskUtil.setGiveUpListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Both cancel and give-up send type "1" with the current user id. The reply
                    // arrives in cancelTask.
                    CancelTaskModel taskModel = new CancelTaskModel();
                    taskModel.setTaskid(taskId);
                    taskModel.setType("1");
                    taskModel.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                    AccountManager.getInstance().giveUpTask(taskModel);
                }
            });
            //不取消点击
            cancelTaskUtil.setWaitJoinListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    cancelTaskUtil.dismiss();
                }
            });
            cancelTaskUtil.show();
        }
    }

    /**
     * Image n opens the detail of sign-in n-1, if it exists. Type "1" opens
     * InDoorRunningSignDetailActivity, type "2" opens RunningStopActivity, and any other type does
     * nothing.
     */
    @OnClick({R.id.sing_one, R.id.sing_two, R.id.sing_three, R.id.sing_four})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.sing_one:
                if (taskResult != null && taskResult.getRunsign().size() > 0)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentSignId", taskResult.getRunsign().get(0).getId());
                    switch (taskResult.getRunsign().get(0).getType())
                    {
                        case "1":
                            naveToActivityAndBundle(InDoorRunningSignDetailActivity.class, bundle);
                            break;
                        case "2":
                            naveToActivityAndBundle(RunningStopActivity.class, bundle);
                            break;
                    }
                }
                break;
            case R.id.sing_two:
                if (taskResult != null && taskResult.getRunsign().size() > 1)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentSignId", taskResult.getRunsign().get(1).getId());
                    switch (taskResult.getRunsign().get(1).getType())
                    {
                        case "1":
                            naveToActivityAndBundle(InDoorRunningSignDetailActivity.class, bundle);
                            break;
                        case "2":
                            naveToActivityAndBundle(RunningStopActivity.class, bundle);
                            break;
                    }
                }
                break;
            case R.id.sing_three:
                if (taskResult != null && taskResult.getRunsign().size() > 2)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentSignId", taskResult.getRunsign().get(2).getId());
                    switch (taskResult.getRunsign().get(2).getType())
                    {
                        case "1":
                            naveToActivityAndBundle(InDoorRunningSignDetailActivity.class, bundle);
                            break;
                        case "2":
                            naveToActivityAndBundle(RunningStopActivity.class, bundle);
                            break;
                    }
                }
                break;
            case R.id.sing_four:
                if (taskResult != null && taskResult.getRunsign().size() > 3)
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentSignId", taskResult.getRunsign().get(3).getId());
                    switch (taskResult.getRunsign().get(3).getType())
                    {
                        case "1":
                            naveToActivityAndBundle(InDoorRunningSignDetailActivity.class, bundle);
                            break;
                        case "2":
                            naveToActivityAndBundle(RunningStopActivity.class, bundle);
                            break;

                    }
                }
                break;
        }
    }

    //开始挑战任务
    private View.OnClickListener startClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Reads currentTask without a null check, so this listener is attached only inside
            // refreshTaskData, which runs after currentTask is set.
            if (currentTask.getSupervisor().size() == 0)
            {
                ToastUtils.showLongDurationToast(PersonalRunningDetailActivity.this, "请先添加监督者");
                return;
            }
            // Start request for the loaded task. Success is handled in startTask.
            AccountManager.getInstance().personalTaskStart(taskId, "1");
        }
    };

    @Subscribe
    public void startTask(StartPersonalTaskEvent event)
    {
        if (event.isFail())
        {
            ErrorUtils.showError(this, event.getEr());
        }
        else
        {
            // Only the cached result's start time is updated, without a reload. The buttons are
            // then rewired as for status "2", and the mode dialog opens immediately.
            taskResult.setStartTime(System.currentTimeMillis());
            //开始跑步
            personalReduceWeightMemberTitle.setRightGone();
            personalRunStartRunning.setText("开始跑步");
            personalReduceWeightMemberTitle.setRightGone();
            personalRunStartRunning.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showSelectTeamModeDialog();
                }
            });
            //放弃任务
            personalRunCancelRunning.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    showCancelTaskDialog();
                }
            });
            showSelectTeamModeDialog();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Screens opened with "fromCreat" return to home on back instead of to the previous
        // screen.
        if ("fromCreat".equals(fromType))
        {
            naveToHome();
        }
        else
        {
            super.onBackPressed();
        }
    }

    //领取金额分享
    private View.OnClickListener sharedBounsListener = new View.OnClickListener()
    {
        // Share type 108. The title carries the total fee divided by 100, and the share URL path
        // is built from the task id and the current user id.
        @Override
        public void onClick(View view)
        {
            SharedInfo sharedInfo = new SharedInfo();
            sharedInfo.setSharedType(108);
            sharedInfo.setSharedTitle("我在动次打次赚取了" + NumUtils.save2Num(Double.parseDouble(taskResult.getAllfee()) / 100) + "元");
            sharedInfo.setSharedContent("完成运动计划的同时，还能赚钱，哪里找这样的好事");
            sharedInfo.setSharedUrl("http://share.example/share/index/" + taskId + "/" + UserManager.getInstance().getCurrentUser().getUserId());
            sharedPopupWindow = new SharedPopupWindow(PersonalRunningDetailActivity.this, sharedInfo);
            sharedPopupWindow.showPopupWindow();
        }
    };

    /**
     * 能够成为监督者
     */
    @Subscribe
    public void getTaskOpen(GetUserTaskOpenEvent event)
    {
        if (event.isFail())
        {
            ErrorUtils.showError(this, event.getEr());
        }
        else
        {
            // Only a task-open value of 1 leads to the deposit screen, with the same extras as the
            // invited path; any other value shows a toast.
            if (event.getResult().getTaskopen() == 1)
            {
                Bundle bundle = new Bundle();
                bundle.putString("fromReduceWeightOrRun", "fromRun");
                bundle.putString("intentTaskId", taskId);
                bundle.putString("intentSupervisorTaskUserId", inviteTaskUserId);
                bundle.putInt("money", Integer.parseInt(taskResult.getDeposit()));
                if (currentTask != null)
                {
                    bundle.putInt("totalEncourageMoney", Integer.parseInt(currentTask.getAllfee()));
                }
                naveToActivityAndBundle(SupervisorChooseDepositActivity.class, bundle);
            }
            else
            {
                ToastUtils.showNormalToast(this, "该任务不公开，不能成为监督者");
            }
        }
    }

    //获取用户是否有室外跑的记录
    @Subscribe
    public void haveOutDoorRun(HaveOutDoorRunEvent event)
    {
        // Closed before looking at the result, so the mode dialog also closes on failure.
        SelectRunningModeDialogUtil.getInstance().dismiss();
        if (event.isFail())
        {
            ErrorUtils.showError(this, event.getEr());
        }
        else
        {
            //有室外跑记录
            if (event.getResult().getOutDoor() == 1)
            {
                navToInDoorRunning();
            }
            else
            {
                ToastUtils.showNormalToast(this, "您还没有进行室外跑步，请先进行室外跑步");
            }
        }
    }

    //取消或放弃任务结果
    @Subscribe
    public void cancelTask(GiveUpTaskEvent event)
    {
        // On success this leaves the screen through onBackPressed, which goes home when the screen
        // was opened from task creation.
        if (event.isFail())
        {
            ToastUtils.showNormalToast(this, "取消或放弃任务失败，请重试");
        }
        else
        {
            ToastUtils.showNormalToast(this, "取消或放弃任务成功");
            onBackPressed();
        }
    }
}
