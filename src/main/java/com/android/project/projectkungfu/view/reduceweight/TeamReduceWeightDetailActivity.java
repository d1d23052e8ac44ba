/*
 * Shows the detail screen of a team weight-loss task and lets the current user join, start,
 * cancel, give up, share or record weight for it. On the first resume it requests the team's task
 * info, using either its own task id or an invited task id with the inviter's id. The result event
 * replaces the member list. isCreateUser then derives the creator's task, the user's own task,
 * rankings and earnings, and initAdapter inserts a null time-marker row and picks an adapter and
 * state string from the task status. Adapter callbacks call AccountManager, whose replies arrive
 * as Otto events at the @Subscribe methods while the screen is between onResume and onPause.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetTeamTaskEvaluateEvent;
import com.android.project.projectkungfu.event.GetUserTaskOpenEvent;
import com.android.project.projectkungfu.event.GiveUpTaskEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.event.StartTeamTaskEvent;
import com.android.project.projectkungfu.event.TeamTaskInfoEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.TeamJoinModeDialogUtil;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.camera.CheckPersonResultEvent;
import com.android.project.projectkungfu.view.reduceweight.adapter.ReduceWeightDetailAlreadyStartAdapter;
import com.android.project.projectkungfu.view.reduceweight.adapter.ReduceWeightMemberListNoStartAdapter;
import com.android.project.projectkungfu.view.reduceweight.model.CancelTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.android.project.projectkungfu.view.reduceweight.model.WeightData;
import com.android.project.projectkungfu.view.running.ChooseDepositActivity;
import com.android.project.projectkungfu.view.running.RunningAndReduceWeightAllType;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.android.project.projectkungfu.widget.ChuckWaveHelper;
import com.android.project.projectkungfu.widget.ChuckWaveView;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;
import com.pelmebex.mangolib.GsonManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TeamReduceWeightDetailActivity extends BaseActivity {
    @BindView(R.id.team_reduce_weight_total_money)
    TextView allMoneyText;
    @BindView(R.id.creat_reduce_weight_money_box)
    ChuckWaveView creatReduceWeightMoneyBox;
    @BindView(R.id.reduce_weight_member_list)
    RecyclerView reduceWeightMemberList;
    @BindView(R.id.team_reduce_report_hint)
    TextView reportHint;

    /**
     * Wave level returned by ChuckWaveHelper.loadWaveData; onResume feeds it back in as the
     * starting level, and calculationEarnings overwrites it with a level derived from member
     * counts.
     */
    private float mCurrentHeight = 0;// 当前的高度
    /**
     * Matching mode from the intent; it matters only when the creator views a task with status
     * "1", choosing the started adapter for system matching or the no-start adapter for friend
     * matching.
     */
    private RunningAndReduceWeightAllType createTeamMode;
    /**
     * The user's own task id; it is used for reloading in onResume, startTask and updateWeight,
     * and is preferred over imIntentTaskId as the sign-in task id.
     */
    private String taskId;
    /**
     * Task id read from the "id" extra; it is loaded together with imInviterId, and when set, a
     * non-member viewing a not-started task gets the "inviteNoStartTask" state.
     */
    private String imIntentTaskId;
    /**
     * Remembered before an evaluation request so getItemEvaluate can attach the returned list to
     * the member row with this user id.
     */
    private String getTaskEvaluateUserId;
    /**
     * Cleared only when a request is actually sent, so if neither id is present each later resume
     * repeats the check.
     */
    private boolean isFirstIn = true;
    private ReduceWeightMemberListNoStartAdapter noAdapter;
    private ReduceWeightDetailAlreadyStartAdapter startAdapter;
    private SharedPopupWindow sharedPopupWindow;
    private LoadingDialogUtil loadingDialogUtil;
    /**
     * -1 means unknown; isCreateUser overwrites it with each member's deposit type in turn, so the
     * last non-null member's value is kept, and it is passed to AddTeamMemberActivity only when
     * not -1.
     */
    private int depositType = -1;
    private String imInviterId;
    private String personPic, weightPic, nowWeight;
    /**
     * Days left until a member's end time, computed in addTimeItem; the weight-record button works
     * only when this is 8 or less.
     */
    private int surplusDays;
    /**
     * Marks the RecordWeightActivity result so onActivityResult handles only that result.
     */
    private static final int REQUEST_CODE = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reduce_weight_creat_team);
        ButterKnife.bind(this);
        // Intent extras must be read here, before onResume uses the ids to send requests.
        initData();
    }

    protected void initData() {
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        // Every extra comes from the nested "bundleAuction" bundle; without it all ids stay null
        // and onResume sends no request.
        Bundle b = getIntent().getBundleExtra("bundleAuction");
        if (b != null) {
            taskId = b.getString("intentTaskId");
            createTeamMode = (RunningAndReduceWeightAllType) b.getSerializable("intentReduceWeightTeamMode");
            imIntentTaskId = b.getString("id");
            b.getInt("payType");
            imInviterId = b.getString("inviterId");
            // Lets a creator of a not-started task get the no-start member adapter even when the
            // mode is not friend matching.
            fromInvite = b.getBoolean("fromInvite");
            // The value "fromCreat" makes the back action go to the home screen.
            fromType = b.getString("intentTaskType");
        }
    }


    /**
     * Members returned by TeamTaskInfoEvent; after addTimeItem it holds one null entry that acts
     * as the time-marker row, so every loop here skips nulls.
     */
    private List<TeamTaskInfo> taskInfoList = null;

    private void initAdapter() {
        // With no members, no adapter is built or attached.
        if (taskInfoList == null || taskInfoList.size() == 0) return;
        // The null row is inserted before anything else, so list positions match the adapter
        // positions that getEvaluateListListener later uses as indices.
        addTimeItem();
        reduceWeightMemberList.setLayoutManager(new LinearLayoutManager(this));
        // The first non-null member is the reference task whose status picks the case; if the
        // current user is a member, their own task (set by isCreateUser) is used instead.
        TeamTaskInfo taskInfo = new TeamTaskInfo();
        for (int i = 0; i < taskInfoList.size(); i++) {
            if (taskInfoList.get(i) != null) {
                taskInfo = taskInfoList.get(i);
                break;
            }
        }
        if (isActor()) {
            taskInfo = mySelfTask;
        }
        // Status strings pick the adapter and state; for example, status "2" viewed by a member
        // gives "actorNormalStartTask". Statuses not listed build no new adapter, so whatever the
        // adapter fields held from an earlier load is attached again below.
        switch (taskInfo.getStatus()) {
            case "1":
                // Calling isCreateUser here recomputes creator, own task, rankings and earnings
                // over the list that now holds the null row, so ranking numbers follow the shifted
                // indices.
                if (isCreateUser()) {
                    // System matching gives the started adapter in creator state, while friend
                    // matching or an invite gives the no-start adapter; any other mode builds
                    // neither.
                    if (createTeamMode != null
                            && createTeamMode == RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM) {
                        startAdapter = new ReduceWeightDetailAlreadyStartAdapter(this, taskInfoList);
                        startAdapter.setActorAndTaskState("randomNotStartCreator");
                    } else if ((createTeamMode != null && createTeamMode == RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_FRIEND) || fromInvite) {
                        noAdapter = new ReduceWeightMemberListNoStartAdapter(this, taskInfoList);
                    }
                } else {
                    startAdapter = new ReduceWeightDetailAlreadyStartAdapter(this, taskInfoList);
                    if (isActor()) {
                        startAdapter.setActorAndTaskState("randomNotStartFriend");
                    } else {
                        // A non-null invited task id separates viewers who came through an invite
                        // from those who did not.
                        if (imIntentTaskId != null) {
                            startAdapter.setActorAndTaskState("inviteNoStartTask");
                        } else {
                            startAdapter.setActorAndTaskState("noInviteNoStartTask");
                        }
                    }
                }
                break;
            case "2":
                startAdapter = new ReduceWeightDetailAlreadyStartAdapter(this, taskInfoList);
                if (!isActor()) {
                    startAdapter.setActorAndTaskState("notActorStartTask");
                } else {
                    startAdapter.setActorAndTaskState("actorNormalStartTask");
                }
                break;
            case "3":
            case "4":
            case "5":
            case "8":
                startAdapter = new ReduceWeightDetailAlreadyStartAdapter(this, taskInfoList);
                startAdapter.setActorAndTaskState("notActorStartTask");
                // isOver "2" shows the report hint and "1" hides it; any other value leaves its
                // visibility unchanged.
                switch (taskInfo.getIsOver()) {
                    case "1":
                        reportHint.setVisibility(View.GONE);
                        break;
                    case "2":
                        reportHint.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "6":
                startAdapter = new ReduceWeightDetailAlreadyStartAdapter(this, taskInfoList);
                // For status "6", the state depends on isOver, and a member whose isOver is "1"
                // gets the report-error state.
                switch (taskInfo.getIsOver()) {
                    case "1":
                        if (isActor()) {
                            startAdapter.setActorAndTaskState("myTaskReportErr");
                        } else {
                            startAdapter.setActorAndTaskState("notActorStartTask");
                        }
                        break;
                    case "2":
                        startAdapter = new ReduceWeightDetailAlreadyStartAdapter(this, taskInfoList);
                        startAdapter.setActorAndTaskState("notActorStartTask");
                        reportHint.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "7":
                startAdapter = new ReduceWeightDetailAlreadyStartAdapter(this, taskInfoList);
                if (isActor()) {
                    startAdapter.setActorAndTaskState("myTaskAlreadyEnd");
                } else {
                    startAdapter.setActorAndTaskState("notActorStartTask");
                }
                break;
        }
        // If both adapter fields are set, the no-start adapter attached further down replaces this
        // one on the RecyclerView.
        if (startAdapter != null) {
            reduceWeightMemberList.setAdapter(startAdapter);

            startAdapter.setReduceItemClickListener(new ReduceWeightDetailAlreadyStartAdapter.ReduceItemClickListener() {
                @Override
                public void itemClickListener(TeamTaskInfo data) {
                    Bundle b = new Bundle();
                    // The history screen receives the member's task id, whether the viewer is a
                    // member, and a report flag taken from isOver; other isOver values add no
                    // canReport key.
                    b.putString("intentTaskId", data.get_id());
                    b.putBoolean("isParticipator", isActor());
                    switch (data.getIsOver()) {
                        case "1":
                            b.putBoolean("canReport", false);
                            break;
                        case "2":
                            b.putBoolean("canReport", true);
                            break;
                    }
                    naveToActivityAndBundle(LookReduceWeightHistoryActivity.class, b);
                }

                @Override
                public void getEvaluateListListener(int position, boolean isShow, String itemTaskId, String userId) {
                    // position indexes taskInfoList directly, including the null row. With both
                    // ids present the evaluations are fetched and getItemEvaluate refreshes the
                    // list; otherwise the list redraws at once.
                    taskInfoList.get(position).setShow(isShow);
                    if (!TextUtils.isEmpty(itemTaskId) && !TextUtils.isEmpty(userId)) {
                        getTaskEvaluateUserId = userId;
                        AccountManager.getInstance().getTeamTaskEvaluate(itemTaskId, userId);
                    } else {
                        startAdapter.notifyDataSetChanged();
                    }
                }
            });
            startAdapter.setReduceBottomListener(new ReduceWeightDetailAlreadyStartAdapter.ReduceBottomListener() {
                @Override
                public void updateWeightClickListener() {
                    // Weight can be recorded only in the last 8 days. For example, surplusDays 10
                    // shows a toast saying updates start in 2 days. The current user's start photo
                    // is passed to RecordWeightActivity.
                    if (surplusDays <= 8) {
                        Bundle b = new Bundle();
                        for (int i = 0; i < taskInfoList.size(); i++) {
                            if (taskInfoList.get(i) != null && UserManager.getInstance().getCurrentUser().getUserId().equals(taskInfoList.get(i).getUserId())) {
                                b.putString("StartWrightUrl", taskInfoList.get(i).getStartPersonPic());
                                // The recorded weight comes back through onActivityResult under
                                // REQUEST_CODE.
                                naveToActivityForResultAndBundle(RecordWeightActivity.class, REQUEST_CODE, b);
                                break;
                            }
                        }
                    } else {
                        ToastUtils.showNormalToast(TeamReduceWeightDetailActivity.this, (surplusDays - 8) + "天之后开始更新体重");
                    }
                }

                @Override
                public void inviteJoinCliclListener() {
                    addToTask();
                }

                @Override
                public void notInviteJoinClickListener() {
                    // Asks whether the creator's task is open; getUserTaskOpen joins only when the
                    // reply's taskopen is 1.
                    if (creatorTask != null) {
                        AccountManager.getInstance().getUserTaskOpen(creatorTask.get_id());
                    }
                }

                @Override
                public void giveUpTaskClickListener() {
                    TeamJoinModeDialogUtil dialogUtil = new TeamJoinModeDialogUtil(TeamReduceWeightDetailActivity.this);
                    // Confirming sends a give-up request for the user's own task with type "2",
                    // and giveUpTask handles the reply; only the other button dismisses the dialog
                    // in this code.
                    dialogUtil.setCancelContent("不放弃").setSureContent("确定放弃").setContent("放弃任务？（损失押金）").setGiveUpListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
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
                        public void onClick(View view) {
                            dialogUtil.dismiss();
                        }
                    }).show();
                }

                @Override
                public void shareClickListener() {
                    SharedInfo sharedInfo = new SharedInfo();
                    // Share type 107 is used when no member has status 2, 3 or 4; otherwise type
                    // 109 quotes the user's own earnings. Both links are built from the user's own
                    // task id and user id, so mySelfTask must be set here.
                    if (isAllFinished()) {
                        sharedInfo.setSharedType(107);
                        sharedInfo.setSharedTitle("运动计划完成率100%，拖延症终结者。");
                        sharedInfo.setSharedContent("完成运动计划的同时，还能赚钱，哪里找这样的好事");
                        sharedInfo.setSharedUrl("http://app.example/share/missiondoing/" + mySelfTask.get_id() + "/" + UserManager.getInstance().getCurrentUser().getUserId());
                    } else {
                        sharedInfo.setSharedType(109);
                        sharedInfo.setSharedTitle("我在动次打次赚取了" + mySelfTask.getEarnings() + "元");
                        sharedInfo.setSharedContent("完成运动计划的同时，还能赚钱，哪里找这样的好事");
                        sharedInfo.setSharedUrl("http://app.example/share/getmoney/" + mySelfTask.get_id() + "/" + UserManager.getInstance().getCurrentUser().getUserId());
                    }
                    sharedPopupWindow = new SharedPopupWindow(TeamReduceWeightDetailActivity.this, sharedInfo);
                    sharedPopupWindow.showPopupWindow();
                }
            });
        }
        if (noAdapter != null) {
            reduceWeightMemberList.setAdapter(noAdapter);
            noAdapter.setListener(new ReduceWeightMemberListNoStartAdapter.AddFriendListener() {
                @Override
                public void addListener() {
                    Bundle b = new Bundle();
                    // The member-invite screen gets the invite source plus, when known, the user's
                    // deposit, the task id and the deposit type.
                    b.putSerializable("intentInviteTeamWeight", InviteFriendAllType.FROM_TEAM_REDUCE_WEIGHT);
                    if (mySelfTask != null) {
                        b.putString("intentInviteMyDeposit", mySelfTask.getDeposit());
                    }
                    if (taskId != null) {
                        b.putString("intentTaskId", taskId);
                    }
                    if (depositType != -1) {
                        b.putInt("intentDepositType", depositType);
                    }
                    naveToActivityAndBundle(AddTeamMemberActivity.class, b);
                }

                @Override
                public void cancelTaskListener() {
                    showWaitJoinDialog();
                }

                @Override
                public void startTaskListener() {
                    // The size includes the null row, so more than 2 entries means at least two
                    // members. For example, a creator alone gives size 2 and a waiting toast. The
                    // start request uses the first member's multiplayer id and the creator task
                    // id, and startTask handles the reply.
                    if (taskInfoList.size() > 2) {
                        TeamTaskInfo teamTaskInfo = new TeamTaskInfo();
                        for (int i = 0; i < taskInfoList.size(); i++) {
                            if (taskInfoList.get(i) != null) {
                                teamTaskInfo = taskInfoList.get(i);
                                break;
                            }
                        }
                        AccountManager.getInstance().startTeamTask(teamTaskInfo.getMultiplayerId(), creatorTask.get_id());
                    } else {
                        ToastUtils.showNormalToast(TeamReduceWeightDetailActivity.this, "没有好友加入，请继续等待");
                    }
                }
            });
        }
    }

    /**
     * Inserts one null row at the point where members fall behind schedule. For each member in
     * order, elapsed days are 15 minus the days remaining, and the expected progress is
     * elapsed/15. The null goes before the first member whose success is below that value, or at
     * the front if none is. For example, 6 days left gives 9/15 = 0.6, so a member with success
     * 0.5 gets the null placed before it.
     */
    private void addTimeItem() {
        boolean isAdd = true;
        surplusDays = 0;
        for (int i = 0; i < taskInfoList.size(); i++) {
            // End times must be numeric millisecond strings, since parseLong throws otherwise;
            // this runs on a fresh list that holds no null yet.
            surplusDays = TimerUtils.currentToEndTime(System.currentTimeMillis(), Long.parseLong(taskInfoList.get(i).getEndTime()), 2);
            int doTaskDays = 15 - surplusDays;
            double nowSucceed;

            if (doTaskDays == 0) {
                nowSucceed = 0;
            } else {
                nowSucceed = (doTaskDays * 1.0) / 15.0;
            }
            if (nowSucceed > taskInfoList.get(i).getSuccess()) {
                isAdd = false;
                // The break is needed because the insert shifts later indices and only one marker
                // row is wanted.
                taskInfoList.add(i, null);
                break;
            }
        }
        if (isAdd) {
            taskInfoList.add(0, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means events that arrive while paused are
        // not delivered to this screen.
        EventManager.getInstance().registerSubscriber(this);
        creatReduceWeightMoneyBox.setForegroundColor(ContextCompat.getColor(this, R.color.curve_foreground_color_big));
        // The wave color and level are applied on every resume, and the returned level is kept as
        // the next starting height.
        mCurrentHeight = new ChuckWaveHelper().loadWaveData(mCurrentHeight, (float) 0.8, creatReduceWeightMoneyBox);
        if (isFirstIn) {
            loadingDialogUtil.show(this);
            // When both ids are present, both requests are sent and each reply replaces the member
            // list.
            if (taskId != null) {
                AccountManager.getInstance().getTeamTaskInfo(taskId, UserManager.getInstance().getCurrentUser().getUserId());
                isFirstIn = false;
            }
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
        // The share popup is closed so it does not stay attached to a paused screen.
        if (sharedPopupWindow != null && sharedPopupWindow.isShowing()) {
            sharedPopupWindow.dismiss();
        }
    }

    /**
     * Returns true when no non-null member has status 2, 3 or 4, which includes a list that holds
     * only nulls.
     */
    private boolean isAllFinished() {
        for (int i = 0; i < taskInfoList.size(); i++) {
            if (taskInfoList.get(i) != null) {
                if (taskInfoList.get(i).getStatus().equals("2")
                        || taskInfoList.get(i).getStatus().equals("3")
                        || taskInfoList.get(i).getStatus().equals("4")) {
                    return false;
                }
            }
        }
        return true;
    }


    @OnClick(R.id.creat_reduce_weight_back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.creat_reduce_weight_back_img:
                onBackPressed();
                break;
        }
    }


    @Subscribe
    public void startTask(StartTeamTaskEvent startTaskEvent) {
        // On success the list is reloaded and the no-start adapter is dropped, so the started
        // adapter built from the new data is shown. The invited task is reloaded with the current
        // user's id, not the inviter's.
        if (startTaskEvent.isFail()) {
            ToastUtils.showNormalToast(this, startTaskEvent.getEr().message);
        } else {
            loadingDialogUtil.show(this);
            if (taskId != null) {
                AccountManager.getInstance().getTeamTaskInfo(taskId, UserManager.getInstance().getCurrentUser().getUserId());
                if (noAdapter != null) {
                    noAdapter = null;
                }
            }
            if (imIntentTaskId != null) {
                AccountManager.getInstance().getTeamTaskInfo(imIntentTaskId, UserManager.getInstance().getCurrentUser().getUserId());
            }
        }
    }

    @Subscribe
    public void getItemEvaluate(GetTeamTaskEvaluateEvent getTeamTaskEvaluateEvent) {
        if (getTeamTaskEvaluateEvent.isFail()) {
            // On failure the list still redraws so the row reflects the show flag already set.
            startAdapter.notifyDataSetChanged();
            ToastUtils.showNormalToast(this, getTeamTaskEvaluateEvent.getEr().message);
        } else {
            for (int i = 0; i < taskInfoList.size(); i++) {
                // Only the row whose user id matches the remembered id receives the evaluation
                // list.
                if (taskInfoList.get(i) != null && !TextUtils.isEmpty(getTaskEvaluateUserId) && taskInfoList.get(i).getUserId().equals(getTaskEvaluateUserId)) {
                    List evaluateList = (List) getTeamTaskEvaluateEvent.getResult();
                    taskInfoList.get(i).setEvaluateList(evaluateList);
                    startAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Subscribe
    public void getUserTaskOpen(GetUserTaskOpenEvent getUserTaskOpenEvent) {
        if (getUserTaskOpenEvent.isFail()) {
            ToastUtils.showNormalToast(this, getUserTaskOpenEvent.getEr().message);
        } else if (getUserTaskOpenEvent.getResult().getTaskopen() == 1) {
            addToTask();
        } else {
            ToastUtils.showNormalToast(this, "任务不公开，不能成为队友");
        }
    }

    @Subscribe
    public void giveUpTask(GiveUpTaskEvent giveUpTaskEvent) {
        if (giveUpTaskEvent.isFail()) {
            ToastUtils.showNormalToast(this, giveUpTaskEvent.getEr().message);
        } else {
            ToastUtils.showNormalToast(this, "放弃或取消任务成功");
            // After a successful give-up or cancel, the user is sent to the home screen.
            naveToHome();
        }
    }

    @Subscribe
    public void getTaskInfo(TeamTaskInfoEvent taskInfoEvent) {
        // The loading dialog is closed on success and failure alike, including the one shown after
        // a weight update.
        loadingDialogUtil.dismiss();
        if (taskInfoEvent.isFail()) {
            ErrorUtils.showError(this, taskInfoEvent.getEr());
        } else {
            if (taskInfoList != null) {
                // Clearing empties the previous list object before the field points to the new
                // one, so an adapter still holding it shows no rows until initAdapter attaches a
                // new one.
                taskInfoList.clear();
            }
            taskInfoList = (List) taskInfoEvent.getResult();
            // The return value is ignored; the call sets creatorTask, mySelfTask, depositType,
            // show flags, rankings and earnings before initAdapter uses them.
            isCreateUser();
            initAdapter();
        }
    }

    /**
     * 加入好友任务
     */
    private void addToTask() {
        Bundle b = new Bundle();
        // Without a creator task, the bundle carries only the task type; depositType must be a
        // numeric string for parseInt.
        if (creatorTask != null) {
            b.putString("addTaskId", creatorTask.get_id());
            b.putString("creatorId", creatorTask.getUserId());
            b.putString("addMyDeposit", creatorTask.getDeposit());
            b.putInt("addDepositType", Integer.parseInt(creatorTask.getDepositType()));
        }
        b.putString("teamTaskType", "addToFriendReduceWeightTask");
        naveToActivityAndBundle(ChooseDepositActivity.class, b);
    }

    /**
     * 当前用户是否是该团队任务的参与用户
     */
    private boolean isActor() {
        // A member is matched by user id against the current user, skipping the null marker row.
        if (taskInfoList == null || taskInfoList.size() == 0) {
            return false;
        }
        for (int i = 0; i < taskInfoList.size(); i++) {
            if (taskInfoList.get(i) != null) {
                if (taskInfoList.get(i).getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean fromInvite;
    private String fromType;
    private TeamTaskInfo creatorTask;
    private TeamTaskInfo mySelfTask;

    /**
     * 当前用户是否是创建者
     */
    private boolean isCreateUser() {
        // Finds the member with the smallest createTime as the creator. For each member it
        // compares the next non-null member's time with the running minimum, and a huge sentinel
        // for the last member keeps it from replacing anything. For example, times 300, 100, 200
        // move the creator to the second member, and 200 does not replace it.
        if (taskInfoList == null || taskInfoList.size() == 0) {
            return false;
        }
        long time1 = 0;
        for (int i = 0; i < taskInfoList.size(); i++) {
            if (taskInfoList.get(i) != null) {
                time1 = Long.parseLong(taskInfoList.get(i).getCreateTime());
                creatorTask = taskInfoList.get(i);
                break;
            }
        }
        long time2;
        for (int i = 0; i < taskInfoList.size(); i++) {
            if (taskInfoList.get(i) != null) {
                int next = i + 1;
                // Skips one null at most, which matches the single marker row addTimeItem inserts.
                if (next < taskInfoList.size() && taskInfoList.get(next) == null) {
                    next++;
                }
                if (next > taskInfoList.size() - 1) {
                    time2 = 999999999999999999L;
                } else {
                    time2 = Long.parseLong(taskInfoList.get(next).getCreateTime());
                }
                if (time1 > time2) {
                    creatorTask = taskInfoList.get(next);
                    time1 = time2;
                }
                if (taskInfoList.get(i).getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                    mySelfTask = taskInfoList.get(i);
                }
                depositType = Integer.parseInt(taskInfoList.get(i).getDepositType());
                taskInfoList.get(i).setShow(false);
                // Ranking is the list index plus one, so members after the null row are numbered
                // one higher.
                taskInfoList.get(i).setRankingNum(i + 1);
            } else {
                // nothing to update for an empty slot
                continue;
            }
        }
        calculationEarnings();
        return creatorTask.getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId());
    }

    /**
     * 计算用户赚钱值
     */
    private void calculationEarnings() {
        // Members with status 3 or 4 add their deposits to winMoney, and all others add theirs to
        // loseMoney and join activityTask. The pool is half of winMoney for matching types 1 and 2
        // and all of it otherwise. Each other member gets a share equal to their deposit divided
        // by loseMoney. For example, status-3/4 deposits of 1000 and others of 300 and 100 with
        // type "1" give a pool of 500 and earnings of 3.75 and 1.25.
        long winMoney = 0;
        long loseMoney = 0;
        int winNum = 0;
        List<TeamTaskInfo> activityTask = new ArrayList<>();
        for (int i = 0; i < taskInfoList.size(); i++) {
            if (taskInfoList.get(i) != null) {
                TeamTaskInfo teamTaskInfo = taskInfoList.get(i);
                if ("3".equals(teamTaskInfo.getStatus()) || "4".equals(teamTaskInfo.getStatus())) {
                    winMoney += Long.parseLong(teamTaskInfo.getDeposit());
                    winNum++;
                } else {
                    loseMoney += Long.parseLong(teamTaskInfo.getDeposit());
                    activityTask.add(teamTaskInfo);
                }
            }
        }
        double allLose = 0;
        if (taskInfoList.size() > 0) {
            TeamTaskInfo teamTaskInfo = new TeamTaskInfo();
            for (int i = 0; i < taskInfoList.size(); i++) {
                if (taskInfoList.get(i) != null) {
                    teamTaskInfo = taskInfoList.get(i);
                    break;
                }
            }
            // The first non-null member's matching type decides the pool rate for the whole team.
            switch (teamTaskInfo.getMatchingType()) {
                case "1":
                case "2":
                    allLose = winMoney * 0.5;
                    break;
                case "3":

                case "5":

                default:
                    allLose = winMoney * 1.0;
            }
        }
        // The list size includes the null row, so a list of 4 entries with one other-status member
        // gives a starting level of 0.3, and the target level is 0.1 per status-3/4 member.
        mCurrentHeight = new ChuckWaveHelper().loadWaveData((float) ((taskInfoList.size() - activityTask.size()) * 0.1), (float) winNum * 0.1f, creatReduceWeightMoneyBox);

        // Dividing by 100 treats deposits as hundredths of a yuan, shown with two decimals.
        allMoneyText.setText(NumUtils.save2Num((allLose / 100.0)) + "元");

        for (int i = 0; i < taskInfoList.size(); i++) {
            if (taskInfoList.get(i) != null) {
                for (int j = 0; j < activityTask.size(); j++) {
                    TeamTaskInfo teamTaskInfo = activityTask.get(j);
                    if (taskInfoList.get(i).get_id().equals(teamTaskInfo.get_id())) {
                        // 计算收益比例
                        double usufruct = Long.parseLong(teamTaskInfo.getDeposit()) * 1.0 / (loseMoney * 1.0);
                        // usufruct is stored as a percentage, so a share of 0.75 becomes 75.00.
                        taskInfoList.get(i).setUsufruct(NumUtils.save2Num(usufruct * 100.0));
                        taskInfoList.get(i).setEarnings(NumUtils.save2Num(usufruct * allLose * 1.0 / 100.0));
                    }
                }
                // Any member left without both values, such as a status-3/4 member, shows zero
                // earnings and a zero share.
                if (TextUtils.isEmpty(taskInfoList.get(i).getUsufruct()) || TextUtils.isEmpty(taskInfoList.get(i).getEarnings())) {
                    taskInfoList.get(i).setEarnings("0.00");
                    taskInfoList.get(i).setUsufruct("0");
                }
            }
        }
    }

    /**
     * Offers to cancel a task that has not started; confirming sends the same type "2" request as
     * giving up, and giveUpTask handles the reply.
     */
    private void showWaitJoinDialog() {
        TeamJoinModeDialogUtil teamJoinModeDialogUtil = new TeamJoinModeDialogUtil(TeamReduceWeightDetailActivity.this);
        teamJoinModeDialogUtil.setContent("取消任务？（不损失押金）").setCancelContent("不取消").setSureContent("确定取消").setGiveUpListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                teamJoinModeDialogUtil.dismiss();
            }
        }).show();
    }


    @Override
    public void onBackPressed() {
        // A screen opened right after creating a task returns home instead of to the previous
        // screen.
        if ("fromCreat".equals(fromType)) {
            naveToHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE is handled. The photos, weight and blur fields are
        // packed into WeightData and serialized to JSON with Gson. A type "3" sign-in is sent for
        // taskId, or the invited task if taskId is null, and updateWeight handles the reply.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                Bundle recordWeightBundle = data.getExtras();
                personPic = (String) recordWeightBundle.get("big_pic");
                weightPic = (String) recordWeightBundle.get("small_pic");
                nowWeight = (String) recordWeightBundle.get("weight");
                String dimPic = (String) recordWeightBundle.get("DIM_PIC");
                String isDim = (String) recordWeightBundle.get("IS_DIM");
                loadingDialogUtil.show(this);
                WeightData weightData = new WeightData(personPic, weightPic, nowWeight, dimPic, isDim);
                SignInInfo signInInfo = new SignInInfo();
                if (taskId != null) {
                    signInInfo.setTaskid(taskId);
                }else if(imIntentTaskId != null){
                    signInInfo.setTaskid(imIntentTaskId);
                }
                signInInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                signInInfo.setType("3");
                signInInfo.setWeightRecord(GsonManager.getInstance().getGson().toJson(weightData));
                AccountManager.getInstance().signIn(signInInfo);
            }
        }
    }

    @Subscribe
    public void checkFace(CheckPersonResultEvent checkPersonResultEvent) {
        if (checkPersonResultEvent.isFail()) {
            loadingDialogUtil.dismiss();
            // Only error 50004, a face mismatch, shows a toast; other failures just close the
            // loading dialog.
            if (checkPersonResultEvent.getEr().error == 50004) {
                ToastUtils.showNormalToast(TeamReduceWeightDetailActivity.this, "上传的图片与本人不匹配，请重新上传");
            }
        }
    }

    @Subscribe
    public void updateWeight(SignInEvent signInEvent) {
        if (signInEvent.isFail()) {
            loadingDialogUtil.dismiss();
            ToastUtils.showNormalToast(TeamReduceWeightDetailActivity.this, "更新体重出错");
        } else {
            ToastUtils.showNormalToast(TeamReduceWeightDetailActivity.this, "更新体重成功");
            if (taskId != null) {
                // After a successful update, the same reloads as onResume are sent, and
                // getTaskInfo closes the loading dialog shown in onActivityResult.
                AccountManager.getInstance().getTeamTaskInfo(taskId, UserManager.getInstance().getCurrentUser().getUserId());
            }
            if (imIntentTaskId != null && imInviterId != null) {
                AccountManager.getInstance().getTeamTaskInfo(imIntentTaskId, imInviterId);
            }
        }
    }
}
