/*
 * Lets a user pick a deposit amount and a payment channel, then either creates a running or
 * weight-loss task (personal or team) or joins a friend's team task, pays for it, and opens the
 * matching detail screen. The "bundleAuction" bundle from the launching Intent sets the path.
 * Whether runningType, reduceWeightType or addToTaskType is set decides which request model is
 * built, and the same fields are read again after payment to pick the destination. Server calls go
 * through AccountManager and return as Otto events to the @Subscribe methods, so the activity
 * joins the event bus in onCreate and leaves it in onDestroy. The steps run in order: onResume
 * fetches the deposit list, setDepositData fills four options, a pay button creates or joins the
 * task, the result handler starts a wallet, WeChat Pay or Alipay payment, and a successful payment
 * ends in payFinishIntent.
 */
package com.android.project.projectkungfu.view.running;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddToFriendTaskEvent;
import com.android.project.projectkungfu.event.AlipayResultEvent;
import com.android.project.projectkungfu.event.CreatPersonalRunTaskEvent;
import com.android.project.projectkungfu.event.CreateTeamRunTaskEvent;
import com.android.project.projectkungfu.event.CreateTeamWeightTaskEvent;
import com.android.project.projectkungfu.event.GetReduceWeightDepositEvent;
import com.android.project.projectkungfu.event.GetRunTaskDepositEvent;
import com.android.project.projectkungfu.event.IsNeedPhotograshEvent;
import com.android.project.projectkungfu.event.WXPayResultEvent;
import com.android.project.projectkungfu.event.WXPayResultStateEvent;
import com.android.project.projectkungfu.event.WalletPayEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.pay.AlipayResultInter;
import com.android.project.projectkungfu.pay.PayManager;
import com.android.project.projectkungfu.pay.alipay.AlipayModule;
import com.android.project.projectkungfu.pay.wxpay.WXPayModule;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.OrderTypeUtil;
import com.android.project.projectkungfu.util.PayPsdDialog;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.reduceweight.PersonalReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.RecordWeightActivity;
import com.android.project.projectkungfu.view.reduceweight.TeamReduceWeightDetailActivity;
import com.android.project.projectkungfu.view.reduceweight.model.AddFriendTaskModel;
import com.android.project.projectkungfu.view.reduceweight.model.CreateTeamWeightModel;
import com.android.project.projectkungfu.view.reduceweight.model.GetReduceWeightLevelResult;
import com.android.project.projectkungfu.view.reduceweight.model.NoNeedTakePhoto;
import com.android.project.projectkungfu.view.reduceweight.model.RecordWeight;
import com.android.project.projectkungfu.view.running.model.CreatPersonalTaskInfo;
import com.android.project.projectkungfu.view.running.model.CreateTeamRunModel;
import com.android.project.projectkungfu.view.running.model.GetDepositResult;
import com.android.project.projectkungfu.view.running.model.GetRunConfigListResult;
import com.android.project.projectkungfu.view.wallet.WalletPayInfo;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择押金页面 -- 跑步 包括 单人跑步 和 组队跑步 -- 减肥 包括 单人减肥 和 组队减肥
 */

public class ChooseDepositActivity extends BaseActivity {
    /**
     * Radio group whose child 0 means deposit type 1 and child 1 means deposit type 2; it is
     * visible only for team tasks.
     */
    @BindView(R.id.deposit_mode)
    RadioGroup depositMode;
    /**
     * The four amount views share indexes 0 to 3 with the four reward views below and with the
     * entries of the fetched deposit list.
     */
    @BindView(R.id.online_pay_money_one)
    TextView onlinePayMoneyOne;
    @BindView(R.id.online_pay_money_five)
    TextView onlinePayMoneyFive;
    @BindView(R.id.online_pay_money_ten)
    TextView onlinePayMoneyTen;
    @BindView(R.id.online_pay_money_other)
    TextView onlinePayMoneyOther;

    @BindView(R.id.online_pay_money_one1)
    TextView onlinePayMoneyOne1;
    @BindView(R.id.online_pay_money_five1)
    TextView onlinePayMoneyFive1;
    @BindView(R.id.online_pay_money_ten1)
    TextView onlinePayMoneyTen1;
    @BindView(R.id.online_pay_money_other1)
    TextView onlinePayMoneyOther1;

    /**
     * Parallel lists built in initData. Index i in the amount, reward and proportion lists all
     * refer to deposit entry i, which is how a selected view is mapped back to an amount.
     */
    List<TextView> selectDepositView;
    List<TextView> selectDepositView1;

    List<TextView> selectProportionView;

    @BindView(R.id.first_money_proportion)
    TextView firstMoneyProportion;
    @BindView(R.id.second_money_proportion)
    TextView secondMoneyProportion;
    @BindView(R.id.third_money_proportion)
    TextView thirdMoneyProportion;
    @BindView(R.id.fouth_money_proportion)
    TextView fouthMoneyProportion;

    /**
     * Both layouts are shown only for a personal running task, and hidden for team modes and for
     * personal weight loss.
     */
    @BindView(R.id.xitong)
    LinearLayout ll_xitong;
    @BindView(R.id.xitongjiangli)
    LinearLayout ll_xitongjiangli;

    /**
     * Id of the friend's task being joined. It is sent as the join request's taskid and handed to
     * the team detail screen after payment.
     */
    private String addTaskId;

    /**
     * Deposit type of the task being joined. 1 locks the first radio option, any other value
     * except -1 locks the second, and -1 means none was passed.
     */
    private int addDepositType = -1;
    /**
     * Deposit string of the task being joined. setDepositData compares it with each fetched
     * deposit string, exactly and case-sensitively, to lock the same amount.
     */
    private String addMyDeposit;

    private LoadingDialogUtil loadingDialogUtil;

    /**
     * Stays true until onResume actually sends a deposit fetch, so the list is requested once
     * rather than on every resume.
     */
    private boolean firstIn = true;

    /**
     * Deposit list from the server. The index of the selected amount view picks the deposit from
     * it whenever a request model is built.
     */
    private GetDepositResult depositData;

    /**
     * Set to 1 or 2 from the radio group when a team task is created, then passed to the detail
     * screen. It stays 0 for personal tasks.
     */
    private int depositType;
    private static final int TAKE_PIC_REQUEST_CODE = 99;

    /**
     * Either "addToFriendRunningTask" or "addToFriendReduceWeightTask" when joining, null when
     * creating. payFinishIntent and getPayDepostInfo branch on it.
     */
    private String addToTaskType;

    /**
     * True for creating a running task and false for weight loss. payFinishIntent uses it to
     * choose which detail screen opens.
     */
    private boolean runTaskCreat = false;
    /**
     * Id from a creation result. It is kept here until payment succeeds and is then sent to the
     * detail screen.
     */
    private String tempTaskId = null;
    /**
     * Assigned by the pay button before any server call. The creation and join result handlers
     * switch on it to choose the payment channel.
     */
    private String selectPayType = "";
    private String personPic;
    private String weightPic;
    private String nowWeight;
    private String isDim;

    /**
     * Read from the launching bundle, so each may be null. The team-mode values decide the
     * matching type and are forwarded to the team detail screens.
     */
    RunningAndReduceWeightAllType runningType;
    RunningAndReduceWeightAllType runningTeamMode;
    RunningAndReduceWeightAllType reduceWeightType;
    RunningAndReduceWeightAllType reduceWeightMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_choose_deposit);
        // Registering before any request is sent lets the result events reach the @Subscribe
        // methods. It is paired with the unregister in onDestroy.
        EventManager.getInstance().registerSubscriber(this);
        // Binding has to happen before initData, which reads and changes the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Without this bundle every type field stays null, so no request is built and a pay click
        // sends nothing.
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            runningType = (RunningAndReduceWeightAllType) bundle.getSerializable("intentRunType");
            runningTeamMode = (RunningAndReduceWeightAllType) bundle.getSerializable("intentRunningTeamMode");
            reduceWeightType = (RunningAndReduceWeightAllType) bundle.getSerializable("intentReduceWeightType");
            reduceWeightMode = (RunningAndReduceWeightAllType) bundle.getSerializable("intentReduceWeightTeamMode");
            selectRunConfigData = (GetRunConfigListResult.RankConfigBean) bundle.getSerializable("intentRunningSelectLever");
            runningMatchingMode = bundle.getBoolean("intentRunningSystemMode");
            selectReduceWeightConfigData = (GetReduceWeightLevelResult.LoseWeightConfigBean) bundle.getSerializable("intentReduceWeightSelectLever");
            reduceWeightMatchingMode = bundle.getBoolean("intentReduceWeightSystemMode");
            reduceWeightRecordModel = (RecordWeight) bundle.getSerializable("intentReduceWeightRecordWeight");
            addTaskId = bundle.getString("addTaskId");
            // When the key is absent the -1 default is kept, so neither option is locked.
            addDepositType = bundle.getInt("addDepositType", -1);
            addMyDeposit = bundle.getString("addMyDeposit");
            addToTaskType = bundle.getString("teamTaskType");
        }
        // Team running shows the deposit mode group and hides the two other layouts, and personal
        // running does the opposite.
        if (runningType != null) {
            runTaskCreat = true;
            if (runningType == RunningAndReduceWeightAllType.RUNNING_TYPE_TEAM) {
                depositMode.setVisibility(View.VISIBLE);
                ll_xitong.setVisibility(View.GONE);
                ll_xitongjiangli.setVisibility(View.GONE);
            } else {
                depositMode.setVisibility(View.GONE);
                ll_xitong.setVisibility(View.VISIBLE);
                ll_xitongjiangli.setVisibility(View.VISIBLE);
            }
        }
        // This check runs after the running check. If both types were passed, runTaskCreat and the
        // visibilities end with the weight-loss settings.
        if (reduceWeightType != null) {
            runTaskCreat = false;
            if (reduceWeightType == RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM) {
                depositMode.setVisibility(View.VISIBLE);
                ll_xitong.setVisibility(View.GONE);
                ll_xitongjiangli.setVisibility(View.GONE);
            } else {
                depositMode.setVisibility(View.GONE);
                ll_xitong.setVisibility(View.GONE);
                ll_xitongjiangli.setVisibility(View.GONE);
            }
        }
        // The order added here has to match the deposit list order, because setDepositViewStyle
        // and the request builders use a single shared index.
        selectDepositView = new ArrayList<>();
        selectDepositView.add(onlinePayMoneyOne);
        selectDepositView.add(onlinePayMoneyFive);
        selectDepositView.add(onlinePayMoneyTen);
        selectDepositView.add(onlinePayMoneyOther);

        selectDepositView1 = new ArrayList<>();
        selectDepositView1.add(onlinePayMoneyOne1);
        selectDepositView1.add(onlinePayMoneyFive1);
        selectDepositView1.add(onlinePayMoneyTen1);
        selectDepositView1.add(onlinePayMoneyOther1);

        selectProportionView = new ArrayList<>();
        selectProportionView.add(firstMoneyProportion);
        selectProportionView.add(secondMoneyProportion);
        selectProportionView.add(thirdMoneyProportion);
        selectProportionView.add(fouthMoneyProportion);
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        // A known deposit type checks its option and makes the other unclickable. With none given,
        // the second option is checked, so a new team task defaults to deposit type 2.
        if (addDepositType != -1) {
            if (addDepositType == 1) {
                ((RadioButton) depositMode.getChildAt(0)).setChecked(true);
                ((RadioButton) depositMode.getChildAt(1)).setClickable(false);
            } else {
                ((RadioButton) depositMode.getChildAt(1)).setChecked(true);
                ((RadioButton) depositMode.getChildAt(0)).setClickable(false);
            }
        } else {
            ((RadioButton) depositMode.getChildAt(1)).setChecked(true);
        }
    }


    /**
     * Each button only records the channel and starts creation or joining. Payment itself begins
     * once the matching result event arrives.
     */
    @OnClick({R.id.online_pay_type_alipay, R.id.online_pay_type_wx, R.id.online_pay_type_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.online_pay_type_alipay:
                selectPayType = "alipay";
                creatPersonTask();
                break;
            case R.id.online_pay_type_wx:
                selectPayType = "wx";
                creatPersonTask();
                break;
            case R.id.online_pay_type_wallet:
                selectPayType = "wallet";
                creatPersonTask();
                break;
        }
    }

    /**
     * Both builders run on every pay click. Each one acts only when its own type field is set or
     * addToTaskType names its kind of join.
     */
    private void creatPersonTask() {
        creatPersonalRunTask();
        createReduceWeightTask();
    }

    boolean reduceWeightMatchingMode;
    RecordWeight reduceWeightRecordModel;
    GetReduceWeightLevelResult.LoseWeightConfigBean selectReduceWeightConfigData;

    /**
     * Builds the weight-loss request. Personal tasks send type "3", and team tasks also send
     * deposit type, matching type and user id. Weight, pictures and dim flag come from the
     * RecordWeight passed in, and rank and ratio come from the chosen level. For a friend's weight
     * task it only asks whether a new photo is needed, and the join continues in isNeedPhotogrash.
     */
    private void createReduceWeightTask() {
        if (reduceWeightType != null) {
            if (RunningAndReduceWeightAllType.REDUCE_WEIGHT_TYPE_PERSON == reduceWeightType) {
                CreatPersonalTaskInfo personalTaskInfo = new CreatPersonalTaskInfo();
                // Both personal and team weight-loss requests send weight time "15".
                personalTaskInfo.setWeightTime("15");
                personalTaskInfo.setLevelName(selectReduceWeightConfigData.getRank());
                personalTaskInfo.setWeightRatio(selectReduceWeightConfigData.getWeightratio());
                personalTaskInfo.setInitialWeight(reduceWeightRecordModel.getWeight());
                personalTaskInfo.setStartPersonPic(reduceWeightRecordModel.getBigPic());
                personalTaskInfo.setStartWeightPic(reduceWeightRecordModel.getSmallPic());
                personalTaskInfo.setDimEndPic(reduceWeightRecordModel.getDimPic());
                personalTaskInfo.setType("3");
                // Weight-loss requests get order numbers with prefix "R", and running requests use
                // "P".
                personalTaskInfo.setOrderno(OrderTypeUtil.getOrderNum("R"));
                personalTaskInfo.setIsDim(reduceWeightRecordModel.getIsDim());
                // The first selected amount view gives the index into depositData. If none is
                // selected, the request is sent without a deposit.
                for (int i = 0; i < selectDepositView.size(); i++) {
                    if (selectDepositView.get(i).isSelected()) {
                        personalTaskInfo.setDeposit(depositData.getDeposits().get(i).getDeposit());
                        break;
                    }
                }
                AccountManager.getInstance().creatRunTask(personalTaskInfo);
            } else {
                CreateTeamWeightModel creatTeamWeightModel = new CreateTeamWeightModel();
                creatTeamWeightModel.setOrderno(OrderTypeUtil.getOrderNum("R"));
                // Child 0 checked gives deposit type 1 and anything else gives 2. depositType
                // keeps the same number for the detail screen.
                if (((RadioButton) depositMode.getChildAt(0)).isChecked()) {
                    creatTeamWeightModel.setDepositType("1");
                    depositType = 1;
                } else {
                    creatTeamWeightModel.setDepositType("2");
                    depositType = 2;
                }
                // System matching sends "1" or "2" depending on the flag read at start-up, and any
                // other team mode sends "3".
                if (reduceWeightMode == RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_SYSTEM) {
                    if (reduceWeightMatchingMode) {
                        creatTeamWeightModel.setMatchingType("1");
                    } else {
                        creatTeamWeightModel.setMatchingType("2");
                    }
                } else {
                    creatTeamWeightModel.setMatchingType("3");
                }
                for (int i = 0; i < selectDepositView.size(); i++) {
                    if (selectDepositView.get(i).isSelected()) {
                        creatTeamWeightModel.setDeposit(depositData.getDeposits().get(i).getDeposit());
                        break;
                    }
                }
                creatTeamWeightModel.setInitialWeight(reduceWeightRecordModel.getWeight());
                creatTeamWeightModel.setStartPersonPic(reduceWeightRecordModel.getBigPic());
                creatTeamWeightModel.setStartWeightPic(reduceWeightRecordModel.getSmallPic());
                creatTeamWeightModel.setWeightRatio(selectReduceWeightConfigData.getWeightratio());
                creatTeamWeightModel.setLevelName(selectReduceWeightConfigData.getRank());
                creatTeamWeightModel.setDimEndPic(reduceWeightRecordModel.getDimPic());
                creatTeamWeightModel.setIsDim(reduceWeightRecordModel.getIsDim());
                creatTeamWeightModel.setWeightTime("15");
                creatTeamWeightModel.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                AccountManager.getInstance().createTeamWeightTask(creatTeamWeightModel);
            }
        } else {
            if ("addToFriendReduceWeightTask".equals(addToTaskType)) {
                // The join goes on only when both the task id and its deposit were passed in.
                // Otherwise no request is sent.
                if (addTaskId != null && addMyDeposit != null) {
                    AccountManager.getInstance().isNeedPhotogrash();
                }

            }
        }

    }

    /**
     * Handles the photo check for joining a friend's weight task. Error code 60017 opens
     * RecordWeightActivity for a result, which comes back through onActivityResult, and any other
     * error shows the server message. On success, the pictures and weight the server returned are
     * reused, and the join request is sent at once.
     */
    @Subscribe
    public void isNeedPhotogrash(IsNeedPhotograshEvent event) {
        if (event.isFail()) {
            if (event.getEr().error == 60017) {
                naveToActivityForResult(RecordWeightActivity.class, TAKE_PIC_REQUEST_CODE);
            } else {
                ToastUtils.showNormalToast(this, event.getEr().message);
            }
        } else {
            NoNeedTakePhoto noNeedTakePhoto = event.getResult();
            createFriendTeamWeightTask(noNeedTakePhoto.getEndPersonPic(), noNeedTakePhoto.getEndWeightPic(), noNeedTakePhoto.getEndWeigth(), noNeedTakePhoto.getDimEndPic(), isDim);
        }
    }

    GetRunConfigListResult.RankConfigBean selectRunConfigData;
    boolean runningMatchingMode;

    /**
     * Builds the running request. Personal tasks send type "1" with duration, rank and speed from
     * the chosen level, and team tasks add user id, matching type and deposit type. Joining a
     * friend's running task sends an AddFriendTaskModel with task id, current user and deposit,
     * with no photo step.
     */
    private void creatPersonalRunTask() {
        if (runningType != null) {
            if (RunningAndReduceWeightAllType.RUNNING_TYPE_PERSON == runningType) {
                CreatPersonalTaskInfo personalTaskInfo = new CreatPersonalTaskInfo();
                personalTaskInfo.setRunTime(selectRunConfigData.getDuration());
                personalTaskInfo.setLevelName(selectRunConfigData.getRank());
                personalTaskInfo.setRunVelocity(selectRunConfigData.getSpeed());
                personalTaskInfo.setType("1");
                for (int i = 0; i < selectDepositView.size(); i++) {
                    if (selectDepositView.get(i).isSelected()) {
                        personalTaskInfo.setDeposit(depositData.getDeposits().get(i).getDeposit());
                        break;
                    }
                }
                personalTaskInfo.setOrderno(OrderTypeUtil.getOrderNum("P"));
                AccountManager.getInstance().creatRunTask(personalTaskInfo);
            } else {
                CreateTeamRunModel createTeamRunModel = new CreateTeamRunModel();
                createTeamRunModel.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
                createTeamRunModel.setOrderno(OrderTypeUtil.getOrderNum("P"));
                createTeamRunModel.setLevelName(selectRunConfigData.getRank());
                createTeamRunModel.setRunTime(selectRunConfigData.getDuration());
                createTeamRunModel.setRunVelocity(selectRunConfigData.getSpeed());
                // This uses the same matching rule as the weight-loss team request: the system
                // mode sends "1" or "2" from the flag, and any other mode sends "3".
                if (runningTeamMode == RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_SYSTEM) {
                    if (runningMatchingMode) {
                        createTeamRunModel.setMatchingType("1");
                    } else {
                        createTeamRunModel.setMatchingType("2");
                    }
                } else {
                    createTeamRunModel.setMatchingType("3");
                }
                if (((RadioButton) depositMode.getChildAt(0)).isChecked()) {
                    createTeamRunModel.setDepositType("1");
                    depositType = 1;
                } else {
                    createTeamRunModel.setDepositType("2");
                    depositType = 2;
                }
                for (int i = 0; i < selectDepositView.size(); i++) {
                    if (selectDepositView.get(i).isSelected()) {
                        createTeamRunModel.setDeposit(depositData.getDeposits().get(i).getDeposit());
                        break;
                    }
                }
                AccountManager.getInstance().createTeamRunTask(createTeamRunModel);
            }
        } else {
            // Joining is only attempted when no running type was passed and the bundle named a
            // running join.
            if ("addToFriendRunningTask".equals(addToTaskType)) {
                AddFriendTaskModel addFriendTaskModel = new AddFriendTaskModel();
                addFriendTaskModel.setTaskid(addTaskId);
                addFriendTaskModel.setFriendid(UserManager.getInstance().getCurrentUser().getUserId());
                addFriendTaskModel.setOrderno(OrderTypeUtil.getOrderNum("P"));
                for (int i = 0; i < selectDepositView.size(); i++) {
                    if (selectDepositView.get(i).isSelected()) {
                        addFriendTaskModel.setDeposit(depositData.getDeposits().get(i).getDeposit());
                        break;
                    }
                }
                AccountManager.getInstance().addToFriendTask(addFriendTaskModel);
            }
        }

    }


    /**
     * Opens the running detail with the task id, deposit type and the "fromCreat" marker. The team
     * case fills these extras only when runningTeamMode is set and otherwise opens with an empty
     * bundle. Other enum values open nothing.
     */
    private void intentRunningDetail(RunningAndReduceWeightAllType runningTypeModel, String tempTaskId) {
        if (runningTypeModel != null) {
            Bundle bundle = new Bundle();
            switch (runningTypeModel) {
                case RUNNING_TYPE_PERSON:
                    bundle.putString("intentTaskId", tempTaskId);
                    bundle.putInt("intentDepositType", depositType);
                    bundle.putString("intentTaskType", "fromCreat");
                    naveToActivityAndBundle(PersonalRunningDetailActivity.class, bundle);
                    break;
                case RUNNING_TYPE_TEAM:
                    if (runningTeamMode != null) {
                        bundle.putSerializable("intentRunningTeamMode", runningTeamMode);
                        bundle.putString("intentTaskId", tempTaskId);
                        bundle.putInt("intentDepositType", depositType);
                        bundle.putString("intentTaskType", "fromCreat");
                    }
                    naveToActivityAndBundle(TeamRunningDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * The shared extras go in before the switch so both personal and team screens receive them.
     * The team screen also receives the matching mode when it is known.
     */
    private void intentReduceWeightDetail(RunningAndReduceWeightAllType reduceWeightTypeModel, String tempTaskId) {
        if (reduceWeightTypeModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("intentTaskId", tempTaskId);
            bundle.putInt("intentDepositType", depositType);
            bundle.putString("intentTaskType", "fromCreat");
            switch (reduceWeightTypeModel) {
                case REDUCE_WEIGHT_TYPE_PERSON:
                    naveToActivityAndBundle(PersonalReduceWeightDetailActivity.class, bundle);
                    break;
                case REDUCE_WEIGHT_TEAM:
                    if (reduceWeightMode != null) {
                        bundle.putSerializable("intentReduceWeightTeamMode", reduceWeightMode);
                    }
                    bundle.putSerializable("intentTaskType", "fromCreat");
                    naveToActivityAndBundle(TeamReduceWeightDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The loading dialog is shown on every resume while firstIn is true, and the deposit result
     * handlers close it. Running creation and running joins fetch the running list, while
     * weight-loss flows fetch the weight-loss list. firstIn clears only when one of these fetches
     * is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (firstIn) {
            loadingDialogUtil.show(this);
            if (runningType != null || (addToTaskType != null && addToTaskType.equals("addToFriendRunningTask"))) {
                AccountManager.getInstance().getRunTaskDeposit();
                firstIn = false;
            }
            if (reduceWeightType != null || (addToTaskType != null && addToTaskType.equals("addToFriendReduceWeightTask"))) {
                AccountManager.getInstance().getReduceWeightTaskDeposit();
                firstIn = false;
            }
        }
    }

    /**
     * Both deposit handlers close the loading dialog. They then either show the error or fill the
     * options from the shared GetDepositResult.
     */
    @Subscribe
    public void getRunTaskDeposit(GetRunTaskDepositEvent event) {
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            setDepositData(event.getResult());
        }
    }

    @Subscribe
    public void getReduceWeightTaskDeposit(GetReduceWeightDepositEvent event) {
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            setDepositData(event.getResult());
        }
    }

    /**
     * Fills up to four options. Entries past the fourth are ignored, and views without an entry
     * keep their layout text. Amounts are divided by 100 for display: deposit "500" shows 5.0
     * followed by the money_unit string, and encouragegold "1000" with rate 2 shows 10.0 × 2 =
     * 20.0. A non-numeric amount makes Double.parseDouble throw NumberFormatException.
     */
    private void setDepositData(GetDepositResult result) {
        depositData = result;
        for (int i = 0; i < result.getDeposits().size(); i++) {
            if (i == 0) {
                onlinePayMoneyOne.setText((Double.parseDouble(result.getDeposits().get(i).getDeposit()) / 100) + getResources().getString(R.string.money_unit));
                onlinePayMoneyOne1.setText((Double.parseDouble(result.getDeposits().get(i).getEncouragegold()) / 100) * (result.getDeposits().get(i).getEncourageRate()) + getResources().getString(R.string.money_unit));
                // When joining with deposit type 1 and this entry equals addMyDeposit, the option
                // is selected and the other three are hidden, so the joiner can only pay that
                // amount. Otherwise a click listener makes the option selectable.
                if (addMyDeposit != null && result.getDeposits().get(i).getDeposit().equals(addMyDeposit) && addDepositType == 1) {
                    setDepositViewStyle(0);
                    onlinePayMoneyFive.setVisibility(View.INVISIBLE);
                    onlinePayMoneyTen.setVisibility(View.INVISIBLE);
                    onlinePayMoneyOther.setVisibility(View.INVISIBLE);
                } else {
                    // Option 0 is selected by default, so a deposit exists even if the user never
                    // taps one. A later entry that matches addMyDeposit replaces this selection.
                    setDepositViewStyle(0);
                    onlinePayMoneyOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDepositViewStyle(0);
                        }
                    });
                }

            } else if (i == 1) {
                onlinePayMoneyFive.setText((Double.parseDouble(result.getDeposits().get(i).getDeposit()) / 100) + getResources().getString(R.string.money_unit));
                onlinePayMoneyFive1.setText((Double.parseDouble(result.getDeposits().get(i).getEncouragegold()) / 100) * (result.getDeposits().get(i).getEncourageRate()) + getResources().getString(R.string.money_unit));
                if (addMyDeposit != null && result.getDeposits().get(i).getDeposit().equals(addMyDeposit) && addDepositType == 1) {
                    setDepositViewStyle(1);
                    onlinePayMoneyOne.setVisibility(View.INVISIBLE);
                    onlinePayMoneyTen.setVisibility(View.INVISIBLE);
                    onlinePayMoneyOther.setVisibility(View.INVISIBLE);
                } else {
                    onlinePayMoneyFive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDepositViewStyle(1);
                        }
                    });
                }
            } else if (i == 2) {
                onlinePayMoneyTen.setText((Double.parseDouble(result.getDeposits().get(i).getDeposit()) / 100) + getResources().getString(R.string.money_unit));
                onlinePayMoneyTen1.setText((Double.parseDouble(result.getDeposits().get(i).getEncouragegold()) / 100) * (result.getDeposits().get(i).getEncourageRate()) + getResources().getString(R.string.money_unit));
                if (addMyDeposit != null && result.getDeposits().get(i).getDeposit().equals(addMyDeposit) && addDepositType == 1) {
                    setDepositViewStyle(2);
                    onlinePayMoneyOne.setVisibility(View.INVISIBLE);
                    onlinePayMoneyFive.setVisibility(View.INVISIBLE);
                    onlinePayMoneyOther.setVisibility(View.INVISIBLE);
                } else {
                    onlinePayMoneyTen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDepositViewStyle(2);
                        }
                    });
                }
            } else if (i == 3) {
                onlinePayMoneyOther.setText((Double.parseDouble(result.getDeposits().get(i).getDeposit()) / 100) + getResources().getString(R.string.money_unit));
                onlinePayMoneyOther1.setText((Double.parseDouble(result.getDeposits().get(i).getEncouragegold()) / 100) * (result.getDeposits().get(i).getEncourageRate()) + getResources().getString(R.string.money_unit));
                if (addMyDeposit != null && result.getDeposits().get(i).getDeposit().equals(addMyDeposit) && addDepositType == 1) {
                    setDepositViewStyle(3);
                    onlinePayMoneyOne.setVisibility(View.INVISIBLE);
                    onlinePayMoneyTen.setVisibility(View.INVISIBLE);
                    onlinePayMoneyFive.setVisibility(View.INVISIBLE);
                } else {
                    onlinePayMoneyOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDepositViewStyle(3);
                        }
                    });
                }
            }
        }
    }

    /**
     * Marks one index as selected in both the amount and reward lists, gives it white text, and
     * gives the rest a fixed dark colour. The request builders read this selected flag. An index
     * outside 0 to 3 leaves all four unselected, and all proportion views end up invisible.
     */
    private void setDepositViewStyle(int index) {
        for (int i = 0; i < selectDepositView.size(); i++) {
            if (index == i) {
                selectDepositView.get(i).setSelected(true);
                selectDepositView1.get(i).setSelected(true);
                selectDepositView.get(i).setTextColor(ContextCompat.getColor(this, R.color.white));
                selectDepositView1.get(i).setTextColor(ContextCompat.getColor(this, R.color.white));
                selectProportionView.get(i).setVisibility(View.INVISIBLE);
            } else {
                selectDepositView.get(i).setSelected(false);
                selectDepositView1.get(i).setSelected(false);
                selectDepositView.get(i).setTextColor(Color.parseColor("#343c45"));
                selectDepositView1.get(i).setTextColor(Color.parseColor("#343c45"));
                selectProportionView.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Result of personal task creation. On success the returned id is kept for the detail screen,
     * and the returned deposit and order number are paid through the channel chosen on click.
     * WeChat Pay and Alipay also need a non-null description from getPayDepostInfo, while the
     * wallet does not.
     */
    @Subscribe
    public void creatRunTaskResult(CreatPersonalRunTaskEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            tempTaskId = event.getResult().get_id();
            switch (selectPayType) {
                case "wallet":
                    walletPay(event.getResult().getDeposit(),event.getResult().getOrder());
                    break;
                case "wx":
                    if (getPayDepostInfo() != null) {
                        wxPay(event.getResult().getDeposit(), event.getResult().getOrder());
                    }
                    break;
                case "alipay":
                    if (getPayDepostInfo() != null) {
                        aliPay(event.getResult().getDeposit(), event.getResult().getOrder());
                    }
                    break;
            }
        }
    }

    /**
     * This uses the same payment dispatch as creatRunTaskResult, except that an error shows the
     * server message as a plain toast.
     */
    @Subscribe
    public void createTeamWeightTaskResult(CreateTeamWeightTaskEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(this,event.getEr().message);
        } else {
            tempTaskId = event.getResult().get_id();

            switch (selectPayType) {
                case "wallet":
                    walletPay(event.getResult().getDeposit(),event.getResult().getOrder());
                    break;
                case "wx":
                    if (getPayDepostInfo() != null) {
                        wxPay(event.getResult().getDeposit(), event.getResult().getOrder());
                    }
                    break;
                case "alipay":
                    if (getPayDepostInfo() != null) {
                        aliPay(event.getResult().getDeposit(), event.getResult().getOrder());
                    }
                    break;
            }
        }
    }

    /**
     * The wallet payment goes straight to the server with the returned deposit and order number,
     * and its outcome arrives as a WalletPayEvent.
     */
    private void walletPay(String deposit, String orderNum) {
        WalletPayInfo walletPayInfo = new WalletPayInfo();
        walletPayInfo.setPayPassword("");
        walletPayInfo.setMoney(deposit);
        walletPayInfo.setOrderNum(orderNum);
        AccountManager.getInstance().walletPay(walletPayInfo);
    }

    /**
     * Asks the server for WeChat Pay parameters with the deposit, order number and description.
     * The reply arrives as WXPayResultEvent and is handed to the SDK in wxPayResult.
     */
    private void wxPay(String deposit, String order) {
        WXPayModule wxPayModule = new WXPayModule();
        wxPayModule.setFee(deposit);
        wxPayModule.setOrderno(order);
        wxPayModule.setInfo(getPayDepostInfo());
        AccountManager.getInstance().wxPay(wxPayModule);
    }

    /**
     * The team running result takes the same path: keep the id, then pay through the chosen
     * channel.
     */
    @Subscribe
    public void createTeamRunTaskResult(CreateTeamRunTaskEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(this,event.getEr().message);
        } else {
            tempTaskId = event.getResult().get_id();
            switch (selectPayType) {
                case "wallet":
                    walletPay(event.getResult().getDeposit(),event.getResult().getOrder());
                    break;
                case "wx":
                    if (getPayDepostInfo() != null) {
                        wxPay(event.getResult().getDeposit(), event.getResult().getOrder());
                    }
                    break;
                case "alipay":
                    if (getPayDepostInfo() != null) {
                        aliPay(event.getResult().getDeposit(), event.getResult().getOrder());
                    }
                    break;
            }
        }
    }

    /**
     * Asks the server for signed Alipay order data, which comes back as an AlipayResultEvent.
     */
    private void aliPay(String deposit, String orderno) {
        AlipayModule module = new AlipayModule();
        module.setFee(deposit);
        module.setOrderno(orderno);
        module.setInfo(getPayDepostInfo());
        AccountManager.getInstance().aliPay(module);
    }

    /**
     * Picks the payment description from the task kind: personal or team running, or personal or
     * team weight loss. For joins, any addToTaskType other than the running join counts as a team
     * weight-loss payment. It returns null when no type is set, which skips the WeChat Pay and
     * Alipay branches.
     */
    private String getPayDepostInfo() {
        String info = null;
        if (runningType != null) {
            if (RunningAndReduceWeightAllType.RUNNING_TYPE_PERSON == runningType) {
                info = "动次打次-单人跑步押金支付";
            } else {
                info = "动次打次-组队跑步押金支付";
            }
        } else if (reduceWeightType != null) {
            if (RunningAndReduceWeightAllType.REDUCE_WEIGHT_TYPE_PERSON == reduceWeightType) {
                info = "动次打次-单人减肥押金支付";
            } else {
                info = "动次打次-组队减肥押金支付";
            }
        } else if (addToTaskType != null) {
            if (addToTaskType.equals("addToFriendRunningTask")) {
                info = "动次打次-组队跑步押金支付";
            } else {
                info = "动次打次-组队减肥押金支付";
            }
        }
        return info;
    }

    /**
     * Closes the loading dialog and, on success, moves on to the detail screen.
     */
    @Subscribe
    public void walletPay(WalletPayEvent event) {
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            payFinishIntent();
        }
    }

    /**
     * Turns the server's prepay data into a WeChat PayReq. The package value is the fixed
     * "Sign=WXPay" and the timestamp is converted to a string. The final outcome arrives later as
     * WXPayResultStateEvent.
     */
    @Subscribe
    public void wxPayResult(WXPayResultEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            PayReq request = new PayReq();
            request.appId = event.getResult().getAppid();
            request.partnerId = event.getResult().getPartnerid();
            request.prepayId = event.getResult().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = event.getResult().getNoncestr();
            request.timeStamp = event.getResult().getTimestamp() + "";
            request.sign = event.getResult().getSign();
            PayManager.getInstance().requestWXPay(request);
        }
    }

    /**
     * Unregistering here stops bus events from reaching this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    PayPsdDialog payPsdDialog;


    /**
     * Only a true result goes on to the detail screen. A false one leaves the user on this screen
     * with no message.
     */
    @Subscribe
    public void wxPayResultState(WXPayResultStateEvent event) {
        if (event.getResult()) {
            payFinishIntent();
        }
    }


    /**
     * Hands the signed order data to PayManager with a callback. As the inline note says, state
     * "9000" is success and opens the detail screen, and any other state shows a retry toast.
     */
    @Subscribe
    public void alipayPayResult(AlipayResultEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            PayManager.getInstance().requestAlipay(event.getResult().getData(), new AlipayResultInter() {
                @Override
                public void alipayResult(String state) {
                    if ("9000".equals(state)) {//支付成功
                        payFinishIntent();
                    } else {
                        ToastUtils.showNormalToast(ChooseDepositActivity.this, "支付失败，请重试");
                    }
                }
            }, this);
        }
    }

    /**
     * Result of joining a friend's running or weight-loss task. It closes the loading dialog that
     * onActivityResult shows, then pays the same way the creation handlers do.
     */
    @Subscribe
    public void addToFriendTask(AddToFriendTaskEvent event) {
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ToastUtils.showNormalToast(this,event.getEr().message);
        } else {
            switch (selectPayType) {
                case "wallet":
                    walletPay(event.getResult().getDeposit(),event.getResult().getOrder());
                    break;
                case "wx":
                    if (getPayDepostInfo() != null) {
                        wxPay(event.getResult().getDeposit(), event.getResult().getOrder());
                    }
                    break;
                case "alipay":
                    if (getPayDepostInfo() != null) {
                        aliPay(event.getResult().getDeposit(), event.getResult().getOrder());
                    }
                    break;
            }
        }
    }

    /**
     * Chooses the screen that follows a successful payment. New tasks go to the running or
     * weight-loss detail according to runTaskCreat, with tempTaskId. Joins go to the team detail
     * with addTaskId and the friend matching mode.
     */
    public void payFinishIntent() {
        if (addToTaskType == null) {
            if (runTaskCreat) {
                intentRunningDetail(runningType, tempTaskId);
            } else {
                intentReduceWeightDetail(reduceWeightType, tempTaskId);
            }
        } else {
            if ("addToFriendReduceWeightTask".equals(addToTaskType)) {
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("intentTaskId", addTaskId);
                bundle1.putSerializable("intentReduceWeightTeamMode", RunningAndReduceWeightAllType.REDUCE_WEIGHT_TEAM_MATCHING_TYPE_FRIEND);
                bundle1.putSerializable("intentTaskType", "fromCreat");
                naveToActivityAndBundle(TeamReduceWeightDetailActivity.class, bundle1);
            } else if ("addToFriendRunningTask".equals(addToTaskType)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentTaskId", addTaskId);
                bundle.putSerializable("intentRunningTeamMode", RunningAndReduceWeightAllType.RUNNING_TEAM_MATCHING_TYPE_FRIEND);
                bundle.putSerializable("intentTaskType", "fromCreat");
                naveToActivityAndBundle(TeamRunningDetailActivity.class, bundle);
            }
        }
    }

    /**
     * Handles the return from RecordWeightActivity, acting only on request code 99 with RESULT_OK.
     * It stores the new pictures, weight and dim flag in fields, shows the loading dialog, and
     * sends the join request with them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PIC_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            personPic = (String) bundle.get("big_pic");
            weightPic = (String) bundle.get("small_pic");
            String dimPic = (String) bundle.get("DIM_PIC");
            nowWeight = (String) bundle.get("weight");
            isDim = (String) bundle.get("IS_DIM");
            loadingDialogUtil.show(this);
            createFriendTeamWeightTask(personPic, weightPic, nowWeight, dimPic, isDim);
        }
    }

    /**
     * Builds the join request for a friend's weight-loss task, with the given start pictures and
     * weight, an "R" order number and the selected deposit. The result arrives in addToFriendTask.
     */
    private void createFriendTeamWeightTask(String personPic, String weightPic, String nowWeight, String dimPic, String isDim) {
        AddFriendTaskModel addFriendTaskModel = new AddFriendTaskModel();
        addFriendTaskModel.setTaskid(addTaskId);
        addFriendTaskModel.setFriendid(UserManager.getInstance().getCurrentUser().getUserId());
        addFriendTaskModel.setOrderno(OrderTypeUtil.getOrderNum("R"));
        addFriendTaskModel.setStartPersonPic(personPic);
        addFriendTaskModel.setStartWeightPic(weightPic);
        addFriendTaskModel.setInitialWeight(nowWeight);
        addFriendTaskModel.setDimEndPic(dimPic);
        addFriendTaskModel.setIsDim(isDim);
        for (int i = 0; i < selectDepositView.size(); i++) {
            if (selectDepositView.get(i).isSelected()) {
                addFriendTaskModel.setDeposit(depositData.getDeposits().get(i).getDeposit());
                break;
            }
        }
        AccountManager.getInstance().addToFriendTask(addFriendTaskModel);

    }
}
