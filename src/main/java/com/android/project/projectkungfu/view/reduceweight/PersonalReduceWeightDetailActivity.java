/*
 * Shows one personal weight-loss task: it requests the task detail through AccountManager and
 * renders the result when a PersonalTaskDetailEvent arrives on the Otto bus. The bus handlers are
 * registered only between onResume and onPause. setTaskData fills in the weights, progress bars,
 * deposit, supervisor list and money wave, then chooses the buttons and hints from the task status
 * and from whether the current user owns or supervises the task. Button clicks start network calls
 * such as start, give up, task-open check and sign-in. Their result events either fetch the detail
 * again or navigate away. Recording a weight goes through RecordWeightActivity and comes back in
 * onActivityResult, which sends the sign-in.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetUserTaskOpenEvent;
import com.android.project.projectkungfu.event.GiveUpTaskEvent;
import com.android.project.projectkungfu.event.PersonalTaskDetailEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.event.StartPersonalTaskEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TeamJoinModeDialogUtil;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.DynamicDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.model.CancelTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.WeightData;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.android.project.projectkungfu.view.running.adapter.PersonalRunSupervisorsAdapter;
import com.android.project.projectkungfu.view.running.adapter.SuperviseRewordListAdapter;
import com.android.project.projectkungfu.view.running.model.PersonalTaskDetailResult;
import com.android.project.projectkungfu.view.running.model.SupervisorsModel;
import com.android.project.projectkungfu.widget.ChuckWaveHelper;
import com.android.project.projectkungfu.widget.ChuckWaveView;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;
import com.android.project.projectkungfu.widget.SuperviseRewordListView;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.GsonManager;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PersonalReduceWeightDetailActivity extends BaseActivity {

    /**
     * Request code for RecordWeightActivity; onActivityResult only handles results that carry this
     * code.
     */
    private static final int REQUEST_CODE = 101;
    @BindView(R.id.reduce_personal_current_weight)
    TextView currentWeight;
    @BindView(R.id.reduce_personal_target_weight)
    TextView targetWeight;
    @BindView(R.id.reduce_personal_task_progress)
    ProgressBar taskProgressBar;
    @BindView(R.id.reduce_personal_encourage_money)
    TextView encourageMoney;
    @BindView(R.id.reduce_personal_executor_money)
    TextView executorMoney;
    @BindView(R.id.reduce_personal_head)
    ImageView head;
    @BindView(R.id.reduce_personal_name)
    TextView name;
    @BindView(R.id.reduce_personal_date_num)
    TextView dateNum;
    @BindView(R.id.reduce_personal_supervisors)
    RecyclerView supervisors;
    @BindView(R.id.reduce_personal_start_weight)
    TextView startWeight;
    @BindView(R.id.reduce_weight_view_comments)
    TextView viewComments;
    @BindView(R.id.reduce_weight_weight_view)
    LinearLayout weightView;
    @BindView(R.id.reduce_personal_weight_progress)
    ProgressBar weightProgressBar;
    @BindView(R.id.personal_reduce_weight_member_title)
    TitleBarLayout titleBar;
    @BindView(R.id.reduce_personal_finish)
    TextView taskFinish;
    @BindView(R.id.personal_reduce_weight_start_running)
    TextView recordWeigth;
    @BindView(R.id.personal_reduce_weight_cancel_running)
    TextView cancelWeight;
    @BindView(R.id.personal_reduce_weight_hint)
    TextView personalReduceWeightHint;
    @BindView(R.id.weight_supervise_reward)
    SuperviseRewordListView rewardList;
    @BindView(R.id.personal_reduce_weight_money_box)
    ChuckWaveView personalReduceWeightMoneyBox;
    private PersonalRunSupervisorsAdapter supervisorsAdapter;
    /**
     * Wave level returned by the last ChuckWaveHelper.loadWaveData call, fed into the next call so
     * the wave animates from its previous height.
     */
    private float mCurrentHeight = 0;
    /**
     * Backing list owned by supervisorsAdapter; it is cleared and refilled in place, so the
     * adapter only needs notifyDataSetChanged, not a new list.
     */
    private List<SupervisorsModel> supervisorsModels = new ArrayList<>();

    private LoadingDialogUtil loadingDialogUtil;
    /**
     * Last detail that loaded successfully; null until the first successful
     * PersonalTaskDetailEvent, which is why the click handlers check it before use.
     */
    private PersonalTaskDetailResult currentTask;
    /**
     * Read from the bundle key "intentTaskId"; imIntentTaskId comes from "id". When both are
     * present, each detail refresh sends two requests.
     */
    private String taskId;
    private String imIntentTaskId;
    /**
     * Cleared only once a detail request is actually sent, so the first fetch happens on the first
     * resume that has an id.
     */
    private boolean isFirstIn = true;
    /**
     * Sum of supervisor bonuses. The compound += casts back to int at each step, so 150.7 added to
     * 0 stores 150.
     */
    private int totalEncourageMoney = 0;
    /**
     * Remaining task days; set only when the end time is not "0". The weight-update button uses it
     * as a gate.
     */
    private int surplusDays;
    /**
     * When this equals "fromCreat", back navigation goes home instead of popping the activity.
     */
    private String fromType;

    /**
     * Per-supervisor reward strings shown by rewardList; filled by setRewordData.
     */
    List<String> rewordList;
    SuperviseRewordListAdapter superviseRewordListAdapter;
    /**
     * Chooses how "become supervisor" proceeds: direct to the deposit screen when true, otherwise
     * after a task-open check.
     */
    private boolean fromInvite;

    /**
     * ButterKnife.bind must run before initData, because initData attaches listeners to the bound
     * titleBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_reduce_weight_detail);
        ButterKnife.bind(this);
        initData();
        initAdapter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the @Subscribe handlers only run while this
        // activity is in the foreground.
        EventManager.getInstance().registerSubscriber(this);
        //波浪数据更新
        personalReduceWeightMoneyBox.setForegroundColor(ContextCompat.getColor(this, R.color.curve_foreground_color_big));
        mCurrentHeight = new ChuckWaveHelper().loadWaveData(mCurrentHeight, 0.8f, personalReduceWeightMoneyBox);


        // The first resume fetches the detail with type "2", the same type every detail request in
        // this activity uses; later resumes rely on event-driven refreshes.
        if (isFirstIn) {
            loadingDialogUtil.show(this);
            if (taskId != null) {
                AccountManager.getInstance().personalTaskDetail(taskId, "2");
                isFirstIn = false;
            }
            if (imIntentTaskId != null) {
                AccountManager.getInstance().personalTaskDetail(imIntentTaskId, "2");
                isFirstIn = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
        // The share popup is tied to this activity's window, so it is closed before the activity
        // leaves the foreground.
        if (sharedPopupWindow != null && sharedPopupWindow.isShowing()) {
            sharedPopupWindow.dismiss();
        }
    }

    /**
     * Reads the launch bundle "bundleAuction" and wires the title bar. The right text opens the
     * invite screen with the deposits, and back always goes home.
     */
    private void initData() {
        rewordList = new ArrayList<>();
        superviseRewordListAdapter = new SuperviseRewordListAdapter(rewordList, this);
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        Bundle intentBundle = this.getIntent().getBundleExtra("bundleAuction");
        if (intentBundle != null) {
            taskId = intentBundle.getString("intentTaskId");
            imIntentTaskId = intentBundle.getString("id");
            intentBundle.getString("inviterId");
            fromInvite = intentBundle.getBoolean("fromInvite");
            fromType = intentBundle.getString("intentTaskType");
        }
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentInvitePersonalWeight", InviteFriendAllType.FROM_PERSONAL_REDUCE_WEIGHT);
                // The deposits come from the loaded task, so invites are refused until a detail
                // has arrived.
                if (currentTask != null) {
                    bundle.putString("intentInviteMyDeposit",currentTask.getDeposit());
                    bundle.putString("intentInviteAllDeposit", currentTask.getAllfee());
                    bundle.putString("intentTaskId", taskId);
                    naveToActivityAndBundle(AddTeamMemberActivity.class, bundle);
                }else {
                    ToastUtils.showNormalToast(PersonalReduceWeightDetailActivity.this, "当前任务获取失败，请退出重试");
                }
            }
        });
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naveToHome();
            }
        });

    }

    /**
     * Each supervisor's reward is bounty × ratio, formatted by NumUtils.save2Num; bounty "200"
     * with ratio "0.5" gives 100.0 before formatting. Both fields must parse as doubles, or
     * parseDouble throws. The adapter is attached after the list is filled.
     */
    private void setRewordData(List<PersonalTaskDetailResult.SupervisorBean> supervisor) {
        rewordList.clear();
        for (int i = 0; i < supervisor.size(); i++) {
            rewordList.add("" + NumUtils.save2Num(Double.parseDouble(supervisor.get(i).getBounty())*Double.parseDouble(supervisor.get(i).getRatio())));
        }
        rewardList.setAdapter(superviseRewordListAdapter);
    }

    private void initAdapter() {
        // The adapter keeps supervisorsModels itself, so later in-place edits show up after
        // notifyDataSetChanged.
        supervisorsAdapter = new PersonalRunSupervisorsAdapter(supervisorsModels);
        supervisors.setLayoutManager(new LinearLayoutManager(this));
        supervisors.setAdapter(supervisorsAdapter);
        supervisorsAdapter.notifyDataSetChanged();
    }

    /**
     * The comments link opens the task's circle in DynamicDetailActivity. The weight bar opens the
     * history screen; canReport is true once the current weight is at or below the target, for
     * example target 60 and now 59.5.
     */
    @OnClick({R.id.reduce_weight_view_comments, R.id.reduce_personal_weight_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reduce_weight_view_comments:
                if (currentTask != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentDynamicModel", currentTask.getCircleId());
                    naveToActivityAndBundle(DynamicDetailActivity.class, bundle);
                }
                break;
            case R.id.reduce_personal_weight_progress:
                if (currentTask == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("intentTaskId", currentTask.getTaskid());
                // isActor reads currentTask, so this must stay after the null check above.
                bundle.putBoolean("isParticipator", isActor());
                float endWeigth = currentTask.getWeightsign().getEndweight();
                float nowWeigth = currentTask.getWeightsign().getNowweight();
                if (nowWeigth <= endWeigth) {
                    bundle.putBoolean("canReport", true);
                } else {
                    bundle.putBoolean("canReport", false);
                }
                naveToActivityAndBundle(LookReduceWeightHistoryActivity.class, bundle);
                break;
        }
    }

    /**
     * Linear scan of the supervisors for the current user's id by getUserId, stopping at the first
     * match. It needs a loaded currentTask.
     */
    private boolean isActor() {
        boolean flag = false;
        for (int i = 0; i < currentTask.getSupervisor().size(); i++) {
            if (currentTask.getSupervisor().get(i).getUserId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Subscribe
    public void getTaskInfo(PersonalTaskDetailEvent event) {
        // The loading dialog is closed on both outcomes, so a failed fetch does not leave it
        // spinning.
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // Stored before rendering so that the listeners created in setTaskData and the later
            // events see this task.
            currentTask = event.getResult();
            setTaskData(event.getResult());
        }
    }

    /**
     * Renders one loaded task. The weight marker slides across up to 110dp: below target means
     * full (100 and 110dp), above start means empty. Otherwise v = (now − start) / (end − start);
     * start 80, end 70, now 75 gives v = 0.5, progress 50 and margin 55dp.
     */
    private void setTaskData(PersonalTaskDetailResult info) {
        float startWeightData = info.getWeightsign().getStartweight();
        float nowWeightData = info.getWeightsign().getNowweight();
        float endWeightData = info.getWeightsign().getEndweight();
        startWeight.setText(String.valueOf(startWeightData) + "kg");
        currentWeight.setText(String.valueOf(nowWeightData) + "kg");
        targetWeight.setText(String.valueOf(endWeightData) + "kg");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (nowWeightData < endWeightData) {
            weightProgressBar.setProgress(100);
            params.setMargins(ScreenManager.getInstance().getPxFromDp(110), 0, 0, 0);
        } else if (nowWeightData > startWeightData) {
            weightProgressBar.setProgress(0);
            params.setMargins(0, 0, 0, 0);
        } else {
            // If start equals end and now equals both, this is 0/0 = NaN, and the int casts below
            // turn it into 0.
            float v = (nowWeightData - startWeightData) / (endWeightData - startWeightData);
            weightProgressBar.setProgress((int) (v * 100));
            int marginLeft = (int) (v * 110);
            // Caps the marker at the same 110dp used for the reached-target case.
            if (marginLeft > 110) {
                marginLeft = 110;
            }
            params.setMargins(ScreenManager.getInstance().getPxFromDp(marginLeft), 0, 0, 0);
        }
        weightView.setLayoutParams(params);

        // The deposit is stored in hundredths, so "5000" is shown as 50 after the division.
        executorMoney.setText(NumUtils.save2Num(Double.valueOf(info.getDeposit()) / 100));
        PicassoUtils.loadAvatar(this, info.getUserinfo().getHeadimgUrl(), head);
        name.setText(info.getUserinfo().getNickName());
        calculationRemainingTime(info);
        // Must run before the status switch, since the hints below depend on whether the viewer is
        // a supervisor.
        boolean isSupervisor = initSupervisorAdapter(info);
        // Final alias so the anonymous click listener below can read this task.
        final PersonalTaskDetailResult info1 = info;
        // Viewer is not the task owner: the invite action is hidden and the status decides the
        // hint or finished label.
        if (!info.getUserinfo().get_id().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
            titleBar.setRightGone();
            switch (info.getTaskstatus()) {
                // Status "1": only a viewer who already supervises sees the start hint.
                case "1":
                    if (isSupervisor) {
                        personalReduceWeightHint.setVisibility(View.VISIBLE);
                        personalReduceWeightHint.setText(R.string.startTaskHint);
                    }

                    break;
                // Statuses "5" and "6": supervisors also get the reward list; other viewers only
                // see the finished label.
                case "5":
                case "6":
                    if (isSupervisor) {
                        setRewordData(info.getSupervisor());
                        personalReduceWeightHint.setVisibility(View.VISIBLE);
                        personalReduceWeightHint.setText(R.string.reduceWeightHint);
                    } else {
                        taskFinish.setVisibility(View.VISIBLE);
                        personalReduceWeightHint.setVisibility(View.GONE);
                    }
                    break;
                case "7":
                    taskFinish.setVisibility(View.VISIBLE);
                    personalReduceWeightHint.setVisibility(View.GONE);
                    break;

                default:
                    taskFinish.setVisibility(View.GONE);
                    personalReduceWeightHint.setVisibility(View.VISIBLE);
                    personalReduceWeightHint.setText(R.string.reduceWeightHint);
                    break;
            }

            // Only a viewer who is not yet a supervisor of a status-"1" task keeps the primary
            // button, relabelled as "become supervisor"; every other viewer gets no buttons.
            if (info.getTaskstatus().equals("1") && !isSupervisor) {
                recordWeigth.setText("成为监督者");
                cancelWeight.setVisibility(View.GONE);
            } else {
                recordWeigth.setVisibility(View.GONE);
                cancelWeight.setVisibility(View.GONE);
            }

            // Without an invite, the click first asks whether the task is open, and getTaskOpen
            // continues from the reply. With an invite, it goes straight to the deposit screen.
            // When both ids exist, imIntentTaskId is put last and wins.
            recordWeigth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击成为监督者
                    if (!fromInvite) {
                        AccountManager.getInstance().getUserTaskOpen(taskId);
                    } else {
                        Bundle bundle = new Bundle();
                        if (taskId != null) {
                            bundle.putString("intentTaskId", taskId);
                        }
                        if (imIntentTaskId != null) {
                            bundle.putString("intentTaskId", imIntentTaskId);
                        }
                        // The deposit must be an integer string here, or Integer.parseInt throws.
                        bundle.putInt("money", Integer.parseInt(info1.getDeposit()));
                        bundle.putInt("totalEncourageMoney", totalEncourageMoney);
                        bundle.putString("intentSupervisorTaskUserId", currentTask.getUserinfo().get_id());
                        bundle.putString("fromReduceWeightOrRun", "fromReduceWeight");
                        naveToActivityAndBundle(SupervisorChooseDepositActivity.class, bundle);
                    }

                }
            });
        } else {
            // Viewer owns the task; the buttons and their handlers depend on the status.
            cancelWeight.setVisibility(View.VISIBLE);
            titleBar.setRightGone();

            switch (info.getTaskstatus()) {
                // Status "0": no actions are offered.
                case "0":
                    cancelWeight.setVisibility(View.GONE);
                    recordWeigth.setVisibility(View.GONE);

                    break;

                // Status "1": the owner may invite, start or cancel. Starting needs at least one
                // supervisor and its result comes back through startTask. Cancelling asks for
                // confirmation in a dialog that says the deposit is kept.
                case "1":
                    titleBar.setRightVisible();
                    recordWeigth.setVisibility(View.VISIBLE);
                    cancelWeight.setVisibility(View.VISIBLE);
                    recordWeigth.setText("开始任务");
                    recordWeigth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (info.getSupervisor().size() == 0) {
                                ToastUtils.showNormalToast(PersonalReduceWeightDetailActivity.this, "没有监督者，不能开始任务");
                            } else {
                                AccountManager.getInstance().personalTaskStart(info.getTaskid(), "2");
                            }
                        }
                    });
                    cancelWeight.setText("取消任务");
                    cancelWeight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final TeamJoinModeDialogUtil dialogUtil = new TeamJoinModeDialogUtil(PersonalReduceWeightDetailActivity.this);
                            dialogUtil.setCancelContent("不取消").setSureContent("确定取消").setContent("取消任务（不损失押金）").setGiveUpListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cancel request is only sent when taskId, not
                                    // imIntentTaskId, is set. Its result arrives in giveUpTask.
                                    if (taskId != null) {
                                        CancelTaskModel model = new CancelTaskModel();
                                        model.setTaskid(taskId);
                                        model.setType("2");
                                        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                                        AccountManager.getInstance().giveUpTask(model);
                                    }
                                }
                            }).setWaitJoinListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUtil.dismiss();
                                }
                            }).show();
                        }
                    });
                    // The start hint appears only once someone is supervising.
                    if (info.getSupervisor().size() > 0) {
                        personalReduceWeightHint.setVisibility(View.VISIBLE);
                        personalReduceWeightHint.setText(R.string.startTaskHint);
                    }
                    break;
                // Status "2": running task. The owner can update the weight or give up; the
                // give-up dialog warns that the deposit is lost.
                case "2":

                    recordWeigth.setVisibility(View.VISIBLE);
                    recordWeigth.setText("更新体重");
                    cancelWeight.setText("放弃任务");
                    cancelWeight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final TeamJoinModeDialogUtil dialogUtil = new TeamJoinModeDialogUtil(PersonalReduceWeightDetailActivity.this);
                            dialogUtil.setCancelContent("不放弃").setSureContent("确定放弃").setContent("放弃任务？（损失押金）").setGiveUpListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (taskId != null) {
                                        CancelTaskModel model = new CancelTaskModel();
                                        model.setTaskid(taskId);
                                        model.setType("2");
                                        model.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                                        AccountManager.getInstance().giveUpTask(model);
                                    }
                                }
                            }).setWaitJoinListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogUtil.dismiss();
                                }
                            }).show();
                        }
                    });


                    recordWeigth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //更新体重
                            if (surplusDays <= 8) {
                                Bundle bundle = new Bundle();
                                bundle.putString("StartWrightUrl", info.getStartPersonPic());
                                naveToActivityForResultAndBundle(RecordWeightActivity.class, REQUEST_CODE, bundle);
                            } else {
                                ToastUtils.showNormalToast(PersonalReduceWeightDetailActivity.this, (surplusDays - 8) + "天之后开始更新体重");

                            }

                        }
                    });
                    break;
                // "3" falls through to "4": all buttons are hidden and the supervisor rewards are
                // listed.
                case "3":

                case "4":
                    cancelWeight.setVisibility(View.GONE);
                    recordWeigth.setVisibility(View.GONE);
                    taskFinish.setVisibility(View.GONE);
                    setRewordData(info.getSupervisor());
                    break;

                // Status "8": labels show the wait for supervisor review, and both listeners are
                // removed so taps do nothing.
                case "8":
                    recordWeigth.setText("等待监督者审核");
                    cancelWeight.setText("");
                    cancelWeight.setOnClickListener(null);
                    recordWeigth.setOnClickListener(null);
                    break;
                // Statuses "7", "5" and "6": the task is finished, the bonus label shows, and the
                // primary button becomes share.
                case "7":
                case "5":
                case "6":
                    taskFinish.setVisibility(View.VISIBLE);
                    cancelWeight.setText("奖金已存入钱包");
                    cancelWeight.setOnClickListener(null);
                    recordWeigth.setText("分享");
                    recordWeigth.setOnClickListener(sharedBounsListener);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Kept in a field so onPause can dismiss it.
     */
    SharedPopupWindow sharedPopupWindow;
    /**
     * Builds the share with type 109. The title amount is allfee in hundredths divided by 100, so
     * "12345" shows as 123.45. The link ends with the task id and the user id. It is only attached
     * after setTaskData, so currentTask is already set.
     */
    private View.OnClickListener sharedBounsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SharedInfo sharedInfo = new SharedInfo();
            sharedInfo.setSharedType(109);
            sharedInfo.setSharedTitle("我在动次打次赚取了" + NumUtils.save2Num(Double.parseDouble(currentTask.getAllfee()) / 100) + "元");
            sharedInfo.setSharedContent("完成运动计划的同时，还能赚钱，哪里找这样的好事");
            sharedInfo.setSharedUrl("http://app.example/share/getmoney/" + taskId + "/" + UserManager.getInstance().getCurrentUser().getUserId());
            sharedPopupWindow = new SharedPopupWindow(PersonalReduceWeightDetailActivity.this, sharedInfo);
            sharedPopupWindow.showPopupWindow();
        }
    };

    /**
     * An end time of "0" shows 15 days and leaves surplusDays and the task bar untouched.
     * Otherwise TimerUtils gives the remaining days, and progress = floor((15 − remaining) / 15 ×
     * 100); 4 remaining gives 73.33, floored to 73.
     */
    private void calculationRemainingTime(PersonalTaskDetailResult info) {
        if (info.getEndTime().equals("0")) {
            dateNum.setText("15");

        } else {
            surplusDays = TimerUtils.currentToEndTime(info.getStartTime(), Long.parseLong(info.getEndTime()), 2);
            dateNum.setText("" + surplusDays + "");

            double v = (double) (15 - surplusDays) / 15;
            double progress = v * 1.00 * 100;
            // With no fraction digits and FLOOR rounding, the formatted text is a whole number
            // that Integer.valueOf can parse.
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(0);
            df.setGroupingSize(0);
            df.setRoundingMode(RoundingMode.FLOOR);
            taskProgressBar.setProgress(Integer.valueOf(df.format(progress)).intValue());
        }
    }

    /**
     * Rebuilds the supervisor rows, the bonus total and the wave from the detail, and reports
     * whether the current user, matched by getId, is among the supervisors. A null list changes
     * nothing and returns false.
     */
    private boolean initSupervisorAdapter(PersonalTaskDetailResult info) {
        boolean isSupervisor = false;
        if (info.getSupervisor() != null) {
            supervisorsModels.clear();
            totalEncourageMoney = 0;
            for (int i = 0; i < info.getSupervisor().size(); i++) {
                if (info.getSupervisor().get(i).getId().equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                    isSupervisor = true;
                }
                totalEncourageMoney += Double.parseDouble(info.getSupervisor().get(i).getBonus());
                SupervisorsModel supervisorsModel = new SupervisorsModel();
                supervisorsModel.setDeposit(info.getSupervisor().get(i).getBonus());
                supervisorsModel.setDepositRatio(info.getSupervisor().get(i).getRatio());
                supervisorsModel.setHeadImgUrl(info.getSupervisor().get(i).getHeadimgUrl());
                supervisorsModel.setUserName(info.getSupervisor().get(i).getNickName());
                supervisorsModels.add(supervisorsModel);

            }
            // Bonuses are in hundredths, so a total of 2500 shows as 25.
            encourageMoney.setText(NumUtils.save2Num(((double) totalEncourageMoney) * 1 / 100));
            //波浪数据更新
            mCurrentHeight = new ChuckWaveHelper().loadWaveData((float) (0.1 * supervisorsModels.size()), mCurrentHeight, personalReduceWeightMoneyBox);

            supervisorsAdapter.notifyDataSetChanged();
        }

        return isSupervisor;
    }

    /**
     * A successful start fetches the detail again, so the screen switches to the running-task
     * buttons.
     */
    @Subscribe
    public void startTask(StartPersonalTaskEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(this, event.getEr().message);
        } else {
            loadingDialogUtil.show(this);
            if (taskId != null) {
                AccountManager.getInstance().personalTaskDetail(taskId, "2");
            }
            if (imIntentTaskId != null) {
                AccountManager.getInstance().personalTaskDetail(imIntentTaskId, "2");
            }
        }

    }

    /**
     * Continues the "become supervisor" click. Only an open task (taskopen 1) leads to the deposit
     * screen. It reads currentTask, which is set because the button only works after a detail has
     * rendered.
     */
    @Subscribe
    public void getTaskOpen(GetUserTaskOpenEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            if (event.getResult().getTaskopen() == 1) {
                Bundle bundle = new Bundle();
                if (taskId != null) {
                    bundle.putString("intentTaskId", taskId);
                }
                if (imIntentTaskId != null) {
                    bundle.putString("intentTaskId", imIntentTaskId);
                }
                bundle.putString("fromReduceWeightOrRun", "fromReduceWeight");
                bundle.putString("intentSupervisorTaskUserId", currentTask.getUserinfo().get_id());
                bundle.putInt("money", Integer.parseInt(currentTask.getDeposit()));
                naveToActivityAndBundle(SupervisorChooseDepositActivity.class, bundle);
            } else {
                ToastUtils.showNormalToast(this, "任务不公开，不能成为监督者");
            }
        }
    }

    /**
     * After a successful give-up, onBackPressed is used so that the "fromCreat" rule below still
     * decides where to go.
     */
    @Subscribe
    public void giveUpTask(GiveUpTaskEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(this, event.getEr().message);
        } else {
            ToastUtils.showNormalToast(this, "放弃任务成功");
            onBackPressed();
        }
    }

    /**
     * Turns the recorded weight and its photos into a sign-in of type "3". The extras must hold
     * Strings, or the casts throw. Unlike elsewhere in this activity, taskId takes precedence over
     * imIntentTaskId. The WeightData is sent as a Gson JSON string, and the reply arrives in
     * updateWeight.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                String big_pic = (String) bundle.get("big_pic");
                String small_pic = (String) bundle.get("small_pic");
                String weight = (String) bundle.get("weight");
                String dimPic = (String) bundle.get("DIM_PIC");
                String IS_DIM = (String) bundle.get("IS_DIM");
                WeightData weightData = new WeightData(big_pic, small_pic, weight, dimPic, IS_DIM);
                SignInInfo signInInfo = new SignInInfo();
                if (taskId != null) {
                    signInInfo.setTaskid(taskId);
                } else if (imIntentTaskId != null) {
                    signInInfo.setTaskid(imIntentTaskId);
                }
                signInInfo.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                signInInfo.setType("3");
                String weightStr = GsonManager.getInstance().getGson().toJson(weightData);
                signInInfo.setWeightRecord(weightStr);
                AccountManager.getInstance().signIn(signInInfo);
            }
        }
    }

    /**
     * A successful weight update fetches the detail again, so the current weight, marker and
     * status reflect the new record.
     */
    @Subscribe
    public void updateWeight(SignInEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(this, "更新体重出错");
        } else {
            ToastUtils.showNormalToast(this, "更新体重成功");
            loadingDialogUtil.show(this);
            if (taskId != null) {
                AccountManager.getInstance().personalTaskDetail(taskId, "2");
            }
            if (imIntentTaskId != null) {
                AccountManager.getInstance().personalTaskDetail(imIntentTaskId, "2");
            }
        }
    }

    /**
     * Screens opened right after task creation return home instead of to the creation flow.
     */
    @Override
    public void onBackPressed() {
        if ("fromCreat".equals(fromType)) {
            naveToHome();
        } else {
            super.onBackPressed();
        }
    }
}
