/*
 * Drives the home tab: a ListView whose separately inflated header holds the user profile, a month
 * punch calendar, a task/supervise toggle and a game panel, and whose body shows either the
 * personal task list or the supervised task list. onResume registers with the event bus and fires
 * AccountManager requests, and the @Subscribe methods receive the replies. Those methods fill
 * shared lists in place and notify the adapters, and they set flags and task fields that the two
 * floating buttons read in onViewClicked. onPause unregisters, so replies posted while paused are
 * not handled here. Values cached in ACache link this screen to the running screens: a saved state
 * offers to resume an unfinished run, and the run mode cached before an outdoor run picks which
 * activity resumes it.
 */
package com.android.project.projectkungfu.view.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.application.App;
import com.android.project.projectkungfu.data.model.BaseUser;
import com.android.project.projectkungfu.event.AwardPhoneNumEvent;
import com.android.project.projectkungfu.event.GetGameInfoEvent;
import com.android.project.projectkungfu.event.GetGameNumEvent;
import com.android.project.projectkungfu.event.GetTaskListEvent;
import com.android.project.projectkungfu.event.GetUserInfoEvent;
import com.android.project.projectkungfu.event.HaveOutDoorRunEvent;
import com.android.project.projectkungfu.event.PushRecordEvent;
import com.android.project.projectkungfu.event.SignInEvent;
import com.android.project.projectkungfu.event.SuperviseTaskEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ACache;
import com.android.project.projectkungfu.util.CalendarUtil;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.GPSStatesUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.SelectRunningModeDialogUtil;
import com.android.project.projectkungfu.util.SetTextTypefaceUtil;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.HintActivity;
import com.android.project.projectkungfu.view.HomeActivity;
import com.android.project.projectkungfu.view.game.BindPhoneDialog;
import com.android.project.projectkungfu.view.game.GameInfoActivity;
import com.android.project.projectkungfu.view.game.NoPrizeDialog;
import com.android.project.projectkungfu.view.game.ThePrizeDialog;
import com.android.project.projectkungfu.view.game.model.AwardPhoneNumModel;
import com.android.project.projectkungfu.view.home.adapter.GlidDataAdapter;
import com.android.project.projectkungfu.view.home.adapter.HomeItemAdapter;
import com.android.project.projectkungfu.view.home.adapter.HomeSupervisListAdapter;
import com.android.project.projectkungfu.view.home.model.CalendarModel;
import com.android.project.projectkungfu.view.home.model.GameInfo;
import com.android.project.projectkungfu.view.home.model.PunchRecordModel;
import com.android.project.projectkungfu.view.home.model.PushRecordInfo;
import com.android.project.projectkungfu.view.profile.MyInvitationActivity;
import com.android.project.projectkungfu.view.profile.ShowHintMsgActivity;
import com.android.project.projectkungfu.view.reduceweight.RecordWeightActivity;
import com.android.project.projectkungfu.view.reduceweight.SelectReduceTypeActivity;
import com.android.project.projectkungfu.view.reduceweight.model.WeightData;
import com.android.project.projectkungfu.view.running.IndoorRunningActivity;
import com.android.project.projectkungfu.view.running.OutdoorRunningActivity;
import com.android.project.projectkungfu.view.running.SelectRunningTypeAcitivity;
import com.android.project.projectkungfu.view.running.SignInInfo;
import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;
import com.android.project.projectkungfu.view.task.ChangeTaskTypeAnimHelper;
import com.android.project.projectkungfu.view.task.TaskListActivity;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.android.project.projectkungfu.widget.CalendarGrideView;
import com.jaeger.library.StatusBarUtil;
import com.pelmebex.mangolib.GsonManager;
import com.pelmebex.mangolib.ScreenManager;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 首页
 */
public class FirstFragment extends Fragment {
    /**
     * Header widgets below are found by id in initHeadView rather than bound by ButterKnife,
     * because they live in the list header layout, which is inflated separately from the fragment
     * root.
     */
    TextView calendarTitle;
    ImageView calendarTitleShowImg;
    LinearLayout calendarWeek;
    CalendarGrideView dataGridView;
    LinearLayout currentTaskContainer;
    LinearLayout superviseTaskContainer;
    TextView finishRate;
    TextView userDistance;
    TextView userTime;
    TextView userTotalReward;
    TextView userTotalFrequency;
    /**
     * Current user, refreshed from UserManager in each onResume before initData reads it.
     */
    private BaseUser user;
    private HomeSupervisListAdapter homeSupervisListAdaptrer;
    LinearLayout gameView;
    /**
     * Root view kept across onCreateView calls, so the header, the adapters and their lists are
     * built only once per fragment instance.
     */
    private View view;
    private LinearLayout bmiContainer;
    private LinearLayout gameInfoView;
    private TextView timeFirstNum;
    private TextView timeSecondNum;
    private TextView gameInfoPersonNum;
    private TextView gameInfoPhoneNum;
    private LinearLayout gameWaitEnd;
    private LinearLayout gameOverInfoView;
    private TextView gameOverPersonNum;
    private TextView gameOverFirstNum;
    private TextView gameOverSecondNum;
    private TextView gameOverThirdNum;
    private TextView gameOverFourthNum;
    /**
     * Main list; its adapter is swapped between the personal task adapter and the supervise
     * adapter by the slide animation listeners.
     */
    @BindView(R.id.home_lv)
    ListView homeLv;
    @BindView(R.id.home_running_img)
    ImageView homeRunningImg;
    @BindView(R.id.home_weight_img)
    ImageView homeWeightImg;
    View emptyView;
    Unbinder unbinder;
    private ImageView userHead;
    private TextView userName;
    private TextView location;
    private TextView userBmi;
    /**
     * Backing list handed to the supervise adapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same list object.
     */
    private List<SuperviseTaskResult> superviseTaskResults;
    View taskBgView;
    private HomeItemAdapter homeItemAdapter;
    /**
     * Backing list of the personal task adapter, replaced in place by getTaskListResult and
     * scanned there for an active run or weight task.
     */
    private List<GetTaskListResult> homeModels;
    /**
     * Active weight task found in getTaskListResult; its id and type go into the weight sign-in
     * and its start picture goes to RecordWeightActivity.
     */
    private GetTaskListResult getMyResult;
    /**
     * One CalendarModel per day entry that CalendarUtil returns for the current month, shared with
     * the grid adapter.
     */
    List<CalendarModel> models;
    /**
     * Punch records for the current month, shared with the grid adapter and refilled by
     * getPushRecordResult.
     */
    private List<PushRecordInfo> punchRecordModels;
    /**
     * Days value from TimerUtils.currentToEndTime for the active weight task; weight recording
     * opens only when it is 8 or less.
     */
    private int surplusDays;
    /**
     * Start time of the active run task parsed from the task list; the run button opens the mode
     * dialog only when it is above zero.
     */
    long startTime;
    String runLeverSpeed;
    String runLeverTime;
    private String matching_type;
    /**
     * Statuses of the active weight and run tasks parsed as int; a value of 1 makes the matching
     * button show a not-started toast instead of acting.
     */
    private int weightState;
    private int runingState;
    GlidDataAdapter glidAdapter;
    /**
     * Winning number from the latest game info, which getNum compares against the user's numbers.
     */
    private String winNumber;
    /**
     * Id of the active run task, passed to the hint screen when a task run starts.
     */
    String taskId;

    /**
     * 是否允许开始动画
     */
    private boolean canStartAnim = true;

    /**
     * Builds the list, header and footer only on the first call and keeps the root in view, so a
     * later call after the view was destroyed returns the same hierarchy with its adapters and
     * data.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.first_fragment_layout, container, false);
            ButterKnife.bind(this, view);
            // Header and footer are inflated without a parent and added before initAdapter sets an
            // adapter; on older platforms ListView only accepts headers added before setAdapter.
            ViewGroup homeHeader = (ViewGroup) inflater.inflate(R.layout.view_home_lv_header, null);
            View homeFooter = inflater.inflate(R.layout.view_home_lv_footer, null);
            homeLv.addHeaderView(homeHeader);
            homeLv.addFooterView(homeFooter);
            RelativeLayout banner = (RelativeLayout) homeHeader.findViewById(R.id.home_banner);
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                }
            });
            // initAdapter runs first so the task adapter is attached; initHeadView then wires the
            // header widgets that the listeners and event handlers write into.
            initAdapter();
            initHeadView(homeHeader);
            initFootView(homeFooter);
            // A cached saveState of "1" means a run was left unfinished, and the dialog lets the
            // user resume or drop it; any other value or a missing key shows nothing.
            ACache mCache = ACache.get(getActivity());
            if (mCache.getAsString("saveState") != null && mCache.getAsString("saveState").equals("1")){
                showRuningDialog();//弹出提示框，是否继续
            }
        }

        // Binding on every call gives a fresh Unbinder, which onDestroyView releases; on the first
        // call the view was already bound above.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Non-cancelable prompt for an unfinished run. Dropping it writes "0" to saveState and
     * is_running, each with an expiry argument of 86400, and removes staytime, so the check in
     * onCreateView no longer fires. Resuming rebuilds the task bundle from the cached task id,
     * speed level and time level.
     */
    public void showRuningDialog() {

        new AlertDialog.Builder(getActivity())
                .setMessage("你有未完成的跑步是否继续?")
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ACache mCache = ACache.get(getActivity());
                        mCache.put("saveState","0",86400);
                        mCache.put("is_running", "0", 86400);
                        mCache.remove("staytime");
                    }
                })
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ACache mCache = ACache.get(getActivity());
                        String taskid = mCache.getAsString("taskId");
                        String runTaskSpeed = mCache.getAsString("runTaskSpeed");
                        String runTaskTime = mCache.getAsString("runTaskTime");
                        String is_running = mCache.getAsString("running_type");

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("intentFromTask", true);//是否是有任务的
                        bundle.putString("intentTaskId", taskid);//任务id
                        bundle.putString("intentRunSpedd", runTaskSpeed);//速度等级
                        bundle.putString("intentRunTime", runTaskTime);//时间等级
                        bundle.putInt("is_running", 1);

                        // A running_type of "1", as navToOutDoorRunning caches it, selects the
                        // outdoor screen; any other stored value selects the indoor screen.
                        Intent intent;
                        if (is_running.equals("1")) {
                            intent = new Intent(getContext(), OutdoorRunningActivity.class);
                        } else {
                            intent = new Intent(getContext(), IndoorRunningActivity.class);
                        }
                        intent.putExtra("bundleAuction", bundle);
                        startActivity(intent);

                    }
                }).setCancelable(false).create().show();
    }

    /**
     * Tapping the list footer opens the full task list through the host HomeActivity.
     */
    private void initFootView(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).naveToActivity(TaskListActivity.class);
            }
        });
    }

    /**
     * Looks up every header widget, builds the current month calendar grid and wires the header
     * click handlers. It must run before onResume, since initData and the event handlers write
     * into these fields.
     */
    private void initHeadView(ViewGroup homeHeader) {
        gameView = (LinearLayout) homeHeader.findViewById(R.id.game_view);
        gameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GameInfoActivity.class));
            }
        });
        gameInfoView = (LinearLayout) homeHeader.findViewById(R.id.game_info_view);
        timeFirstNum = (TextView) homeHeader.findViewById(R.id.time_first_number);
        timeSecondNum = (TextView) homeHeader.findViewById(R.id.time_second_number);
        gameInfoPersonNum = (TextView) homeHeader.findViewById(R.id.game_info_person_num);
        gameInfoPhoneNum = (TextView) homeHeader.findViewById(R.id.game_info_phone_num);
        gameWaitEnd = (LinearLayout) homeHeader.findViewById(R.id.game_wait_view);
        gameOverInfoView = (LinearLayout) homeHeader.findViewById(R.id.game_over_info_view);
        gameOverPersonNum = (TextView) homeHeader.findViewById(R.id.game_over_person_number);
        gameOverFirstNum = (TextView) homeHeader.findViewById(R.id.game_over_first_number);
        gameOverSecondNum = (TextView) homeHeader.findViewById(R.id.game_over_second_number);
        gameOverThirdNum = (TextView) homeHeader.findViewById(R.id.game_over_third_number);
        gameOverFourthNum = (TextView) homeHeader.findViewById(R.id.game_over_fourth_number);
        userHead = (ImageView) homeHeader.findViewById(R.id.home_user_avatar);
        userName = (TextView) homeHeader.findViewById(R.id.home_user_nickname);
        location = (TextView) homeHeader.findViewById(R.id.home_user_location);
        userBmi = (TextView) homeHeader.findViewById(R.id.home_user_bmi);
        dataGridView = (CalendarGrideView) homeHeader.findViewById(R.id.home_data_gv);
        bmiContainer = (LinearLayout) homeHeader.findViewById(R.id.bmi_container);
        models = new ArrayList<>();
        punchRecordModels = new ArrayList<>();
        // CalendarUtil receives the current month and four-digit year parsed to int, and each
        // returned day number becomes the display name of one grid cell.
        List<Integer> dates = CalendarUtil.getCalenderFromMon(Integer.parseInt(TimerUtils.getMonth(System.currentTimeMillis())), Integer.parseInt(TimerUtils.getCompleteYear(System.currentTimeMillis())));
        for (int i = 0; i < dates.size(); i++) {
            CalendarModel calendarModel = new CalendarModel();
            calendarModel.setDatName(dates.get(i) + "");
            models.add(calendarModel);
        }
        // The adapter holds the models and punchRecordModels lists themselves, which is why they
        // are refilled in place rather than reassigned.
        glidAdapter = new GlidDataAdapter(getContext(), models, punchRecordModels);
        dataGridView.setAdapter(glidAdapter);
        taskBgView = homeHeader.findViewById(R.id.task_bg_view);
        currentTaskContainer = (LinearLayout) homeHeader.findViewById(R.id.current_task_container);
        superviseTaskContainer = (LinearLayout) homeHeader.findViewById(R.id.supervise_task_container);
        finishRate = (TextView) homeHeader.findViewById(R.id.home_user_finish_rate);
        userDistance = (TextView) homeHeader.findViewById(R.id.home_user_distance);
        userTime = (TextView) homeHeader.findViewById(R.id.home_user_time);
        userTotalReward = (TextView) homeHeader.findViewById(R.id.home_user_total_reward);
        calendarTitleShowImg = (ImageView) homeHeader.findViewById(R.id.home_header_calendar_show_img);
        emptyView = homeHeader.findViewById(R.id.empty_view);
        userTotalFrequency = (TextView) homeHeader.findViewById(R.id.home_user_total_frequency);
        calendarTitle = (TextView) homeHeader.findViewById(R.id.home_header_calendar_title);
        calendarWeek = (LinearLayout) homeHeader.findViewById(R.id.home_header_week);
        calendarTitle.setText(TimerUtils.getCompleteYear(System.currentTimeMillis()) + "年" + TimerUtils.getMonth(System.currentTimeMillis()) + "月");
        //设置字体
        SetTextTypefaceUtil.setSpecialNumberTypeface(finishRate);
        SetTextTypefaceUtil.setSpecialNumberTypeface(userDistance);
        SetTextTypefaceUtil.setSpecialNumberTypeface(userTime);
        SetTextTypefaceUtil.setSpecialNumberTypeface(userTotalReward);
        SetTextTypefaceUtil.setSpecialNumberTypeface(userBmi);

        // The background and both tab labels share one listener, so a tap anywhere on the tab bar
        // toggles between personal and supervised tasks.
        taskBgView.setOnClickListener(changeTaskTypeClick);
        currentTaskContainer.setOnClickListener(changeTaskTypeClick);
        superviseTaskContainer.setOnClickListener(changeTaskTypeClick);

        // The arrow and the empty area both toggle the calendar; tapping the title instead opens
        // the sign-in record search.
        calendarTitleShowImg.setOnClickListener(closeOrOpenCalendarListener);
        emptyView.setOnClickListener(closeOrOpenCalendarListener);
        calendarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).naveToActivity(SignInRecordSearchActivity.class);
            }
        });
        // The BMI block opens the hint screen with the BMI message type.
        bmiContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("intentShowMsgType", "intentShowMsgBMIType");
                ((HomeActivity) getActivity()).naveToActivityAndBundle(ShowHintMsgActivity.class, bundle);
            }
        });
    }

    /**
     * Creates both list adapters over empty backing lists, attaches the personal task adapter, and
     * fades the two floating buttons while the list moves.
     */
    private void initAdapter() {

        superviseTaskResults = new ArrayList<>();
        homeSupervisListAdaptrer = new HomeSupervisListAdapter(getActivity(), superviseTaskResults);

        homeModels = new ArrayList<>();
        homeItemAdapter = new HomeItemAdapter(getContext(), homeModels);
        homeLv.setAdapter(homeItemAdapter);


        homeLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Buttons drop to half opacity while dragging or flinging and return to full
                // opacity when the list settles.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 停留状态
                        homeRunningImg.setAlpha(1.0f);
                        homeWeightImg.setAlpha(1.0f);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        // 滑屏状态
                        homeWeightImg.setAlpha(0.5f);
                        homeRunningImg.setAlpha(0.5f);
                        break;
                    case SCROLL_STATE_FLING:
                        // 滚动状态
                        homeWeightImg.setAlpha(0.5f);
                        homeRunningImg.setAlpha(0.5f);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While no finger is down, a button whose task is not active is set back to full
                // opacity.
                if (!scrolled) {
                    if (!haveReduceWeightTask) {
                        homeWeightImg.setAlpha(1.0f);
                    }
                    if (!haveRunTask) {
                        homeRunningImg.setAlpha(1.0f);
                    }
                }
            }
        });
        // Tracks finger down and up for onScroll; returning false leaves the event to the
        // ListView, so scrolling still works.
        homeLv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        scrolled = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        scrolled = false;
                        break;
                    default:
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Width of one of seven calendar columns after removing 48 density-scaled units of margin,
     * rounded to whole pixels. For a 1080 px screen at density 3: (1080 − 144) / 7 = 133.7,
     * rounded to 134.
     */
    private int homeDateItemWidth() {
        float v = ScreenManager.getInstance().getDensity();
        float screenWidth = ScreenManager.getInstance().getScreenWidth();
        int width = Math.round((screenWidth - 48 * v) / 7);
        return width;
    }

    /**
     * True between a finger down and up on the list; cleared on each onResume.
     */
    boolean scrolled = false;

    /**
     * Starts the slide toward the other tab only when no slide is running. canStartAnim is cleared
     * here and set back in the end listener, so taps during the animation are ignored.
     * currnetAtLeft flips when the slide starts, while the adapter swap happens when it ends.
     */
    private View.OnClickListener changeTaskTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currnetAtLeft) {
                if (canStartAnim) {
                    canStartAnim = false;
                    ChangeTaskTypeAnimHelper.startLeftToRightAnim(superviseTaskContainer, taskBgView, leftToRightListener);
                    currnetAtLeft = !currnetAtLeft;
                }
            } else {
                if (canStartAnim) {
                    canStartAnim = false;
                    ChangeTaskTypeAnimHelper.startRightToLeftAnim(currentTaskContainer, taskBgView, rightToLeftListener);
                    currnetAtLeft = !currnetAtLeft;
                }
            }
        }
    };

    boolean calendarShow = false;//日历默认不展示

    /**
     * Each tap flips calendarShow, shows or hides the day grid and the weekday row together, and
     * sets the arrow icon to match.
     */
    private View.OnClickListener closeOrOpenCalendarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            calendarShow = !calendarShow;
            if (calendarShow) {
                calendarTitleShowImg.setImageResource(R.mipmap.home_icon_calendar_open);
                dataGridView.setVisibility(View.VISIBLE);
                calendarWeek.setVisibility(View.VISIBLE);
            } else {
                calendarTitleShowImg.setImageResource(R.mipmap.home_icon_calendar_close);
                dataGridView.setVisibility(View.GONE);
                calendarWeek.setVisibility(View.GONE);
            }
        }
    };


    /**
     * 当前任务是否是在左侧,默认在左侧
     */
    private boolean currnetAtLeft = true;

    /**
     * The supervise list is shown only after the slide animation finishes. notifyDataSetChanged
     * refreshes the list once the adapter is attached.
     */
    private Animator.AnimatorListener leftToRightListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            canStartAnim = true;
            homeLv.setAdapter(homeSupervisListAdaptrer);
            homeSupervisListAdaptrer.notifyDataSetChanged();
        }
    };
    /**
     * Re-attaches the personal task adapter after the slide back and reopens taps for the toggle.
     */
    private Animator.AnimatorListener rightToLeftListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            canStartAnim = true;
            homeLv.setAdapter(homeItemAdapter);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Because the flags are reset here, until the task list reply arrives both buttons behave
        // as if no task exists and open the selection screens.
        haveRunTask = false;
        haveReduceWeightTask = false;
        // Registration comes before the requests, so their replies have a subscriber.
        EventManager.getInstance().registerSubscriber(this);
        user = UserManager.getInstance().getCurrentUser();
        StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.theme_color));
        initData();
        scrolled = false;
        AccountManager.getInstance().getTaskList(UserManager.getInstance().getCurrentUser().getUserId());
        AccountManager.getInstance().inRunningSuperTask(UserManager.getInstance().getCurrentUser().getUserId());
        // The punch query covers the current month: year and month as strings, plus the time from
        // TimerUtils.getTime for the string made of year, month and "01", the first day of that
        // month.
        PunchRecordModel punchRecord = new PunchRecordModel();
        punchRecord.setMonth(TimerUtils.getMonth(System.currentTimeMillis()));
        punchRecord.setYear(TimerUtils.getCompleteYear(System.currentTimeMillis()));
        punchRecord.setTime(TimerUtils.getTime(TimerUtils.getCompleteYear(System.currentTimeMillis()) + TimerUtils.getMonth(System.currentTimeMillis()) + "01"));
        AccountManager.getInstance().getPunchRecord(punchRecord);
        AccountManager.getInstance().getGameInfo();
    }

    /**
     * Pairs with the registration in onResume; events posted while paused are not delivered to
     * this fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    /**
     * Releases the ButterKnife binding from the latest onCreateView; the cached root view itself
     * is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fills the header profile from the cached user. An empty avatar URL shows the default avatar.
     * Completion is a fraction string scaled by 100, so "0.5" passes 50.0 to NumUtils.saveOneNum
     * before the percent sign. A null or non-numeric completion shows 0%, and an empty location
     * shows 未知.
     */
    private void initData() {
        if (TextUtils.isEmpty(user.getHeadimgUrl())) {
            userHead.setImageResource(R.mipmap.default_avatar);
        } else {
            PicassoUtils.loadAvatar(getContext(), user.getHeadimgUrl(), userHead);
        }
        userName.setText(user.getNickName());
        try {
            finishRate.setText(NumUtils.saveOneNum(Double.parseDouble(user.getCompletion()) * 100) + "%");
        } catch (Exception e) {
            finishRate.setText(0 + "%");
        }

        userBmi.setText("" + NumUtils.saveOneNum(user.getBMI()));
        if (TextUtils.isEmpty(user.getLocation())) {
            location.setText("未知");
        } else {
            location.setText(user.getLocation());
        }
    }

    /**
     * Set by getTaskListResult when a task of type 1 or 2 has status 1 or 2; cleared in onResume.
     */
    boolean haveRunTask = false;
    boolean haveReduceWeightTask = false;//是否有进行中的减重任务

    /**
     * Floating buttons. With no active task, each opens its selection screen. With an active run
     * task, status 1 only shows a toast; otherwise the mode dialog opens when startTime is above
     * zero, and nothing happens when it is not. With an active weight task, status 1 only shows a
     * toast; otherwise surplusDays decides.
     */
    @OnClick({R.id.home_running_img, R.id.home_weight_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_running_img:
                if (haveRunTask) {
                    if (runingState == 1) {
                        ToastUtils.showNormalToast(getActivity(),"您的跑步任务尚未开始");
                        return;
                    }

                    if (startTime > 0) {
                        showSelectTeamModeDialog();
                    }

                } else {
                    ((HomeActivity) getActivity()).naveToActivity(SelectRunningTypeAcitivity.class);
                }
                break;
            case R.id.home_weight_img:
                if (haveReduceWeightTask) {
                    if (weightState == 1) {
                        ToastUtils.showNormalToast(getActivity(),"您的减肥任务尚未开始");
                        return;
                    } else {
                        // Example: surplusDays 8 opens RecordWeightActivity for result 101, which
                        // onActivityResult handles; 11 shows a toast saying updates start after 3
                        // days.
                        if (surplusDays <= 8) {
                            Bundle bundle = new Bundle();
                            bundle.putString("StartWrightUrl", getMyResult.getStartPersonPic());
                            Intent intent = new Intent(getContext(), RecordWeightActivity.class);
                            intent.putExtra("bundleAuction", bundle);
                            startActivityForResult(intent, 101);
                        } else {
                            ToastUtils.showNormalToast(getActivity(),(surplusDays - 8) + "天之后开始更新体重");
                            return;
                        }
                    }
                } else {
                    ((HomeActivity) getActivity()).naveToActivity(SelectReduceTypeActivity.class);
                }
                break;
        }
    }


    /**
     * Shows the shared mode dialog and installs both button listeners. Team matching needs GPS on
     * and then goes straight to an outdoor run. The friends option asks the server whether an
     * outdoor run was done, and the answer continues in haveOutDoorRun.
     */
    private void showSelectTeamModeDialog() {
        SelectRunningModeDialogUtil.getInstance().show(getActivity());
        SelectRunningModeDialogUtil.getInstance().setTeamMatchingClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOPen = GPSStatesUtil.isOPen(getActivity());
                if (isOPen) {
                    SelectRunningModeDialogUtil.getInstance().dismiss();
                    navToOutDoorRunning();
                } else {
                    ToastUtils.showNormalToast(getActivity(), "请先打开GPS定位服务");
                }
            }
        });
        SelectRunningModeDialogUtil.getInstance().setTeamFriendsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountManager.getInstance().haveOutDoorRun();
            }
        });

    }

    /**
     * Reply to the outdoor-run check. The mode dialog closes on every outcome. Only an outDoor
     * value of exactly 1 starts the indoor run; any other value shows a toast asking for an
     * outdoor run first.
     */
    @Subscribe
    public void haveOutDoorRun(HaveOutDoorRunEvent haveOutDoorRunEvent) {
        SelectRunningModeDialogUtil.getInstance().dismiss();
        if (haveOutDoorRunEvent.isFail()) {
            ErrorUtils.showError(getActivity(), haveOutDoorRunEvent.getEr());
        } else {
            if (haveOutDoorRunEvent.getResult().getOutDoor() == 1) {
                navToInDoorRunning();
            } else {
                ToastUtils.showNormalToast(getActivity(), "您还没有进行室外跑步，请先进行室外跑步");
            }

        }
    }

    /**
     * Bundles the active run task's id, speed level and time level with fromType 1 and opens the
     * hint screen. It also caches running_type "1" without an expiry argument, which
     * showRuningDialog later reads to resume outdoors.
     */
    private void navToOutDoorRunning() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intentFromTask", true);//是否是有任务的
        bundle.putString("intentTaskId", taskId);//任务id
        bundle.putString("intentRunSpedd", runLeverSpeed);//速度等级
        bundle.putString("intentRunTime", runLeverTime);//时间等级
        bundle.putInt("fromType", 1);//1室外，2室内
        ACache mCache = ACache.get(getActivity());
        mCache.put("running_type", "1");//1为室外，2为室内

        Intent intent = new Intent(getContext(), HintActivity.class);
        intent.putExtra("bundleAuction", bundle);
        startActivity(intent);
    }

    /**
     * Same bundle with fromType 2 for an indoor run; no running_type is written here.
     */
    private void navToInDoorRunning() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intentFromTask", true);//是否是有任务的
        bundle.putString("intentTaskId", taskId);//任务id
        bundle.putString("intentRunSpedd", runLeverSpeed);//速度等级
        bundle.putString("intentRunTime", runLeverTime);//时间等级
        bundle.putInt("fromType", 2);//1室外，2室内
        Intent intent = new Intent(getContext(), HintActivity.class);
        intent.putExtra("bundleAuction", bundle);
        startActivity(intent);
    }

    /**
     * Acts only on request 101 with RESULT_OK. The five extras are copied into WeightData,
     * serialized to JSON with the shared Gson, and sent as a sign-in for the weight task held in
     * getMyResult; the reply arrives in updateWeight.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            String big_pic = (String) extras.get("big_pic");
            String small_pic = (String) extras.get("small_pic");
            String weight = (String) extras.get("weight");
            String dim_pic = (String) extras.get("DIM_PIC");
            String is_dim = (String) extras.get("IS_DIM");

            WeightData weightData = new WeightData(big_pic, small_pic, weight, dim_pic, is_dim);
            SignInInfo info = new SignInInfo();
            info.setTaskid(getMyResult.get_id());
            info.setUserid(UserManager.getInstance().getCurrentUser().getUserId());
            info.setType(getMyResult.getType());
            info.setWeightRecord(GsonManager.getInstance().getGson().toJson(weightData));
            AccountManager.getInstance().signIn(info);
        }
    }

    /**
     * On success the task detail is requested again for the same weight task when one is known; a
     * failure only shows a toast.
     */
    @Subscribe
    public void updateWeight(SignInEvent signInEvent) {
        if (signInEvent.isFail()) {
            ToastUtils.showNormalToast(getActivity(), "更新体重出错");
        } else {
            ToastUtils.showNormalToast(getActivity(), "更新体重成功");
            if (getMyResult != null) {
                AccountManager.getInstance().personalTaskDetail(getMyResult.get_id(), getMyResult.getType());
            }

        }
    }

    /**
     * Replaces the task list and rescans it. Both buttons first get their idle icons. Then each
     * task with status 1 or 2 is classified: type 1 or 2 marks a run task and type 3 or 4 a weight
     * task, which stores that task's fields and switches its button icon. If several tasks of one
     * kind match, the last one in the list wins, because each match overwrites the same fields.
     */
    @Subscribe
    public void getTaskListResult(GetTaskListEvent getTaskListEvent) {
        if (getTaskListEvent.isFail()) {
            ErrorUtils.showError(getActivity(), getTaskListEvent.getEr());
        } else {
            homeModels.clear();
            homeModels.addAll(getTaskListEvent.getResult());
            homeItemAdapter.notifyDataSetChanged();
            homeRunningImg.setBackground(getActivity().getDrawable(R.mipmap.home_icon_run));
            homeWeightImg.setBackground(getActivity().getDrawable(R.mipmap.home_icon_reduce_weight));
            // The loop is bounded by the event's list size but reads homeModels, which holds the
            // same elements after addAll.
            for (int i = 0; i < getTaskListEvent.getResult().size(); i++) {
                if (("1".equals(homeModels.get(i).getType()) || "2".equals(homeModels.get(i).getType()))
                        && ("2".equals(homeModels.get(i).getStatus()) || "1".equals(homeModels.get(i).getStatus()))) {
                    haveRunTask = true;
                    runingState = Integer.parseInt(homeModels.get(i).getStatus());
                    taskId = homeModels.get(i).get_id();
                    runLeverSpeed = homeModels.get(i).getRunLevel().getRunVelocity();
                    runLeverTime = homeModels.get(i).getRunLevel().getRunTime();
                    startTime = Long.parseLong(homeModels.get(i).getStartTime());
                    matching_type = homeModels.get(i).getType();
                    homeRunningImg.setBackground(getActivity().getDrawable(R.mipmap.running_state1));
                    Log.e("running_state1", "running_state1");

                }
                if (("3".equals(homeModels.get(i).getType()) || "4".equals(homeModels.get(i).getType()))
                        && ("2".equals(homeModels.get(i).getStatus()) || "1".equals(homeModels.get(i).getStatus()))) {
                    // surplusDays is computed from this task before getMyResult points to it; both
                    // feed the weight button.
                    haveReduceWeightTask = true;
                    weightState = Integer.parseInt(homeModels.get(i).getStatus());
                    calculationRemainingTime(homeModels.get(i));
                    getMyResult = homeModels.get(i);
                    homeWeightImg.setBackground(getActivity().getDrawable(R.mipmap.weight_state1));
                }
            }
            if (haveReduceWeightTask) {

            }
            if (haveReduceWeightTask) {

            }

        }
    }

    /**
     * Only surplusDays changes here. For a nonzero end time it comes from
     * TimerUtils.currentToEndTime with mode 2; an end time of "0" leaves the previous value
     * unchanged.
     */
    private void calculationRemainingTime(GetTaskListResult getTaskListResult) {
        if (!getTaskListResult.getEndTime().equals("0")) {
            long endTime = Long.parseLong(getTaskListResult.getEndTime());
            long startTime = Long.parseLong(getTaskListResult.getStartTime());//开始时间
            surplusDays = TimerUtils.currentToEndTime(startTime, endTime, 2);
            int todayHm = surplusDays;
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(0);
            df.setGroupingSize(0);
            df.setRoundingMode(RoundingMode.FLOOR);
        }


    }

    /**
     * Refills the shared punch list in place so the calendar adapter, which holds that same list,
     * redraws with this month's records.
     */
    @Subscribe
    public void getPushRecordResult(PushRecordEvent pushRecordEvent) {
        if (pushRecordEvent.isFail()) {
            ErrorUtils.showError(getContext(), pushRecordEvent.getEr());
        } else {
            punchRecordModels.clear();
            punchRecordModels.addAll(pushRecordEvent.getResult());
            glidAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies fresh profile data the same way initData applies the cached user: default avatar for
     * an empty URL, completion times 100 with a 0% fallback, BMI, and 未知 for an empty location.
     */
    @Subscribe
    public void getUserInfoResult(GetUserInfoEvent getUserInfoEvent) {
        if (getUserInfoEvent.isFail()) {
            ErrorUtils.showError(getContext(), getUserInfoEvent.getEr());
        } else {
            if (TextUtils.isEmpty(getUserInfoEvent.getResult().getHeadimgUrl())) {
                userHead.setImageResource(R.mipmap.default_avatar);
            } else {
                PicassoUtils.loadAvatar(getContext(), getUserInfoEvent.getResult().getHeadimgUrl(), userHead);
            }
            userName.setText(getUserInfoEvent.getResult().getNickName());
            try {
                finishRate.setText(NumUtils.saveOneNum(Double.parseDouble(getUserInfoEvent.getResult().getCompletion()) * 100) + "%");
            } catch (Exception e) {
                finishRate.setText(0 + "%");
            }

            userBmi.setText(NumUtils.saveOneNum(getUserInfoEvent.getResult().getBMI()) + "");
            if (TextUtils.isEmpty(getUserInfoEvent.getResult().getLocation())) {
                location.setText("未知");
            } else {
                location.setText(getUserInfoEvent.getResult().getLocation());
            }

        }
    }

    /**
     * Keeps the supervise data current even while its adapter is not attached to the list;
     * leftToRightListener notifies it again after attaching.
     */
    @Subscribe
    public void superiseTask(SuperviseTaskEvent superviseTaskEvent) {
        if (superviseTaskEvent.isFail()) {
            ErrorUtils.showError(getActivity(), superviseTaskEvent.getEr());
        } else {
            // The data list is updated and the supervise adapter is notified of the change.
            superviseTaskResults.clear();
            superviseTaskResults.addAll(superviseTaskEvent.getResult());
            homeSupervisListAdaptrer.notifyDataSetChanged();
        }
    }

    /**
     * A failure shows the error message as a toast, and any exception raised while doing so is
     * ignored; a success with no GameInfo changes nothing.
     */
    @Subscribe
    public void getGameInfo(GetGameInfoEvent gameInfoEvent) {
        if (gameInfoEvent.isFail()) {
            try {
                ToastUtils.showNormalToast(getActivity(), gameInfoEvent.getEr().message);
            } catch (Exception e) {

            }
        } else {
            GameInfo info = gameInfoEvent.getResult();
            if (info != null) {
                refreshGameView(info);
            }
        }
    }

    /**
     * Picks the game panel state from server times, parsed as long millisecond values and compared
     * against the server's own now. Between start and end the countdown shows. Between end and
     * game over, either a waiting view or the winning number shows. Outside both windows,
     * including exact boundary times, visibility is left as it was. gameOverTime is stored on App
     * before the branches.
     */
    private void refreshGameView(GameInfo info) {
        // Stored before the branches so getNum compares against the latest winning number, even an
        // empty one.
        winNumber = info.getWinNumber();
        long nowTime = Long.parseLong(info.getTimeNow());
        long startTime = Long.parseLong(info.getStartTime());
        long endTime = Long.parseLong(info.getEndTime());
        long gameOverTime = Long.parseLong(info.getGameOverTime());
        App.getInstance().setActiveOverTime(gameOverTime);

        if (nowTime > startTime && nowTime < endTime) {
            gameView.setVisibility(View.VISIBLE);
            gameInfoView.setVisibility(View.VISIBLE);
            gameWaitEnd.setVisibility(View.GONE);
            gameOverInfoView.setVisibility(View.GONE);

            // Remaining days round up: 1.5 days left, 129600000 ms, gives 2, shown as the digits 0
            // and 2, tens first and then units.
            double distanceDays = (endTime - nowTime) * 1.0;
            double oneDayTime = 24 * 60 * 60 * 1000;
            double gapDays = distanceDays / oneDayTime;
            int gapDaysInt = (int) gapDays;
            // 剩余天数向上取整
            if (gapDays > gapDaysInt) {
                gapDaysInt++;
            }
            timeFirstNum.setText(gapDaysInt / 10 + "");
            timeSecondNum.setText(gapDaysInt % 10 + "");
            gameInfoPersonNum.setText(info.getPeople());
            gameInfoPhoneNum.setText(info.getIphoneNum());
        } else if (endTime < nowTime && nowTime < gameOverTime) {
            gameView.setVisibility(View.VISIBLE);
            // An empty winning number means the draw is not published yet, so the waiting view
            // shows.
            if (TextUtils.isEmpty(info.getWinNumber())) {
                gameInfoView.setVisibility(View.GONE);
                gameWaitEnd.setVisibility(View.VISIBLE);
                gameOverInfoView.setVisibility(View.GONE);
            } else {
                gameInfoView.setVisibility(View.GONE);
                gameWaitEnd.setVisibility(View.GONE);
                gameOverInfoView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(info.getPeople())) {
                    gameOverPersonNum.setText(info.getPeople());
                } else {
                    gameOverPersonNum.setText("0");
                }
                try {
                    // Splits the number into four digits: 4821 gives 4, 8, 2 and 1. A non-numeric
                    // value shows dashes instead.
                    int winNumber = Integer.parseInt(info.getWinNumber());
                    gameOverFirstNum.setText(winNumber / 1000 + "");
                    gameOverSecondNum.setText(winNumber % 1000 / 100 + "");
                    gameOverThirdNum.setText(winNumber % 1000 % 100 / 10 + "");
                    gameOverFourthNum.setText(winNumber % 1000 % 100 % 10 + "");
                } catch (NumberFormatException e) {
                    gameOverFirstNum.setText("-");
                    gameOverSecondNum.setText("-");
                    gameOverThirdNum.setText("-");
                    gameOverFourthNum.setText("-");
                }
                // The user's numbers are fetched only when a winning number exists; the reply is
                // handled in getNum.
                AccountManager.getInstance().getGameNum();
            }
        }
    }

    /**
     * Checks the user's numbers against winNumber and stops early on an empty list or an empty
     * winning number. A match shows the prize dialog only if the user has no activity phone; it
     * leads to the bind phone dialog, whose input goes to awardPhoneNum. With a phone already set,
     * nothing is shown. No match shows the no-prize dialog once; the already_tip flag in tip_times
     * then keeps it from appearing again.
     */
    @Subscribe
    public void getNum(GetGameNumEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(getActivity(), event.getEr().message);
        } else {
            if (event.getResult() == null || event.getResult().size() == 0) {
                return;
            }
            if (TextUtils.isEmpty(winNumber)) {
                return;
            }
            boolean isWin = false;
            for (int i = 0; i < event.getResult().size(); i++) {
                if (Objects.equals(winNumber, event.getResult().get(i))) {
                    isWin = true;
                    break;
                }
            }
            if (isWin) {
                if (TextUtils.isEmpty(UserManager.getInstance().getCurrentUser().getActiviPhone())) {
                    ThePrizeDialog prizeDialog = new ThePrizeDialog(getActivity());
                    prizeDialog.setToBindPhoneInterface(new ThePrizeDialog.ToBindPhoneInterface() {
                        @Override
                        public void toBindPhoneListener() {
                            BindPhoneDialog dialog = new BindPhoneDialog(getActivity());
                            dialog.setBindPhoneInterface(new BindPhoneDialog.BindPhoneInterface() {
                                @Override
                                public void bindPhoneListener(String phoneNum, String vercode) {
                                    AwardPhoneNumModel awardPhoneNumModel = new AwardPhoneNumModel();
                                    awardPhoneNumModel.setPhone(phoneNum);
                                    awardPhoneNumModel.setVercode(vercode);
                                    AccountManager.getInstance().awardPhoneNum(awardPhoneNumModel);
                                }
                            });
                            dialog.show();
                        }
                    });
                    prizeDialog.show();
                }
            } else {
                SharedPreferences tipSharedPreferences = getActivity().getSharedPreferences("tip_times", Context.MODE_PRIVATE);
                boolean alreadyTip = tipSharedPreferences.getBoolean("already_tip", false);
                if (!alreadyTip) {
                    NoPrizeDialog dialog = new NoPrizeDialog(getActivity());
                    dialog.show();
                    tipSharedPreferences.edit().putBoolean("already_tip", true).apply();
                }
            }
        }
    }

    /**
     * Reply to the phone binding sent from the prize flow; both outcomes only show a toast.
     */
    @Subscribe
    public void awardPhone(AwardPhoneNumEvent event) {
        if (event.isFail()) {
            ToastUtils.showNormalToast(getActivity(), event.getEr().message);
        } else {
            ToastUtils.showNormalToast(getActivity(), "绑定成功");
        }
    }
}
