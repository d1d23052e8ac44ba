/*
 * Lets the current user invite others to a task, either by sharing a web link through the UMeng
 * share helper or by sending an IM invitation to a fan picked from a paged list. initData reads
 * the task details from the "bundleAuction" bundle, picks the share URL and texts from whichever
 * task-type extra is present, and wires the adapter's load-more callback. Fan pages are requested
 * through AccountManager.fansList and arrive later as a GetFansListEvent on the Otto bus, so
 * results are only received while registered between onResume and onPause. Paging shares
 * currentPage, currentLoadPageSize and a null placeholder row in teamMemberModels between
 * onLoadMore, the timer-driven refreshData and getFansList.
 */
package com.android.project.projectkungfu.view.reduceweight;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetFansListEvent;
import com.android.project.projectkungfu.event.InvitationUserClickEvent;
import com.android.project.projectkungfu.im.IMMessageHelper;
import com.android.project.projectkungfu.im.business.MyMessageListener;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.UMengSharedHelper;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.model.GetFansListResult;
import com.android.project.projectkungfu.view.reduceweight.adapter.AddTeamListAdapter;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 邀请好友
 */
public class AddTeamMemberActivity extends BaseActivity {

    /**
     * Task-specific base URLs get "/" + taskId + "/" + current user id appended in initData, for
     * example base + "/abc/xyz".
     */
    private final String ADD_RUN_TEAM_URL = "http://app.example/share/team1";// 请把地址发给您所有的队员

    private final String ADD_REDUCE_WEIGHT_TEAM_URL = "http://app.example/share/team";// 请把地址发给您所有的队员

    private final String ADD_RUN_SUPERVISER_TEAM_URL = "http://app.example/share/singlerun";// 改静态页面接收 + 任务id + userid

    private final String ADD_REDUCE_WEIGHT_SUPERVISER_TEAM_URL = "http://app.example/share/singlecutfat";// 改静态页面接收 + 任务id + userid

    /**
     * Default share target used when no task-type extra is present; unlike the task URLs it gets
     * no suffix.
     */
    private final String SHARED_INFO_URL = "http://app.example/share/fsshare";// 静态页面接收

    private final String SIGN_IN_URL = "http://app.example/share/index1";

    @BindView(R.id.add_team_member_title)
    TitleBarLayout addTeamMemberTitle;
    @BindView(R.id.add_team_member_list)
    RecyclerView addTeamMemberList;

    /**
     * Backing list shared with the adapter; a trailing null entry marks the loading row while a
     * next page is pending, and getFansList removes it before appending.
     */
    List<GetFansListResult> teamMemberModels;

    AddTeamListAdapter addTeamListAdapter;

    /**
     * Size of the last page received; load-more runs only when it is at least 10, so a shorter
     * page ends paging. It starts at 0, so no load-more happens before the first result.
     */
    private int currentLoadPageSize = 0;
    /**
     * 1-based page number passed to fansList; onResume resets it to 1 and each load-more
     * increments it before the delayed fetch.
     */
    private int currentPage = 1;
    /**
     * These "0" defaults are overwritten in initData by Bundle.getString, which returns null for
     * absent keys, so the invite code substitutes "0" for null again when sending.
     */
    private String myDeposit = "0";
    private String totalMoney = "0";
    private String taskId = "0";
    private String dayTime = "0";
    /**
     * Stays 0 when the bundle has no intentDepositType entry, because Bundle.getInt returns 0 for
     * absent keys.
     */
    private int depositType;
    /**
     * Only null checks are made on these extras; which one is present, not its content, selects
     * the task type.
     */
    private InviteFriendAllType fromPersonalWeight, fromTeamWeight, fromPersonalRun, fromTeamRun;
    /**
     * Created lazily by loadMore, reused for later pages and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * The no-argument Handler binds to the Looper of the thread creating the activity, the main
     * thread, so what=1 messages posted from the timer thread run refreshData there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                refreshData(currentPage);
            }
        }
    };

    /**
     * Generic share values used when no task-type extra is given; initData replaces all three for
     * a task.
     */
    private String sharedUrl = SHARED_INFO_URL;
    private String sharedTitle = "来自动次打次的邀请";
    private String sharedContent = "您的好友在动词打次邀请了你";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team_member);
        // Binding must follow setContentView so the views exist, and precede initData, which uses
        // addTeamMemberList.
        ButterKnife.bind(this);
        initData();
    }

    protected void initData() {
        // With no bundle every field keeps its default and the generic share text is used.
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            fromPersonalWeight = (InviteFriendAllType) bundle.getSerializable("intentInvitePersonalWeight");
            fromTeamWeight = (InviteFriendAllType) bundle.getSerializable("intentInviteTeamWeight");
            fromPersonalRun = (InviteFriendAllType) bundle.getSerializable("intentInvitePersonalRun");
            fromTeamRun = (InviteFriendAllType) bundle.getSerializable("intentInviteFromTeamRun");
            myDeposit = bundle.getString("intentInviteMyDeposit");
            totalMoney = bundle.getString("intentInviteAllDeposit");
            dayTime = bundle.getString("intentInviteDayTime");
            taskId = bundle.getString("intentTaskId");
            depositType = bundle.getInt("intentDepositType");
        }
        addTeamMemberList.setLayoutManager(new LinearLayoutManager(this));
        teamMemberModels = new ArrayList<>();
        addTeamMemberList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance, so changes to teamMemberModels followed by
        // notifyDataSetChanged are what update the screen.
        addTeamListAdapter = new AddTeamListAdapter(teamMemberModels, addTeamMemberList);
        addTeamListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: the first page returned 10 fans, so a null row is added, currentPage
                // becomes 2 and a fetch runs 2 s later; had it returned 7, nothing happens.
                if (currentLoadPageSize >= 10) {
                    addTeamListAdapter.setLoadingMore(true);
                    teamMemberModels.add(null);
                    addTeamListAdapter.notifyDataSetChanged();
                    currentPage++;
                    loadMore();
                }
            }
        });
        addTeamMemberList.setAdapter(addTeamListAdapter);

        // Checked in this order and the first non-null extra wins; each task URL ends with taskId
        // and the current user's id.
        if (fromPersonalWeight != null) {
            sharedUrl = ADD_REDUCE_WEIGHT_SUPERVISER_TEAM_URL + "/" + taskId + "/" + UserManager.getInstance().getCurrentUser().getUserId();
            sharedTitle = "我在动词打次创建了一个减肥任务";
            sharedContent = "任务类型：个人减肥\r\n快来成为我的监督者吧";
        } else if (fromPersonalRun != null) {
            sharedUrl = ADD_RUN_SUPERVISER_TEAM_URL + "/" + taskId + "/" + UserManager.getInstance().getCurrentUser().getUserId();
            sharedTitle = "我在动词打次创建了一个跑步任务";
            sharedContent = "任务类型：个人跑步\r\n快来成为我的监督者吧";
        } else if (fromTeamRun != null) {
            sharedUrl = ADD_RUN_TEAM_URL + "/" + taskId + "/" + UserManager.getInstance().getCurrentUser().getUserId();
            sharedTitle = "我在动词打次创建了一个跑步任务";
            sharedContent = "任务类型：组队跑步\r\n快来成为我的队友吧";
        } else if (fromTeamWeight != null) {
            sharedUrl = ADD_REDUCE_WEIGHT_TEAM_URL + "/" + taskId + "/" + UserManager.getInstance().getCurrentUser().getUserId();
            sharedTitle = "我在动词打次创建了一个减肥任务";
            sharedContent = "任务类型：组队减肥\r\n快来成为我的队友吧";
        }
    }

    /**
     * Schedules a one-shot task 2000 ms later on the timer's background thread; it only posts
     * what=1, and the handler then calls refreshData(currentPage) on the main thread. Each call
     * adds another task to the same Timer.
     */
    private void loadMore() {
        if (timer == null) {
            timer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * Only fires the request; the page arrives later through getFansList.
     */
    private void refreshData(int currentPage) {
        AccountManager.getInstance().fansList(currentPage);
    }

    @OnClick({R.id.add_team_member_wx, R.id.add_team_member_wx_circle, R.id.add_team_member_qq, R.id.add_team_member_zone,
            R.id.add_team_member_sina})
    public void onViewClicked(View view) {
        // Every button shares the same URL, title, text and logo; only the SHARE_MEDIA target
        // differs.
        switch (view.getId()) {
            case R.id.add_team_member_wx:
                UMengSharedHelper.getInstance().sharedWeb(this, sharedUrl, sharedTitle, R.mipmap.dcdc_logo, sharedContent, SHARE_MEDIA.WEIXIN, null);
                break;
            case R.id.add_team_member_wx_circle:
                UMengSharedHelper.getInstance().sharedWeb(this, sharedUrl, sharedTitle, R.mipmap.dcdc_logo, sharedContent, SHARE_MEDIA.WEIXIN_CIRCLE, null);
                break;
            case R.id.add_team_member_sina:
                UMengSharedHelper.getInstance().sharedWeb(this, sharedUrl, sharedTitle, R.mipmap.dcdc_logo, sharedContent, SHARE_MEDIA.SINA, null);
                break;
            case R.id.add_team_member_qq:
                UMengSharedHelper.getInstance().sharedWeb(this, sharedUrl, sharedTitle, R.mipmap.dcdc_logo, sharedContent, SHARE_MEDIA.QQ, null);
                break;
            case R.id.add_team_member_zone:
                UMengSharedHelper.getInstance().sharedWeb(this, sharedUrl, sharedTitle, R.mipmap.dcdc_logo, sharedContent, SHARE_MEDIA.QZONE, null);
                break;
        }
    }

    @Subscribe
    public void getFansList(GetFansListEvent event){
        // On failure only the error is shown; the list, the placeholder row and the loading flag
        // are left as they were.
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        }else {
            // Recorded before branching so the next onLoadMore can decide whether another page may
            // exist.
            currentLoadPageSize = event.getResult().size();
            // The loading flag tells an appended next page from a fresh first page.
            if (addTeamListAdapter.isLoadingMore()) {
                // drop the loading placeholder before appending the next page
                teamMemberModels.remove(teamMemberModels.size() - 1);
                teamMemberModels.addAll(event.getResult());
                addTeamListAdapter.notifyDataSetChanged();
                addTeamListAdapter.setLoadingMore(false);
            }else{
                // A fresh load, such as the one onResume starts, replaces the whole list, so
                // returning to the screen does not duplicate rows.
                teamMemberModels.clear();
                teamMemberModels.addAll(event.getResult());
                addTeamListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are delivered only between onResume and onPause. Each resume reloads the
        // list from the first page.
        EventManager.getInstance().registerSubscriber(this);
        currentPage = 1;
        // Clearing the flag makes the first-page result replace the list rather than append to it.
        addTeamListAdapter.setLoadingMore(false);
        refreshData(currentPage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After unregistering, results of requests still in flight are not delivered to this
        // activity.
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void clickItem(final InvitationUserClickEvent event){
        if (!event.isFail()) {
            AccountManager.getInstance().sendTaskMsg(teamMemberModels.get(event.getResult()).getFans());
            IMMessageHelper instance = IMMessageHelper.getInstance();
            // The listener is set on the shared IMMessageHelper instance; its callbacks look the
            // row up again by index, so the toast and the typeInvite mark go to whatever row sits
            // at that index when the send completes.
            instance.onCreate(new MyMessageListener() {
                @Override
                public void messageSendSuccess() {
                    ToastUtils.showNormalToast(AddTeamMemberActivity.this, "邀请" + teamMemberModels.get(event.getResult()).getNickName() + "成功");
                    // Marking the fan with typeInvite 1 and redrawing lets the adapter show the
                    // invitation as sent.
                    teamMemberModels.get(event.getResult()).setTypeInvite(1);
                    addTeamListAdapter.notifyDataSetChanged();
                }

                @Override
                public void messageSendFailed(String msg) {
                    ToastUtils.showNormalToast(AddTeamMemberActivity.this, "邀请" + teamMemberModels.get(event.getResult()).getNickName() + "失败");
                }
            });
            GetFansListResult result = teamMemberModels.get(event.getResult());
            // Kind codes sent: 3 for personal run and 4 for personal weight as supervisor invites
            // carrying the total deposit; 1 for team run and 2 for team weight as member invites
            // carrying dayTime and depositType. Null strings are sent as "0".
            if (fromPersonalRun != null) {
                instance.sendInviteSupervisorMessage(3, result.getFanTxyid(),
                        taskId, result.getNickName(), System.currentTimeMillis(),
                        myDeposit == null ? "0" : myDeposit, totalMoney == null ? "0" : totalMoney,
                        UserManager.getInstance().getCurrentUser().getUserId());
            } else if (fromTeamRun != null) {
                instance.sendInviteMemberMessage(1, result.getFanTxyid(),
                        taskId, result.getNickName(), System.currentTimeMillis(),
                        myDeposit == null ? "0" : myDeposit,
                        dayTime == null ? "0" : dayTime,
                        depositType, UserManager.getInstance().getCurrentUser().getUserId());
            } else if (fromPersonalWeight != null) {
                instance.sendInviteSupervisorMessage(4, result.getFanTxyid(),
                        taskId, result.getNickName(), System.currentTimeMillis(),
                        myDeposit == null ? "0" : myDeposit,
                        totalMoney == null ? "0" : totalMoney,
                        UserManager.getInstance().getCurrentUser().getUserId());
            } else if (fromTeamWeight != null) {
                instance.sendInviteMemberMessage(2, result.getFanTxyid(),
                        taskId, result.getNickName(), System.currentTimeMillis(),
                        myDeposit == null ? "0" : myDeposit,
                        dayTime == null ? "0" : dayTime,
                        depositType, UserManager.getInstance().getCurrentUser().getUserId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the IM helper used by clickItem, cancels the timer so no pending page load
        // fires, and drops queued what=1 messages so refreshData cannot run after destroy.
        IMMessageHelper.getInstance().onDestory();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(1);
    }
}
