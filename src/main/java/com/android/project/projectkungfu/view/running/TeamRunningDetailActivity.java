/*
 * Shows a team running task and lets the user act on it. On the first resume it asks
 * AccountManager for the team's task list. getTaskInfo stores the list, works out the creator, the
 * user's own task, ranks and earnings, inserts one time placeholder row, and picks one of two list
 * adapters plus a status string. Adapter buttons send further AccountManager requests, and their
 * replies come back as Otto events to the @Subscribe methods, which are registered only between
 * onResume and onPause. The handlers share the teamTaskInfos, creatorTask and mySelfTask fields,
 * so they rely on a list having been loaded first.
 */
package com.android.project.projectkungfu.view.running;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetTeamTaskEvaluateEvent;
import com.android.project.projectkungfu.event.GetUserTaskOpenEvent;
import com.android.project.projectkungfu.event.GiveUpTaskEvent;
import com.android.project.projectkungfu.event.HaveOutDoorRunEvent;
import com.android.project.projectkungfu.event.StartTeamTaskEvent;
import com.android.project.projectkungfu.event.TeamTaskInfoEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.GPSStatesUtil;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.SelectRunningModeDialogUtil;
import com.android.project.projectkungfu.util.TeamJoinModeDialogUtil;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.HintActivity;
import com.android.project.projectkungfu.view.reduceweight.AddTeamMemberActivity;
import com.android.project.projectkungfu.view.reduceweight.InviteFriendAllType;
import com.android.project.projectkungfu.view.reduceweight.adapter.ReduceWeightMemberListNoStartAdapter;
import com.android.project.projectkungfu.view.reduceweight.model.CancelTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.android.project.projectkungfu.view.running.adapter.RunningMemberListNoStartAdapter;
import com.android.project.projectkungfu.view.running.adapter.TeamRunningAdapter;
import com.android.project.projectkungfu.view.running.model.TeamTaskSign;
import com.android.project.projectkungfu.widget.ChuckWaveHelper;
import com.android.project.projectkungfu.widget.ChuckWaveView;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.event.PermissionReqResultEvent;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TeamRunningDetailActivity extends BaseActivity {

    /**
     * Bound views for the back button, member list, wave money box and pool total;
     * ButterKnife.bind in onCreate fills them before initData uses moneyBox.
     */
    @BindView(R.id.create_team_running_back)
    ImageView back;
    @BindView(R.id.team_running_member_list)
    RecyclerView runningList;
    @BindView(R.id.create_team_running_money_box)
    ChuckWaveView moneyBox;
    @BindView(R.id.team_running_total_money)
    TextView allMoneyView;

    private TeamTaskInfo mySelfTask; //自己的任务
    private TeamTaskInfo creatorTask; //创建者任务
    /**
     * Built only for a not-started task that the current user created in friend mode or opened
     * through an invite; when non-null at the end of initAdapter it is set on the list after
     * startRunAdapter and so replaces it.
     */
    private RunningMemberListNoStartAdapter noStartAdapter;
    /**
     * Built for every other case in initAdapter, which hands it a status string chosen from the
     * task stage and the user's role.
     */
    private TeamRunningAdapter startRunAdapter;
    private LoadingDialogUtil loadingDialogUtil;
    /**
     * Task id from the intent; when present the list is loaded with the current user's id, and it
     * is passed on to the running and invite screens.
     */
    private String taskId;
    private float mCurrentHeight = 0;//当前的loading高度
    /**
     * Stays true until onResume has actually sent a load request.
     */
    private boolean isFirstIn = true;
    /**
     * Entries from the last TeamTaskInfoEvent; after addTimeItem it also holds one null
     * placeholder row, which the later loops skip with null checks.
     */
    private List<TeamTaskInfo> teamTaskInfos = null;
    /**
     * Matching mode from the intent; initAdapter uses it to tell random-matched teams from friend
     * teams for a not-started creator.
     */
    private RunningAndReduceWeightAllType createTeamMode;
    private int totalMoney;
    /**
     * Kept in a field so onPause can dismiss a share popup that is still open.
     */
    private SharedPopupWindow sharedPopupWindow;
    /**
     * With imInviterId, the invite pair from the intent; when both are set the list is loaded with
     * the inviter's id.
     */
    private String imIntentTaskId;
    private String imInviterId;
    /**
     * User whose evaluations were last requested; getItemEvaluate attaches the reply to that
     * user's entry.
     */
    private String getEvaluateUserId;
    private HintWhirtListDialog hintWhirtListDialog;
    private String fromType;
    /**
     * Deposit type of the last real entry seen by isCreateUser, forwarded to
     * AddTeamMemberActivity.
     */
    private int depositType;
    /**
     * Invite flag from the intent; on its own it is enough to give a not-started creator the
     * friend-mode adapter.
     */
    private boolean fromInvite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_running_detail);
        ButterKnife.bind(this);
        initData();
    }


    /**
     * Sets up the money box and loading dialog, then copies the launch values out of the
     * "bundleAuction" extra; without that bundle every id stays null and onResume sends no load.
     */
    protected void initData() {
        moneyBox.setForegroundColor(ContextCompat.getColor(this, R.color.curve_foreground_color_big));
        // mCurrentHeight keeps whatever the wave helper returns for this first 0.8 fill.
        mCurrentHeight = new ChuckWaveHelper().loadWaveData(0.8f, mCurrentHeight, moneyBox);
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            taskId = bundle.getString("intentTaskId");
            createTeamMode = (RunningAndReduceWeightAllType) bundle.getSerializable("intentRunningTeamMode");
            imIntentTaskId = bundle.getString("id");
            bundle.getInt("payType");
            imInviterId = bundle.getString("inviterId");
            fromInvite = bundle.getBoolean("fromInvite");
            fromType = bundle.getString("intentTaskType");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribing here and unsubscribing in onPause means server replies are only handled
        // while this screen is in front.
        EventManager.getInstance().registerSubscriber(this);
        if (isFirstIn) {
            loadingDialogUtil.show(this);

            // A task id and an invite pair can both be present, in which case two loads are sent
            // and two TeamTaskInfoEvents arrive.
            if (taskId != null) {
                AccountManager.getInstance().getTeamTaskInfo(taskId, UserManager.getInstance().getCurrentUser().getUserId());
                isFirstIn = false;
            }
            // Loading with the inviter's id shows the team as the inviter sees it.
            if (imIntentTaskId != null && imInviterId != null) {
                AccountManager.getInstance().getTeamTaskInfo(imIntentTaskId, imInviterId);
                isFirstIn = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
        // Closes a share popup left open when the screen goes to the background.
        if (sharedPopupWindow != null && sharedPopupWindow.isShowing()) {
            sharedPopupWindow.dismiss();
        }
    }


    //组队发起开始任务回调
    @Subscribe
    public void startTask(StartTeamTaskEvent event) {
        // On success the list is reloaded and rebuilt through getTaskInfo and initAdapter.
        if (event.isFail()) {
            ToastUtils.showNormalToast(this, event.getEr().message);
        } else {
            loadingDialogUtil.show(TeamRunningDetailActivity.this);
            if (taskId != null) {
                AccountManager.getInstance().getTeamTaskInfo(taskId, UserManager.getInstance().getCurrentUser().getUserId());
                // Dropping the not-started adapter keeps initAdapter from attaching it again over
                // the adapter for the new stage, since that adapter is set whenever this field is
                // non-null.
                if (noStartAdapter != null) {
                    noStartAdapter = null;
                }
            }
            if (imIntentTaskId != null) {
                // Unlike onResume, the invite task is reloaded here with the current user's id.
                AccountManager.getInstance().getTeamTaskInfo(imIntentTaskId, UserManager.getInstance().getCurrentUser().getUserId());
            }
        }
    }

    @Subscribe
    public void getItemEvaluate(GetTeamTaskEvaluateEvent event) {
        if (event.isFail()) {
            // On failure the list is redrawn so the show flag stored in getEvaluateListListener
            // still takes effect.
            startRunAdapter.notifyDataSetChanged();
            ToastUtils.showNormalToast(this, event.getEr().message);
        } else {
            // Every real entry whose user id equals getEvaluateUserId gets the returned list; the
            // null check skips the placeholder.
            for (int i = 0; i < teamTaskInfos.size(); i++) {
                if (teamTaskInfos.get(i) != null && !TextUtils.isEmpty(getEvaluateUserId) && teamTaskInfos.get(i).getUserId().equals(getEvaluateUserId)) {
                    teamTaskInfos.get(i).setEvaluateList(event.getResult());
                    startRunAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    //判断是否公开任务
    @Subscribe
    public void getUserTaskOpen(GetUserTaskOpenEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(this, event.getEr().message);
        } else {
            // Only a task with taskopen 1 leads on to the join screen through addToTask; any other
            // value shows a toast.
            if (event.getResult().getTaskopen() == 1) {
                addToTask();
            } else {
                ToastUtils.showNormalToast(this, "任务不公开，不能成为队友");
            }
        }
    }

    @Subscribe
    public void giveUpTask(GiveUpTaskEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(this, event.getEr().message);
        } else {
            // After a successful cancel or give-up the user is sent to the home screen.
            ToastUtils.showNormalToast(this, "取消或放弃任务成功");
            //跳转至首页
            naveToHome();
        }

    }

    //获得组队任务信息回调
    @Subscribe
    public void getTaskInfo(TeamTaskInfoEvent event) {
        // The loading dialog is closed on success and on failure alike.
        loadingDialogUtil.dismiss();
        if (!event.isFail() && event.getResult() != null) {
            // The old list is cleared before the field is pointed at the new result.
            if (teamTaskInfos != null) {
                teamTaskInfos.clear();
            }
            teamTaskInfos = (List<TeamTaskInfo>) event.getResult();
            // This first call runs on the list before any placeholder exists; initAdapter calls it
            // again after inserting one, and that second pass sets the final ranks.
            isCreateUser();
            initAdapter();
        } else {
            ErrorUtils.showError(this, event.getEr());
        }
    }


    /**
     * Rebuilds the member list from teamTaskInfos: adds the placeholder, picks the stage, builds
     * an adapter and wires its callbacks.
     */
    private void initAdapter() {
        // With no entries nothing is rebuilt and the list keeps its previous adapter.
        if (teamTaskInfos == null || teamTaskInfos.size() == 0) {
            return;
        }
        // From here the list holds exactly one null row.
        addTimeItem();
        runningList.setLayoutManager(new LinearLayoutManager(this));
        // The stage comes from the first real entry, or from mySelfTask when the user is in the
        // team, so a member sees their own task's stage.
        TeamTaskInfo teamTaskInfo = new TeamTaskInfo();
        for (int i = 0; i < teamTaskInfos.size(); i++) {
            if (teamTaskInfos.get(i) != null) {
                teamTaskInfo = teamTaskInfos.get(i);
                break;
            }
        }
        if (isActor()) {
            teamTaskInfo = mySelfTask;
        }
        switch (teamTaskInfo.getStatus()) {
            case "1": //未开始
                // Recomputes the creator over the list that now contains the placeholder. Because
                // && binds tighter than ||, the friend branch below is taken for friend mode or
                // for fromInvite alone. A creator matching neither branch gets no new adapter.
                if (isCreateUser()) {
                    //队长
                    if (createTeamMode != null && createTeamMode == RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_SYSTEM) {
                        //随机
                        startRunAdapter = new TeamRunningAdapter(this, teamTaskInfos);
                        // A random-matched creator gets the shared adapter rather than the
                        // friend-invite one.
                        startRunAdapter.setActorAndTaskStatus("randomNotStartCreator");
                    } else if (createTeamMode != null && createTeamMode == RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND || fromInvite) {
                        //好友任务
                        noStartAdapter = new RunningMemberListNoStartAdapter(this, teamTaskInfos);
                    }
                } else {
                    //队员
                    startRunAdapter = new TeamRunningAdapter(this, teamTaskInfos);
                    // A member who is in the team gets the random not-started view; an outsider
                    // gets one of two join views, depending on whether an invite task id came with
                    // the intent.
                    if (isActor()) {
                        //自己是参与者
                        startRunAdapter.setActorAndTaskStatus("randomNotStartFriend");
                    } else {
                        if (imIntentTaskId != null) {
                            startRunAdapter.setActorAndTaskStatus("inviteNoStartTask");
                        } else {
                            startRunAdapter.setActorAndTaskStatus("noInviteNoStartTask");
                        }
                    }
                }
                break;
            // In progress: members and outsiders get different views.
            case "2": //进行中
                startRunAdapter = new TeamRunningAdapter(this, teamTaskInfos);
                if (isActor()) {
                    startRunAdapter.setActorAndTaskStatus("actorNormalStartTask");
                } else {
                    startRunAdapter.setActorAndTaskStatus("notActorStartTask");
                }
                break;
            // Statuses 3, 4 and 5 all use the non-member view, whatever the user's role.
            case "3":
            case "4":
            case "5":
                startRunAdapter = new TeamRunningAdapter(this, teamTaskInfos);
                startRunAdapter.setActorAndTaskStatus("notActorStartTask");
                break;
            // Ended: only isOver "1" with the user in the team gives the own-task-ended view.
            // isOver "2" or empty gives the non-member view, and any other isOver value sets no
            // status string.
            case "6": //已结束
                startRunAdapter = new TeamRunningAdapter(this, teamTaskInfos);
                if (!TextUtils.isEmpty(teamTaskInfo.getIsOver())) {
                    switch (teamTaskInfo.getIsOver()) {
                        case "1":
                            if (isActor()) {
                                startRunAdapter.setActorAndTaskStatus("myTaskAlreadyEnd");
                            } else {
                                startRunAdapter.setActorAndTaskStatus("notActorStartTask");
                            }
                            break;
                        case "2":
                            startRunAdapter.setActorAndTaskStatus("notActorStartTask");
                            break;
                    }
                } else {
                    startRunAdapter.setActorAndTaskStatus("notActorStartTask");
                }
                break;
            // Status 7: members see their task as ended, others the non-member view. Any status
            // not listed creates no new adapter.
            case "7":
                startRunAdapter = new TeamRunningAdapter(this, teamTaskInfos);
                if (isActor()) { //自己是参与者
                    startRunAdapter.setActorAndTaskStatus("myTaskAlreadyEnd");
                } else {
                    startRunAdapter.setActorAndTaskStatus("notActorStartTask");
                }
                break;

        }
        // The listeners below are set on whichever adapter this field holds after the switch.
        if (startRunAdapter != null) {
            runningList.setAdapter(startRunAdapter);
            startRunAdapter.setItemClickListener(new TeamRunningAdapter.RunningItemClickListener() {
                @Override
                public void itemDaysClickListener(int position, int days, TeamTaskSign sign) {
                    // Day rows without a sign record do nothing. Run type "1" opens the indoor
                    // sign detail, "2" opens RunningStopActivity, and other types do nothing.
                    if (sign == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("intentSignId", sign.get_id());
                    switch (sign.getRunType()) {
                        case "1":
                            naveToActivityAndBundle(InDoorRunningSignDetailActivity.class, bundle);
                            break;
                        case "2":
                            naveToActivityAndBundle(RunningStopActivity.class, bundle);
                            break;
                    }
                }

                @Override
                public void getEvaluateListListener(int position, boolean show, String taskId, String userId) {
                    // Position indexes the same list the adapter was built on, placeholder
                    // included, and the show flag is stored before any request is sent.
                    teamTaskInfos.get(position).setShow(show);
                    if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(userId)) {
                        startRunAdapter.notifyDataSetChanged();
                        return;
                    }
                    // The reply to this request is matched back by the stored user id in
                    // getItemEvaluate.
                    getEvaluateUserId = userId;
                    AccountManager.getInstance().getTeamTaskEvaluate(taskId, userId);
                }
            });

            startRunAdapter.setBottomListener(new TeamRunningAdapter.RunningBottomListener() {
                @Override
                public void startRunningClickListener() {
                    //开始跑步
                    if (Long.parseLong(mySelfTask.getStartTime()) > 0) {
                        if (TimerUtils.canRunning(Long.parseLong(mySelfTask.getStartTime()))) {
                            showSelectTeamModeDialog();
                        } else {
                            ToastUtils.showNormalToast(TeamRunningDetailActivity.this, "为保证充足的跑步时间，18点之后开始的任务从第二天开始跑步打卡");
                        }
                    }
                }

                @Override
                public void inviteJoinCliclListener() {
                    //组队邀请加入状态下的加入按钮
                    addToTask();
                }

                @Override
                public void notInviteJoinClickListener() {
                    // With no creator task nothing is sent; the openness answer arrives in
                    // getUserTaskOpen.
                    if (creatorTask != null) {
                        //判断公开
                        AccountManager.getInstance().getUserTaskOpen(creatorTask.get_id());
                    }

                }

                @Override
                public void giveUpTaskClickListener() {
                    //放弃任务或者取消任务
                    final TeamJoinModeDialogUtil dialogUtil = new TeamJoinModeDialogUtil(TeamRunningDetailActivity.this);
                    // A task still at status "1" is offered as a cancel and any other status as a
                    // give-up. Both confirm buttons send the same CancelTaskModel with type "2",
                    // only the dialog text differs, and the reply arrives in giveUpTask.
                    if ("1".equals(mySelfTask.getStatus())) {
                        //取消任务
                        dialogUtil.setCancelContent("不取消").setSureContent("确定取消").setContent("取消任务？（不损失押金）").setGiveUpListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mySelfTask != null) {
                                    CancelTaskModel cancelTaskModel = new CancelTaskModel();
                                    cancelTaskModel.setTaskid(mySelfTask.get_id());
                                    cancelTaskModel.setType("2");
                                    cancelTaskModel.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                                    AccountManager.getInstance().giveUpTask(cancelTaskModel);
                                }
                            }
                        }).setWaitJoinListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //不退出
                                dialogUtil.dismiss();
                            }
                        }).show();
                    } else {
                        //放弃任务
                        dialogUtil.setCancelContent("不放弃").setSureContent("确定放弃").setContent("放弃任务？（损失押金）").setGiveUpListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mySelfTask != null) {
                                    CancelTaskModel cancelTaskModel = new CancelTaskModel();
                                    cancelTaskModel.setTaskid(mySelfTask.get_id());
                                    cancelTaskModel.setType("2");
                                    cancelTaskModel.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                                    AccountManager.getInstance().giveUpTask(cancelTaskModel);
                                }
                            }
                        }).setWaitJoinListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //不退出
                                dialogUtil.dismiss();
                            }
                        }).show();
                    }
                }

                @Override
                public void shareClickListener() {
                    //分享
                    SharedInfo sharedInfo = new SharedInfo();
                    // Uses shared type 106 with a completion message when no real entry has status
                    // 2, 3 or 4. Otherwise it uses type 108, with a title carrying this user's
                    // earnings. Both links end with the task id and the current user's id.
                    if (isAllFinish()) {
                        sharedInfo.setSharedType(106);
                        sharedInfo.setSharedTitle("运动计划完成率100%，拖延症终结者。");
                        sharedInfo.setSharedContent("完成运动计划的同时，还能赚钱，哪里找这样的好事");
                        sharedInfo.setSharedUrl("http://share.example/share/index1/" + mySelfTask.get_id() + "/" + UserManager.getInstance().getCurrentUser().getUserId());
                    } else {
                        sharedInfo.setSharedType(108);
                        sharedInfo.setSharedTitle("我在动次打次赚取了" + mySelfTask.getEarnings() + "元");
                        sharedInfo.setSharedContent("完成运动计划的同时，还能赚钱，哪里找这样的好事");
                        sharedInfo.setSharedUrl("http://share.example/share/index/" + mySelfTask.get_id() + "/" + UserManager.getInstance().getCurrentUser().getUserId());
                    }
                    // Stored in the field so onPause can close it.
                    sharedPopupWindow = new SharedPopupWindow(TeamRunningDetailActivity.this, sharedInfo);
                    sharedPopupWindow.showPopupWindow();
                }
            });
        }


        // Checked after startRunAdapter, so when both fields are non-null this adapter is the one
        // shown.
        if (noStartAdapter != null) {
            runningList.setAdapter(noStartAdapter);
            noStartAdapter.setListener(new ReduceWeightMemberListNoStartAdapter.AddFriendListener() {
                @Override
                public void addListener() {
                    // The add-member screen gets this user's deposit and daily run time when the
                    // own task is known, plus the task id and deposit type.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intentInviteFromTeamRun", InviteFriendAllType.FROM_TEAM_RUNNING);
                    if (mySelfTask != null) {
                        bundle.putString("intentInviteMyDeposit", mySelfTask.getDeposit());
                        bundle.putString("intentInviteDayTime", mySelfTask.getRunLevel().getRunTime());
                    }
                    if (taskId != null) {
                        bundle.putString("intentTaskId", taskId);
                    }
                    if (depositType != -1) {
                        bundle.putInt("intentDepositType", depositType);
                    }
                    naveToActivityAndBundle(AddTeamMemberActivity.class, bundle);
                }

                @Override
                public void cancelTaskListener() {
                    //取消任务
                    showWaitJoinDialog();
                }

                @Override
                public void startTaskListener() {
                    //开始任务
                    if (teamTaskInfos.size() > 2) {
                        TeamTaskInfo teamTaskInfo1 = new TeamTaskInfo();
                        // The loop has no break, so the last real entry supplies the multiplayer
                        // id, which is sent with the creator's task id; the reply arrives in
                        // startTask.
                        for (int i = 0; i < teamTaskInfos.size(); i++) {
                            if (teamTaskInfos.get(i) != null) {
                                teamTaskInfo1 = teamTaskInfos.get(i);
                            }
                        }
                        AccountManager.getInstance().startTeamTask(teamTaskInfo1.getMultiplayerId(), creatorTask.get_id());
                    } else {
                        ToastUtils.showNormalToast(TeamRunningDetailActivity.this, "没有好友加入，请继续等待");
                    }
                }
            });
        }
    }

    //插入时间占位item
    private void addTimeItem() {
        // Puts the time placeholder in front of the first entry whose success is below d, or at
        // the top when none is. For example, if TimerUtils.currentToEndTime returns 3, leftDay is
        // 4 and d is about 0.571, so an entry with success 0.5 gets the placeholder in front of it
        // and one with 0.6 does not.
        boolean isFinish = true;
        for (int i = 0; i < teamTaskInfos.size(); i++) {
            // Every entry is dereferenced, so this must run on a list with no null rows yet, as it
            // does once per load.
            long dayTime = Long.parseLong(teamTaskInfos.get(i).getEndTime());
            int leftDay = 7 - TimerUtils.currentToEndTime(System.currentTimeMillis(), dayTime, 1);
            // A leftDay of 0 gives d of 0 directly, and no entry with non-negative success is then
            // below it.
            double d = leftDay == 0 ? 0 : leftDay * 1.0 / 7;
            if (d > teamTaskInfos.get(i).getSuccess()) {
                isFinish = false;
                // Inserting at i shifts that entry down one place; the break keeps the loop from
                // reaching the new null.
                teamTaskInfos.add(i, null);
                break;
            }
        }
        // When no entry is behind, the placeholder goes to the top.
        if (isFinish) {
            teamTaskInfos.add(0, null);
        }
    }

    //显示取消任务对话框
    private void showWaitJoinDialog() {
        // Confirming sends the same type "2" give-up request as the bottom bar's cancel; declining
        // only closes the dialog.
        final TeamJoinModeDialogUtil teamJoin = new TeamJoinModeDialogUtil(TeamRunningDetailActivity.this);
        teamJoin.setContent("取消任务？（不损失押金）").setCancelContent("不取消").setSureContent("确定取消").setGiveUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mySelfTask != null) {
                    CancelTaskModel cancelTaskModel = new CancelTaskModel();
                    cancelTaskModel.setTaskid(mySelfTask.get_id());
                    cancelTaskModel.setType("2");
                    cancelTaskModel.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                    AccountManager.getInstance().giveUpTask(cancelTaskModel);
                }
            }
        }).setWaitJoinListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teamJoin.dismiss();
            }
        }).show();
    }

    //展示选择跑步模式dialog
    private void showSelectTeamModeDialog() {
        // One shared dialog instance. The team-matching button needs GPS switched on before asking
        // for location permission; the friends button's reply is handled in haveOutDoorRun.
        SelectRunningModeDialogUtil.getInstance().show(TeamRunningDetailActivity.this);
        SelectRunningModeDialogUtil.getInstance().setTeamMatchingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GPSStatesUtil.isOPen(TeamRunningDetailActivity.this)) {
                    SelectRunningModeDialogUtil.getInstance().dismiss();
                    // permissionResult opens outdoor running when a PermissionReqResultEvent
                    // reports success.
                    checkGPSPermission();
                } else {
                    ToastUtils.showNormalToast(TeamRunningDetailActivity.this, "请先打开GPS定位服务");
                }

            }
        });
        SelectRunningModeDialogUtil.getInstance().setTeamFriendsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获得当天有无户外跑步标记
                AccountManager.getInstance().haveOutDoorRun();
            }
        });
    }

    //开启定位权限回调
    @Subscribe
    public void permissionResult(PermissionReqResultEvent event) {
        // A granted result goes straight to the outdoor route; a refusal only shows a toast.
        if (event.getResult()) {
            navToOutDoorRunning();
        } else {
            ToastUtils.showNormalToast(this, "需要打开GPS定位权限");
        }
    }


    private void showHintDialog(final int type) {
        if (hintWhirtListDialog == null) {
            hintWhirtListDialog = new HintWhirtListDialog(this);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("dialog", MODE_PRIVATE);
        int dialogNum = sharedPreferences.getInt("dialogNum", 0);
        if (dialogNum >= 5) {
            if (type == 1) {
                navToOutDoorRunning();
            } else if (type == 2) {
                navToInDoorRunning();
            }
        } else {
            hintWhirtListDialog.show();
            hintWhirtListDialog.onDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (type == 1) {
                        navToOutDoorRunning();
                    } else if (type == 2) {
                        navToInDoorRunning();
                    }
                }
            });
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("dialogNum", dialogNum + 1);
            editor.apply();
        }
    }

    /**
     * Both run routes open HintActivity with the task id and this user's run speed and time, with
     * fromType 1 for outdoor and 2 for indoor; mySelfTask must already be loaded because its run
     * level is read.
     */
    private void navToOutDoorRunning() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intentFromTask", true);
        bundle.putString("intentTaskId", taskId);
        bundle.putString("intentRunSpedd", mySelfTask.getRunLevel().getRunVelocity());
        bundle.putString("intentRunTime", mySelfTask.getRunLevel().getRunTime());
        bundle.putInt("fromType", 1);
        naveToActivityAndBundle(HintActivity.class, bundle);
    }

    private void navToInDoorRunning() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intentFromTask", true);
        bundle.putString("intentTaskId", taskId);
        bundle.putString("intentRunSpedd", mySelfTask.getRunLevel().getRunVelocity());
        bundle.putString("intentRunTime", mySelfTask.getRunLevel().getRunTime());
        bundle.putInt("fromType", 2);
        naveToActivityAndBundle(HintActivity.class, bundle);
    }

    @Subscribe
    public void haveOutDoorRun(HaveOutDoorRunEvent event) {
        // The mode dialog is closed whatever the answer; a successful reply opens the indoor
        // route.
        SelectRunningModeDialogUtil.getInstance().dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            navToInDoorRunning();
        }
    }

    //点击加入按钮
    private void addToTask() {
        // Builds the join request for ChooseDepositActivity from the creator's task: its id,
        // owner, deposit and deposit type, which must parse as an int. Without a creator task only
        // the task type is sent.
        Bundle bundle = new Bundle();
        if (creatorTask != null) {
            bundle.putString("addTaskId", creatorTask.get_id());
            bundle.putString("creatorId", creatorTask.getUserId());
            bundle.putString("addMyDeposit", creatorTask.getDeposit());
            bundle.putInt("addDepositType", Integer.parseInt(creatorTask.getDepositType()));
        }
        bundle.putString("teamTaskType", "addToFriendRunningTask");
        naveToActivityAndBundle(ChooseDepositActivity.class, bundle);
    }

    //判断是否是发起者
    private boolean isCreateUser() {
        // Returns false with no entries and leaves creatorTask and mySelfTask as they were.
        if (teamTaskInfos == null || teamTaskInfos.size() == 0) {
            return false;
        }
        long time = 0;

        // The first real entry seeds the creator and its create time.
        for (int i = 0; i < teamTaskInfos.size(); i++) {
            if (teamTaskInfos.get(i) != null) {
                time = Long.parseLong(teamTaskInfos.get(i).getCreateTime());
                creatorTask = teamTaskInfos.get(i);
                break;
            }
        }
        totalMoney = 0;
        // Each real entry is compared with the next real one, and the creator moves to any earlier
        // create time, so creatorTask ends as the entry with the smallest time. For times 300,
        // 100, 200, it becomes the second entry. The same pass also sets the own task, deposit
        // type, total, show flags and ranks.
        for (int i = 0; i < teamTaskInfos.size(); i++) {
            if (teamTaskInfos.get(i) == null) {
                //占位item跳过
                continue;
            }
            long time1 = 0;
            // A placeholder right after this entry is stepped over to the entry behind it.
            int next = i + 1;
            if (next < teamTaskInfos.size() && teamTaskInfos.get(next) == null) {
                next++;
            }
            if (next > teamTaskInfos.size() - 1) {
                // With no later entry, the comparison uses this large value, so the final entry
                // cannot move the creator.
                time1 = 999999999999999999L;
            } else {
                // A non-numeric create time on the next entry ends the pass here with false,
                // before earnings are recalculated.
                try {
                    time1 = Long.parseLong(teamTaskInfos.get(next).getCreateTime());
                } catch (Exception e) {
                    return false;
                }

            }
            if (time > time1) {
                creatorTask = teamTaskInfos.get(next);
                time = time1;
            }

            // The entry matching the current user becomes mySelfTask; if none matches, the
            // previous value stays.
            if (teamTaskInfos.get(i).getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                mySelfTask = teamTaskInfos.get(i);
            }
            // depositType ends as the last real entry's value; deposit and deposit type must both
            // be numeric strings.
            depositType = Integer.parseInt(teamTaskInfos.get(i).getDepositType());
            totalMoney = totalMoney + Integer.parseInt(teamTaskInfos.get(i).getDeposit());
            teamTaskInfos.get(i).setShow(false);
            // Ranks are list positions plus one, counting a placeholder that sits before the
            // entry: with the placeholder at index 0, the first member gets rank 2.
            teamTaskInfos.get(i).setRankingNum(i + 1);
        }
        // Earnings are recalculated on every call. The result is whether the creator's user id
        // equals the current user's.
        calculationEarnings();
        return creatorTask.getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId());
    }

    //判断任务是否全部完成
    private boolean isAllFinish() {
        // True unless some real entry has status 2, 3 or 4; an empty list also gives true.
        boolean isAllFinish = true;
        for (int i = 0; i < teamTaskInfos.size(); i++) {
            if (teamTaskInfos.get(i) != null && ("2".equals(teamTaskInfos.get(i).getStatus()) || "3".equals(teamTaskInfos.get(i).getStatus()) || "4".equals(teamTaskInfos.get(i).getStatus()))) {
                isAllFinish = false;
                break;
            }
        }
        return isAllFinish;
    }

    //计算收益
    private void calculationEarnings() {
        // Entries at status 3 or 4 are counted as dropped, and their deposits fill the pool; all
        // other real entries are survivors whose deposits are summed.
        List<TeamTaskInfo> list = new ArrayList<>();
        long totalPool = 0;
        long sumDeposit = 0; //计算所有存活任务的押金
        int count = 0;
        for (int i = 0; i < teamTaskInfos.size(); i++) {
            if (teamTaskInfos.get(i) != null) {
                TeamTaskInfo temp = teamTaskInfos.get(i);
                if ("3".equals(temp.getStatus()) || "4".equals(temp.getStatus())) {
                    count = count + 1;
                    totalPool = totalPool + Long.parseLong(temp.getDeposit());
                } else {
                    list.add(temp);
                    sumDeposit = sumDeposit + Long.parseLong(temp.getDeposit());
                }
            }

        }
        double success = 0;
        if (teamTaskInfos.size() > 0) {
            TeamTaskInfo info = new TeamTaskInfo();
            for (int i = 0; i < teamTaskInfos.size(); i++) {
                if (teamTaskInfos.get(i) != null) {
                    info = teamTaskInfos.get(i);
                    break;
                }
            }
            // Matching type of the first real entry: "1" or "2" pays out half the pool, and any
            // other type the whole pool.
            switch (info.getMatchingType()) {
                case "1":
                case "2":
                    success = 0.5 * totalPool;
                    break;
                default:
                    success = 1 * totalPool;
                    break;
            }
        }
        // The payout is divided by 100 for display. For example, survivors with deposits 3000 and
        // 1000 plus one dropped at 2000 under type "1" give a pool of 2000, a success value of
        // 1000 and a total of 10 元.
        allMoneyView.setText(NumUtils.save2Num(success / 100) + "元");
        // The wave gets 0.1 for every entry not among the survivors, including the placeholder,
        // and 0.1 per dropped entry.
        mCurrentHeight = new ChuckWaveHelper().loadWaveData((float) ((teamTaskInfos.size() - list.size()) * 0.1), count * 0.1f, moneyBox);
        // Survivors are matched by id and share by deposit. In the example, d is 0.75 and 0.25, so
        // usufruct comes from 75 and 25 and earnings from 7.5 and 2.5.
        for (int i = 0; i < teamTaskInfos.size(); i++) {
            if (teamTaskInfos.get(i) != null) {
                for (int j = 0; j < list.size(); j++) {
                    TeamTaskInfo temp = list.get(j);
                    if (teamTaskInfos.get(i).get_id().equals(temp.get_id())) { //是存活任务
                        double d = Long.parseLong(temp.getDeposit()) * 1.0 / sumDeposit;
                        teamTaskInfos.get(i).setUsufruct(NumUtils.save2Num(d * 100));
                        teamTaskInfos.get(i).setEarnings(NumUtils.save2Num(d * success / 100));
                    }
                }
                // Dropped entries are never given values above, so they end up with "0" for both.
                if (TextUtils.isEmpty(teamTaskInfos.get(i).getUsufruct()) || TextUtils.isEmpty(teamTaskInfos.get(i).getEarnings())) {
                    //本人无资格，或者退赛的
                    teamTaskInfos.get(i).setEarnings("0");
                    teamTaskInfos.get(i).setUsufruct("0");
                }

            }
        }
    }

    //判断是不是参与者
    private boolean isActor() {
        // True when any real entry belongs to the current user; false with no list.
        if (teamTaskInfos == null || teamTaskInfos.size() == 0) {
            return false;
        }
        boolean isActor = false;
        for (int i = 0; i < teamTaskInfos.size(); i++) {
            if (teamTaskInfos.get(i) == null) {
                continue;
            }
            if (teamTaskInfos.get(i).getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                isActor = true;
                break;
            }
        }
        return isActor;
    }

    @OnClick({R.id.create_team_running_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.create_team_running_back:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // When opened with type "fromCreat", back goes to the home screen instead of the previous
        // screen.
        if ("fromCreat".equals(fromType)) {
            naveToHome();
        } else {
            super.onBackPressed();
        }
    }
}
