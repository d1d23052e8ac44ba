/*
 * Shows another user's profile as one ListView: a header holds the user's stats plus follow and
 * message buttons, and the body shows one of three lists (their tasks, the tasks they supervise,
 * or their posts), chosen by tabs in the header. Requests go through AccountManager, and their
 * replies arrive as events at the @Subscribe methods, which are registered only between onResume
 * and onPause. The cType field records the chosen tab. Each list reply fills its own backing list
 * and swaps in its adapter only if cType still matches, so a reply for a tab the user has left is
 * dropped. Like and unlike requests store the row position in a field, and the matching reply
 * updates that row.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.CancelAttentionEvent;
import com.android.project.projectkungfu.event.CancelDynamicGoodEvent;
import com.android.project.projectkungfu.event.CancelGoodCircleEvent;
import com.android.project.projectkungfu.event.GetDynamicListEvent;
import com.android.project.projectkungfu.event.GetTaskListEvent;
import com.android.project.projectkungfu.event.GiveDynamicGoodEvent;
import com.android.project.projectkungfu.event.GoodCircleEvent;
import com.android.project.projectkungfu.event.IntentDynamicDetailEvent;
import com.android.project.projectkungfu.event.OtherInfoEvent;
import com.android.project.projectkungfu.event.SuperviseTaskEvent;
import com.android.project.projectkungfu.im.ChatActivity;
import com.android.project.projectkungfu.im.model.ChatUser;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.home.adapter.HomeItemAdapter;
import com.android.project.projectkungfu.view.home.adapter.HomeSupervisListAdapter;
import com.android.project.projectkungfu.view.profile.adapter.OtherProfileDynamicAdapter;
import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.android.project.projectkungfu.view.profile.model.OtherUserInfo;
import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OtherUserProfileActivity extends BaseActivity {
    ImageView backImage;
    ImageView showMoreImg;
    ImageView otherUserHeader;
    TextView otherUserName;
    TextView otherUserAdress;
    TextView otherUserAttentionCount;
    TextView otherUserFansCount;
    TextView otherUserDistance;
    TextView otherUserReward;
    TextView otherUserTime;
    TextView otherUserFrequency;
    TextView otherUserReduceWeight;
    TextView otherAttention;
    /**
     * otherAttentionContainer wraps the follow and message buttons; it is hidden when the profile
     * shown is the current user's own.
     */
    LinearLayout otherIm, otherAttentionContainer;
    TextView allTask, superviseTask, otherDynamic;
    /**
     * Holds the three tab views in index order (all tasks, supervised, posts), so an index here
     * matches the values of cType and of refreshAttentionDynamic.
     */
    List<TextView> attentionHeaders;
    List<DynamicModel> dynamicModels;
    /**
     * runTaskModel and superviseTaskResults are the lists their adapters were built with, so
     * replies clear and refill them in place instead of replacing them.
     */
    List<GetTaskListResult> runTaskModel;
    private List<SuperviseTaskResult> superviseTaskResults;
    LoadingDialogUtil loadingDialogUtil;
    @BindView(R.id.profile_other_info)
    ListView profileOtherInfo;

    private HomeItemAdapter runTaskAdapter;
    private HomeSupervisListAdapter supervisListAdaptrer;
    private OtherUserInfo otherUserInfo;

    OtherProfileDynamicAdapter profileDynamicAdapter;

    /**
     * Starts at 0, the first tab, and the first onResume loads that tab. Because of this, tapping
     * the all-tasks tab before choosing another tab does nothing.
     */
    private int cType = 0;//0是任务，1是监督，2是动态
    /**
     * Row indexes into dynamicModels, saved when a like or unlike request is sent and read back
     * when its reply arrives; a second request before the reply overwrites the saved index.
     */
    private int goodCirclePosition;
    private int cancelGoodCirclePosition;

    /**
     * Read from the "intentOtherUserId" key of the "bundleAuction" bundle extra; it stays null if
     * that bundle is absent.
     */
    String otherUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_profile);
        Log.e("OtherUserProfil", "OtherUserProfileActivity==");
        // The header is inflated before initAdapter sets any adapter, because older ListView
        // versions reject addHeaderView after setAdapter.
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            otherUserId = bundle.getString("intentOtherUserId");
        }
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        initHeaderView();
        initAdapter();
    }

    /**
     * Posts adapter is the first one attached. The other two adapters are attached only when their
     * tab's reply comes in.
     */
    private void initAdapter() {
        dynamicModels = new ArrayList<>();
        profileDynamicAdapter = new OtherProfileDynamicAdapter(dynamicModels);
        profileOtherInfo.setAdapter(profileDynamicAdapter);
    }

    /****************
     * 初始化头试图
     **************/
    private void initHeaderView() {
        // Inflated against the ListView with attachToRoot false, so it gets list layout params
        // without being added twice.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_other_profile_header, profileOtherInfo, false);
        profileOtherInfo.addHeaderView(headerView);

        backImage = headerView.findViewById(R.id.profile_other_back_img);
        showMoreImg = headerView.findViewById(R.id.profile_show_more_view);

        otherUserHeader = headerView.findViewById(R.id.profile_other_user_header);
        otherUserName = headerView.findViewById(R.id.profile_other_user_name);
        otherUserAdress = headerView.findViewById(R.id.profile_other_user_adress);
        otherUserAttentionCount = headerView.findViewById(R.id.profile_user_attention_count);
        otherUserFansCount = headerView.findViewById(R.id.profile_user_fans_count);
        otherUserDistance = headerView.findViewById(R.id.profile_other_user_distance);
        otherUserReward = headerView.findViewById(R.id.profile_other_user_total_reward);
        otherUserTime = headerView.findViewById(R.id.profile_other_user_time);
        otherUserFrequency = headerView.findViewById(R.id.profile_other_user_total_frequency);
        otherUserReduceWeight = headerView.findViewById(R.id.home_reduce_weight);
        otherAttention = headerView.findViewById(R.id.profile_user_add_attention);
        otherIm = headerView.findViewById(R.id.profile_user_send_im);
        otherAttentionContainer = headerView.findViewById(R.id.other_attention_container);

        allTask = headerView.findViewById(R.id.other_profile_all_task);
        superviseTask = headerView.findViewById(R.id.other_profile_supervise_task);
        otherDynamic = headerView.findViewById(R.id.other_profile_dynamic);

        attentionHeaders = new ArrayList<>();
        attentionHeaders.add(allTask);
        attentionHeaders.add(superviseTask);
        attentionHeaders.add(otherDynamic);

        backImage.setOnClickListener(profileClickListener);
        showMoreImg.setOnClickListener(profileClickListener);
        otherIm.setOnClickListener(profileClickListener);
        otherAttention.setOnClickListener(profileClickListener);
        allTask.setOnClickListener(profileClickListener);
        superviseTask.setOnClickListener(profileClickListener);
        otherDynamic.setOnClickListener(profileClickListener);

        // The task and supervise adapters are built here but stay detached until their lists
        // arrive.
        runTaskModel = new ArrayList<>();
        runTaskAdapter = new HomeItemAdapter(this, runTaskModel);
        runTaskAdapter.setShowInFistPage(false);

        superviseTaskResults = new ArrayList<>();
        supervisListAdaptrer = new HomeSupervisListAdapter(this, superviseTaskResults);
    }

    /**
     * Marks the tab at position as selected and the others as unselected, sets cType to position,
     * and starts the request for that tab. If that tab is already selected, the method returns at
     * that point and loads nothing.
     */
    private void setAttentionHeaderStyle(int position) {
        for (int i = 0; i < attentionHeaders.size(); i++) {
            if (position == i) {
                if (attentionHeaders.get(i).isSelected()) {
                    return;
                }
                attentionHeaders.get(i).setSelected(true);

                if (i == 0) {
                    cType = 0;
                } else if (i == 1) {
                    cType = 1;
                } else if (i == 2) {
                    cType = 2;
                }
                refreshAttentionDynamic(cType);

            } else {
                attentionHeaders.get(i).setSelected(false);
            }
        }
    }

    /**********************
     * 开始请求全部任务
     **************/

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so replies are handled only while this screen is
        // in front.
        EventManager.getInstance().registerSubscriber(this);
        // Runs once per activity instance: it loads the first tab and hides the follow and message
        // buttons when the id matches the signed-in user.
        if (firstIn && otherUserId != null) {
            loadingDialogUtil.show(this);
            firstIn = false;
            refreshAttentionDynamic(0);
            if (otherUserId.equals(UserManager.getInstance().getCurrentUser().getUserId())) {
                otherAttentionContainer.setVisibility(View.GONE);
            } else {
                otherAttentionContainer.setVisibility(View.VISIBLE);
            }
        }

        // The profile header is fetched again on every resume, so counts and the follow state pick
        // up changes made on screens opened from here.
        AccountManager.getInstance().getOtherInfo(otherUserId);
    }

    /**
     * Shows the loading dialog, then sends the request for one tab: 0 all tasks, 1 supervised
     * tasks, 2 posts; other values send nothing. Each reply handler dismisses the dialog, even
     * when it drops a stale result.
     */
    private void refreshAttentionDynamic(int index) {
        loadingDialogUtil.show(this);
        switch (index) {
            case 0:
                AccountManager.getInstance().allTask(otherUserId);
                break;
            case 1:
                AccountManager.getInstance().allSuperTask(otherUserId);
                break;
            case 2:
                AccountManager.getInstance().getMyCircleList(1, 1, otherUserId);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }


    /*************
     * 解析个人用户信息
     *****************/
    @Subscribe
    public void getUserInfo(OtherInfoEvent event) {
        // Keeps the latest profile in otherUserInfo. The message, follow and more actions read
        // that field, so they act on the last successful reply.
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            otherUserInfo = event.getResult();
            refreshUserData(event.getResult());
        }
    }

    /**
     * Fills the header from the profile. Bonus is divided by 100 as a double, so 1234 passes 12.34
     * to NumUtils.saveOneNum. Relation "1" shows the mutual-follow icon, "2" the already-following
     * icon, and anything else the follow icon.
     */
    private void refreshUserData(OtherUserInfo otherUserInfo) {
        if (otherUserInfo != null) {
            if (TextUtils.isEmpty(otherUserInfo.getHeadimgUrl())) {
                otherUserHeader.setImageResource(R.mipmap.default_avatar);
            } else {
                PicassoUtils.loadAvatar(this, otherUserInfo.getHeadimgUrl(), otherUserHeader);
            }
            if (TextUtils.isEmpty(otherUserInfo.getNickName())) {
                otherUserName.setText("");
            } else {
                otherUserName.setText(otherUserInfo.getNickName());
            }
            if (TextUtils.isEmpty(otherUserInfo.getLocation())) {
                otherUserAdress.setText(getResources().getString(R.string.profile_at_adress));

            } else {
                otherUserAdress.setText(getResources().getString(R.string.profile_at_adress) + otherUserInfo.getLocation());
            }
            otherUserAttentionCount.setText(getResources().getString(R.string.profile_attention) + otherUserInfo.getFocusNum());
            otherUserFansCount.setText(getResources().getString(R.string.profile_fans) + otherUserInfo.getFansNum());
            otherUserDistance.setText("" + NumUtils.saveOneNum(otherUserInfo.getTotalMileage()));
            otherUserReward.setText("" + NumUtils.saveOneNum((double) otherUserInfo.getTotalBonus() / 100));
            otherUserTime.setText("" + otherUserInfo.getTotalTime());
            // Shown as completed over joined, for example 3/5.
            otherUserFrequency.setText(otherUserInfo.getCompletedAttendance() + "/" + otherUserInfo.getJoinNum());
            otherUserReduceWeight.setText("" + otherUserInfo.getTotalSubWeight());

            if (otherUserInfo.getRelation().equals("1")) {
                otherAttention.setBackground(getResources().getDrawable(R.mipmap.information_icon_mutual_concern));
            } else if (otherUserInfo.getRelation().equals("2")) {
                otherAttention.setBackground(getResources().getDrawable(R.mipmap.information_icon_already_follow));
            } else {
                otherAttention.setBackground(getResources().getDrawable(R.mipmap.information_icon_follow));
            }
        }
    }


    /**************
     * 跑步任务
     ******************/
    @Subscribe
    public void getRunTaskList(GetTaskListEvent event) {
        // Every reply closes the loading dialog. On success, the list is replaced only if the
        // all-tasks tab is still current, and its adapter is then set on the ListView.
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else if (cType == 0) {
            runTaskModel.clear();
            runTaskModel.addAll((Collection) event.getResult());
            profileOtherInfo.setAdapter(runTaskAdapter);
            runTaskAdapter.notifyDataSetChanged();
        }
    }

    /**************
     * 监督任务
     ******************/
    @Subscribe
    public void superiseTask(SuperviseTaskEvent event) {
        // Same pattern as the task reply, gated on cType 1 and using the supervise adapter.
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else if (cType == 1) {
            superviseTaskResults.clear();
            superviseTaskResults.addAll((Collection) event.getResult());
            profileOtherInfo.setAdapter(supervisListAdaptrer);
            supervisListAdaptrer.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern, gated on cType 2. The reply replaces dynamicModels, and the like handlers
     * index into that list.
     */
    @Subscribe
    public void getDynamicResult(GetDynamicListEvent event) {
        loadingDialogUtil.dismiss();
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else if (cType == 2) {
            dynamicModels.clear();
            dynamicModels.addAll((Collection) event.getResult());
            profileOtherInfo.setAdapter(profileDynamicAdapter);
            profileDynamicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The event carries an index into dynamicModels. Only that post's id is passed on, under the
     * key "intentDynamicModel".
     */
    @Subscribe
    public void intentDynamicDetail(IntentDynamicDetailEvent event) {
        //查看动态详情页面
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentDynamicModel", dynamicModels.get(event.getResult().intValue()).get_id());
        naveToActivityAndBundle(DynamicDetailActivity.class, bundle);
    }

    /**
     * Saves the row before sending, because the GoodCircleEvent reply does not carry it.
     */
    @Subscribe
    public void giveDynamicGood(GiveDynamicGoodEvent event) {
        //给动态点赞
        goodCirclePosition = event.getResult().intValue();
        AccountManager.getInstance().goodCircle(dynamicModels.get(event.getResult().intValue()).get_id());
    }

    /**
     * On success, marks the saved row as liked (isgood 1), adds one to its like count, and redraws
     * the list; on failure it shows the error and leaves the row unchanged.
     */
    @Subscribe
    public void goodCircle(GoodCircleEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(OtherUserProfileActivity.this, event.getEr());
        } else {
            dynamicModels.get(goodCirclePosition).setIsgood(1);
            dynamicModels.get(goodCirclePosition).setGoodNum(dynamicModels.get(goodCirclePosition).getGoodNum() + 1);
            profileDynamicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of giveDynamicGood; it saves the row in a separate field so a pending like and a
     * pending unlike do not overwrite each other.
     */
    @Subscribe
    public void cancelDynamicGood(CancelDynamicGoodEvent event) {
        //给动态取消点赞
        cancelGoodCirclePosition = event.getResult().intValue();
        AccountManager.getInstance().cancelGoodCircle(dynamicModels.get(event.getResult().intValue()).get_id());
    }

    /**
     * On success, sets isgood to 0 on the saved row and takes one off its like count.
     */
    @Subscribe
    public void cancelGoodCircle(CancelGoodCircleEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(OtherUserProfileActivity.this, event.getEr());
        } else {
            dynamicModels.get(cancelGoodCirclePosition).setIsgood(0);
            dynamicModels.get(cancelGoodCirclePosition).setGoodNum(dynamicModels.get(cancelGoodCirclePosition).getGoodNum() - 1);
            profileDynamicAdapter.notifyDataSetChanged();
        }
    }


    /**
     * One listener for all header buttons, dispatched by view id.
     */
    private View.OnClickListener profileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.profile_other_back_img:
                    OtherUserProfileActivity.this.finish();
                    break;
                case R.id.profile_show_more_view:
                    //显示更多
                    Intent intent = new Intent(OtherUserProfileActivity.this, OtherInfoSettingActivity.class);
                    Bundle bundle = new Bundle();
                    // otherUserInfo is passed as it stands, so it is null if the profile reply has
                    // not arrived yet.
                    bundle.putSerializable("otherInfo", otherUserInfo);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    break;
                case R.id.profile_user_send_im:
                    //给Ta 发送私信
                    if (otherUserInfo == null) {
                        break;
                    }
                    ChatUser thisInfo = UserManager.getInstance().getSelfChatInfo();
                    ChatUser otherInfo = new ChatUser();
                    otherInfo.avatar = otherUserInfo.getHeadimgUrl();
                    otherInfo.userName = otherUserInfo.getNickName();
                    otherInfo.identity = otherUserInfo.getTxyId();
                    ChatActivity.navToChat(OtherUserProfileActivity.this, thisInfo, otherInfo);
                    break;
                case R.id.profile_user_add_attention:
                    //添加或取消关注
                    if (otherUserInfo == null) {
                        break;
                    }
                    // Relation "3" means not following, so it sends a follow request at once; any
                    // other relation asks for confirmation before sending the unfollow request.
                    if (otherUserInfo.getRelation().equals("3")) {
                        AccountManager.getInstance().addAttention(otherUserId);
                    } else {
                        new AlertDialog.Builder(OtherUserProfileActivity.this)
                                .setTitle("是否取消关注？")
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AccountManager.getInstance().cancelAttention(otherUserId);
                                    }
                                })
                                .setNegativeButton("否", null)
                                .show();
                    }
                    break;
                case R.id.other_profile_all_task:
                    // Each tab check skips taps on the current tab, so tapping it again does not
                    // reload the list.
                    if (cType != 0) {
                        setAttentionHeaderStyle(0);
                    }
                    break;
                case R.id.other_profile_supervise_task:
                    if (cType != 1) {
                        setAttentionHeaderStyle(1);
                    }
                    break;
                case R.id.other_profile_dynamic:
                    if (cType != 2) {
                        setAttentionHeaderStyle(2);
                    }
                    break;
            }
        }
    };

    /**
     * On success, the local relation is set to "2" (following) without refetching the profile, so
     * the next tap on the button offers to unfollow.
     */
    @Subscribe
    public void addAttentionResult(AddAttentionEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            otherUserInfo.setRelation("2");
            //刷新view中的关注
            otherAttention.setBackground(getResources().getDrawable(R.mipmap.information_icon_already_follow));
        }
    }

    /**
     * On success, the relation is set back to "3", so the next tap sends a follow request again.
     */
    @Subscribe
    public void cancelAttention(CancelAttentionEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            otherUserInfo.setRelation("3");
            otherAttention.setBackground(getResources().getDrawable(R.mipmap.information_icon_follow));
        }
    }

    /**
     * Lets onResume tell the first resume apart from later ones.
     */
    boolean firstIn = true;
}
