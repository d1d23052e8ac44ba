/*
 * Shows one post, loaded by the id passed in the intent, with its author header, image list,
 * liked-user avatars and comments, and lets the user like, unlike, comment or reply. Each action
 * sends a request through AccountManager, and the result comes back as an Otto event to a
 * @Subscribe method. Those methods receive events only while the activity is registered, between
 * onResume and onPause. The header view is built once in initHeader and filled by initHeaderData
 * when the detail arrives. The send button posts a comment or a reply depending on two mode flags
 * that the comment icon and comment-item clicks set. Leaving the page returns the post's like
 * state as the activity result.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddCommentEvent;
import com.android.project.projectkungfu.event.AddReplayCommentEvent;
import com.android.project.projectkungfu.event.CancelGoodCircleEvent;
import com.android.project.projectkungfu.event.DynamicCommentClickEvent;
import com.android.project.projectkungfu.event.GetCircleGoodUsersEvent;
import com.android.project.projectkungfu.event.GetCommentEvent;
import com.android.project.projectkungfu.event.GetDynamicDetailEvent;
import com.android.project.projectkungfu.event.GoodCircleEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.DynamicDetailCommelListAdapter;
import com.android.project.projectkungfu.view.profile.adapter.DynamicGoodUserListAdapter;
import com.android.project.projectkungfu.view.profile.adapter.DynamicPicListAdapter;
import com.android.project.projectkungfu.view.profile.model.AddCommentInfo;
import com.android.project.projectkungfu.view.profile.model.AddCommentReplyInfo;
import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.android.project.projectkungfu.view.profile.model.GetDynamicCommentResult;
import com.android.project.projectkungfu.view.profile.model.RefreshDynamicGoodModel;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.SoftInputUtils;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailActivity extends BaseActivity {

    @BindView(R.id.dynamic_detail)
    ListView dynamicDetail;
    @BindView(R.id.dynamic_detail_add_comment_input)
    EditText dynamicDetailAddCommentInput;
    @BindView(R.id.dynamic_detail_add_comment_emoje)
    ImageView dynamicDetailAddCommentEmoje;
    @BindView(R.id.dynamic_detail_add_comment_send)
    TextView dynamicDetailAddCommentSend;
    @BindView(R.id.dynamic_detail_add_comment_container)
    LinearLayout dynamicDetailAddCommentContainer;
    @BindView(R.id.dynamic_detail_title)
    TitleBarLayout dynamicDetailTitle;


    /**
     * Stays null until getDynamicDetailResult succeeds. Until then the more-likes button and the
     * send button do nothing.
     */
    DynamicModel intentDynamicModel;
    DynamicDetailCommelListAdapter dynamicDetailCommelListAdapter;
    /**
     * This list instance is shared with the comment adapter, so it is cleared and refilled in
     * place, never reassigned. clickCommentItem indexes into it.
     */
    List<GetDynamicCommentResult> dynamicCommentModels;
    //顶部ui相关
    RecyclerView dynamicPicList;
    LinearLayout dynamicItemContainer;
    ImageView dynamicUserHeader;
    TextView dynamicUserName;
    TextView dynamicTextContent;
    TextView dynamicCreatTime;
    TextView dynamicMoreComment;
    ImageView dynamicLookMoreGood;
    RecyclerView dynamicGoodUserList;
    ImageView dynamiDetailAddGood;
    ImageView dynamicComment;
    /**
     * 评论一级评论的model
     */
    private GetDynamicCommentResult replayCommentModel;
    /**
     * These two flags are always set as opposites, so each send posts at most one request. The
     * comment icon, and every completed send, select new-comment mode. Clicking a comment item
     * selects reply mode.
     */
    boolean commentDynamicFlag = true;
    boolean commentReplayFlag = false;
    /**
     * 动态的id
     */
    String dynamicId;

    /**
     * Repeats the detail and like requests on each onResume until the detail result arrives.
     */
    boolean firstIn = true;

    /**
     * 点赞的头像
     */
    List<String> goodUsers;
    /**
     * Holds the same goodUsers list instance, so that list is only changed with clear and add,
     * then notified.
     */
    DynamicGoodUserListAdapter goodUserListAdapter;
    /**
     * 是否点赞
     */
    boolean isGood = false;
    LoadingDialogUtil loadingDialogUtil;
    //该动态的点赞状态
    RefreshDynamicGoodModel refreshDynamicGoodModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(this);
        // The id travels inside the "bundleAuction" bundle under the key "intentDynamicModel". If
        // either is missing, dynamicId stays null, onResume sends no requests and the like button
        // does nothing.
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            dynamicId = bundle.getString("intentDynamicModel");

        }
        loadingDialogUtil = LoadingDialogUtil.getInstance();
        // Created up front so backThisPage can read it even if the detail never loads.
        refreshDynamicGoodModel = new RefreshDynamicGoodModel();
        dynamicDetailTitle.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backThisPage();
            }
        });
        // The header is added to the ListView before initAdapter calls setAdapter, which older
        // ListView versions require.
        initHeader();
        initAdapter();
    }


    private void initHeader() {
        // The ListView is passed as parent only so the header gets list layout params. It is not
        // attached here; addHeaderView attaches it.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_dynamic_detail, dynamicDetail, false);
        dynamicPicList = (RecyclerView) v.findViewById(R.id.dynamic_pic_list);
        dynamicItemContainer = (LinearLayout) v.findViewById(R.id.dynamic_item_container);
        dynamicUserHeader = (ImageView) v.findViewById(R.id.dynamic_user_header);
        dynamicUserName = (TextView) v.findViewById(R.id.dynamic_user_name);
        dynamicTextContent = (TextView) v.findViewById(R.id.dyanmic_text_content);
        dynamicCreatTime = (TextView) v.findViewById(R.id.dynamic_creat_time);
        dynamicMoreComment = (TextView) v.findViewById(R.id.dynamic_detail_mmore_comment);
        dynamicLookMoreGood = (ImageView) v.findViewById(R.id.dynamic_detail_look_more_good);
        dynamicComment = (ImageView) v.findViewById(R.id.dynamic_detail_add_comment);
        dynamicGoodUserList = (RecyclerView) v.findViewById(R.id.dynamic_detail_good_list);
        dynamiDetailAddGood = (ImageView) v.findViewById(R.id.dynamic_detail_add_good);

        dynamicDetail.addHeaderView(v);

        //初始化点赞头像列表
        goodUsers = new ArrayList<>();
        // The list starts empty. Either getDynamicDetailResult fills it with placeholders or
        // getCircleDetail fills it with avatar URLs, whichever arrives first.
        goodUserListAdapter = new DynamicGoodUserListAdapter(goodUsers);
        LinearLayoutManager userLinear = new LinearLayoutManager(this);
        userLinear.setOrientation(LinearLayoutManager.HORIZONTAL);
        dynamicGoodUserList.setLayoutManager(userLinear);
        dynamicGoodUserList.setAdapter(goodUserListAdapter);
        dynamicLookMoreGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the detail has loaded, because the post id comes from the loaded
                // model.
                if (intentDynamicModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intentArticleId", intentDynamicModel.get_id());
                    naveToActivityAndBundle(MoreGoodUserActivity.class, bundle);
                }
            }
        });


        dynamicComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to new-comment mode and clears any reply hint left from an earlier
                // item click.
                commentDynamicFlag = true;
                commentReplayFlag = false;
                dynamicDetailAddCommentContainer.setVisibility(View.VISIBLE);
                SoftInputUtils.showSoftInput(dynamicDetailAddCommentInput);
                dynamicDetailAddCommentInput.setHint("");

            }
        });
        dynamiDetailAddGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses unlike or like from isGood. isGood and the icon change only when the
                // result event succeeds, so taps made before the callback repeat the same request.
                if (!TextUtils.isEmpty(dynamicId)) {
                    if (isGood) {
                        //取消点赞
                        AccountManager.getInstance().cancelGoodCircle(dynamicId);
                    } else {
                        //点赞
                        AccountManager.getInstance().goodCircle(dynamicId);
                    }
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter keeps this list reference, and getCommentResult refreshes it in place.
        dynamicCommentModels = new ArrayList<>();
        dynamicDetailCommelListAdapter = new DynamicDetailCommelListAdapter(dynamicCommentModels, this);
        dynamicDetail.setAdapter(dynamicDetailCommelListAdapter);
    }

    /**
     * 取消点赞得回调结果
     *
     * @param cancelGoodCircleEvent
     */
    @Subscribe
    public void cancelGoodCircle(CancelGoodCircleEvent cancelGoodCircleEvent) {
        // Sets isGood to false. The icon and dynamicGoodState are set to fixed values, and the
        // like list is fetched again.
        if (!cancelGoodCircleEvent.isFail()) {
            dynamiDetailAddGood.setImageResource(R.mipmap.dynamic_icon_fabulous);
            isGood = false;
            // Reloads the liked users so the avatar row drops this user. 0 matches the not-liked
            // value that initHeaderData tests with getIsgood() == 0.
            AccountManager.getInstance().getCircleGoodUsers(dynamicId);
            refreshDynamicGoodModel.dynamicGoodState = 0;
        }
    }

    /**
     * 点赞的回调结果
     *
     * @param goodCircleEvent
     */
    @Subscribe
    public void goodCircle(GoodCircleEvent goodCircleEvent) {
        // A failed like is ignored with no message, and the icon and isGood stay unchanged.
        if (!goodCircleEvent.isFail()) {
            dynamiDetailAddGood.setImageResource(R.mipmap.dynamic_icon_fabulous_pr);
            isGood = true;
            AccountManager.getInstance().getCircleGoodUsers(dynamicId);
            // 1 is returned to the caller through backThisPage as the liked state.
            refreshDynamicGoodModel.dynamicGoodState = 1;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Events reach this activity only between onResume and onPause. Detail and likes load
        // until the detail arrives, guarded by firstIn, but comments load on every resume.
        EventManager.getInstance().registerSubscriber(this);
        if (!TextUtils.isEmpty(dynamicId)) {
            if (firstIn) {
                // The dialog is closed either by getDynamicDetailResult or by onPause while
                // firstIn is still true.
                loadingDialogUtil.show(this);
                AccountManager.getInstance().getCircleInfo(dynamicId);
                AccountManager.getInstance().getCircleGoodUsers(dynamicId);
            }
            // Runs on every resume, so comments added elsewhere appear after returning to this
            // page.
            getDynamicComment(dynamicId);


        }
    }

    /**
     * The result arrives as a GetCommentEvent, handled by getCommentResult.
     */
    private void getDynamicComment(String str) {
        AccountManager.getInstance().getDynamicComment(str);
    }

    /**
     * 初始化顶部数据
     */
    private void initHeaderData() {
        // Called only after intentDynamicModel is set. The null check makes a direct call
        // harmless.
        if (intentDynamicModel != null) {
            //头像
            if (TextUtils.isEmpty(intentDynamicModel.getHeadImgurl())) {
                dynamicUserHeader.setImageResource(R.mipmap.default_avatar);
            } else {
                PicassoUtils.loadAvatar(this, intentDynamicModel.getHeadImgurl(), dynamicUserHeader);
            }
            //用户名
            if (TextUtils.isEmpty(intentDynamicModel.getNickName())) {
                dynamicUserName.setText("");
            } else {
                dynamicUserName.setText(intentDynamicModel.getNickName());
            }
            //文字内容
            if (TextUtils.isEmpty(intentDynamicModel.getTextContent())) {
                dynamicTextContent.setText("");
            } else {
                dynamicTextContent.setText(intentDynamicModel.getTextContent());

            }
            //创建时间
            dynamicCreatTime.setText(TimerUtils.getTimeMonthAndDay(intentDynamicModel.getCreateTime()) + "  " + TimerUtils.getCurrentHourAndMin(intentDynamicModel.getCreateTime()));

            // 0 means not liked and any other value means liked. isGood is set here so the like
            // button's first tap sends the right request.
            if (intentDynamicModel.getIsgood() == 0) {
                isGood = false;
                dynamiDetailAddGood.setImageResource(R.mipmap.dynamic_icon_fabulous);
            } else {
                isGood = true;
                dynamiDetailAddGood.setImageResource(R.mipmap.dynamic_icon_fabulous_pr);
            }
            //加载图片列表
            if (intentDynamicModel.getImgContent() != null && intentDynamicModel.getImgContent().size() > 0) {
                dynamicPicList.setVisibility(View.VISIBLE);
                // One image is shown in a single-column list, and two or more in a two-column
                // grid. For example, 3 images take two rows, holding 2 and then 1.
                if (intentDynamicModel.getImgContent().size() == 1) {
                    dynamicPicList.setLayoutManager(new LinearLayoutManager(this));
                } else {
                    dynamicPicList.setLayoutManager(new GridLayoutManager(this, 2));
                }


                // A new adapter is created each time the header is filled, since the image list
                // comes from the newly loaded model.
                DynamicPicListAdapter dynamicPicListAdapter = new DynamicPicListAdapter(intentDynamicModel.getImgContent());
                dynamicPicList.setAdapter(dynamicPicListAdapter);
            } else {
                dynamicPicList.setVisibility(View.GONE);
            }
            //评论number
            dynamicMoreComment.setText(getResources().getString(R.string.dynamic_show_all) + intentDynamicModel.getCommentNum() + getResources().getString(R.string.dynamic_comment));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the dialog if the detail has not arrived yet. firstIn stays true, so the next
        // onResume shows the dialog again and repeats the request.
        if (firstIn) {
            loadingDialogUtil.dismiss();
        }
        EventManager.getInstance().unregisterSubscriber(this);
    }

    /**
     * 获取评论的回调
     */
    @Subscribe
    public void getCommentResult(GetCommentEvent getCommentEvent) {
        // On success, the whole list is replaced with the server result instead of merged.
        if (getCommentEvent.isFail()) {
            ErrorUtils.showError(this, getCommentEvent.getEr());
        } else {
            dynamicCommentModels.clear();
            dynamicCommentModels.addAll(getCommentEvent.getResult());
            dynamicDetailCommelListAdapter.notifyDataSetChanged();
            // The shown count becomes the number of comments returned. If comments arrive before
            // the detail, initHeaderData later overwrites it with getCommentNum.
            refreshCommentCount(getCommentEvent.getResult().size());
        }
    }

    /**
     * The label is built as the show-all string, then the number, then the comment string.
     */
    private void refreshCommentCount(int size) {
        dynamicMoreComment.setText(getResources().getString(R.string.dynamic_show_all) + size + getResources().getString(R.string.dynamic_comment));
    }

    /**
     * Bound by DynamicDetailActivity_ViewBinding for the emoji and send views only.
     */
    @OnClick({R.id.dynamic_detail_add_comment_emoje, R.id.dynamic_detail_add_comment_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_detail_add_comment_emoje:
                break;
            case R.id.dynamic_detail_add_comment_send:
                // Sending is ignored until the detail loads, because both request types need the
                // post id and owner id from the model.
                if (intentDynamicModel != null) {
                    if (TextUtils.isEmpty(dynamicDetailAddCommentInput.getText().toString())) {
                        ToastUtils.showNormalToast(this, "请输入评论内容");
                    } else {
                        //在这里发表评论或者回复评论
                        dynamicDetailAddCommentInput.setHint("");
                        SoftInputUtils.hideSoftInput(dynamicDetailAddCommentInput);
                        // New-comment mode posts a top-level comment carrying the post owner's id,
                        // the post id and the input text.
                        if (commentDynamicFlag) {
                            //表示读发表评论
                            AddCommentInfo addCommentInfo = new AddCommentInfo();
                            addCommentInfo.setCircleownerid(intentDynamicModel.getUserId());
                            addCommentInfo.setCircleid(intentDynamicModel.get_id());
                            addCommentInfo.setContent(dynamicDetailAddCommentInput.getText().toString());
                            AccountManager.getInstance().addComment(addCommentInfo);
                        }
                        //表示评论回复评论
                        if (commentReplayFlag && replayCommentModel != null) {
                            AddCommentReplyInfo addCommentReplyInfo = new AddCommentReplyInfo();
                            addCommentReplyInfo.setContent(dynamicDetailAddCommentInput.getText().toString());
                            addCommentReplyInfo.setCircleid(intentDynamicModel.get_id());
                            addCommentReplyInfo.setCircleownerid(intentDynamicModel.getUserId());
                            addCommentReplyInfo.setCommentuserid(replayCommentModel.getCommentUserId());
                            addCommentReplyInfo.setCommentusername(replayCommentModel.getCommentUserName());
                            AccountManager.getInstance().addCommentReply(addCommentReplyInfo);
                            replayCommentModel = null;
                        }
                        // Every send returns to new-comment mode and empties the input. Both
                        // requests read the text before this point.
                        commentReplayFlag = false;
                        commentDynamicFlag = true;
                        dynamicDetailAddCommentInput.setText("");
                    }
                }
                break;
        }
    }

    /**
     * 发表一级评论的回调
     *
     * @param addComment
     */
    @Subscribe
    public void addFitstComment(AddCommentEvent addComment) {
        // intentDynamicModel is non-null here, because the send button checks it before posting.
        if (addComment.isFail()) {
            ErrorUtils.showError(this, addComment.getEr());
        } else {
            ToastUtils.showNormalToast(this, "发布评论成功");
            // Reloading comments also refreshes the count label through getCommentResult.
            getDynamicComment(intentDynamicModel.get_id());
        }
    }

    /**
     * 一级评论条目的点击回调事件，用来回复该评论
     *
     * @param clickEvent
     */
    @Subscribe
    public void clickCommentItem(DynamicCommentClickEvent clickEvent) {
        // The event's result is used directly as an index into dynamicCommentModels. An index
        // outside the list makes get throw IndexOutOfBoundsException.
        replayCommentModel = dynamicCommentModels.get(clickEvent.getResult());
        commentReplayFlag = true;
        commentDynamicFlag = false;
        dynamicDetailAddCommentContainer.setVisibility(View.VISIBLE);
        // The hint names the user being replied to. The send button clears it.
        dynamicDetailAddCommentInput.setHint("回复给" + replayCommentModel.getCommentUserName());
        SoftInputUtils.showSoftInput(dynamicDetailAddCommentInput);
    }

    /**
     * 发表二级评论的回调方法
     *
     * @param addSecondLever
     */
    @Subscribe
    public void addSecondLeverComment(AddReplayCommentEvent addSecondLever) {
        // On success, reloads the full comment list, so the new reply appears and the count
        // updates.
        if (addSecondLever.isFail()) {
            ErrorUtils.showError(this, addSecondLever.getEr());
        } else {
            ToastUtils.showNormalToast(this, "回复评论成功");
            getDynamicComment(intentDynamicModel.get_id());
        }
    }

    /**
     * 超过7个头像就不显示了
     * 获取喜欢这条朋友圈的所有人的头像信息
     *
     * @param geCircleDetail
     */
    @Subscribe
    public void getCircleDetail(GetCircleGoodUsersEvent geCircleDetail) {
        // Only the first 7 avatars are kept. For example, 10 liked users give 7 entries; the loop
        // still walks all 10 but adds only while i < 7.
        if (geCircleDetail.isFail()) {
            ErrorUtils.showError(this, geCircleDetail.getEr());
        } else {
            goodUsers.clear();
            for (int i = 0; i < geCircleDetail.getResult().size(); i++) {
                if (i < 7) {
                    goodUsers.add(geCircleDetail.getResult().get(i).getGoodheadimgUrl());
                }
            }
            goodUserListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取动态详情的回调结果
     *
     * @param getDynamicDetailEvent
     */
    @Subscribe
    public void getDynamicDetailResult(GetDynamicDetailEvent getDynamicDetailEvent) {
        // The dialog is closed and firstIn is cleared even on failure, so a failed detail load is
        // not retried on later resumes.
        loadingDialogUtil.dismiss();
        firstIn = false;
        if (getDynamicDetailEvent.isFail()) {
            ToastUtils.showNormalToast(this, "获取动态详情出错");
        } else {
            intentDynamicModel = getDynamicDetailEvent.getResult();
            // Seeds the returned like state from the server, so backThisPage reports it unchanged
            // if the user never toggles.
            refreshDynamicGoodModel.dynamicGoodState = intentDynamicModel.getIsgood();
            refreshDynamicGoodModel.dynamicId = intentDynamicModel.get_id();
            initHeaderData();
            // Fills one empty string per liked user id, up to 7, only while no avatars have
            // arrived yet. getCircleDetail later rewrites goodUsers with the real avatars.
            if (goodUsers.isEmpty()) {
                for (int i = 0; i < intentDynamicModel.getGoodUserids().size() && i < 7; i++) {
                    goodUsers.add("");
                }
            }
            // Refreshes the avatar row even when the placeholders were skipped because avatars had
            // already arrived.
            goodUserListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        backThisPage();
    }

    /**
     * Both the title-bar back button and the system back key go through here, so the caller always
     * gets goodState and dynamicId. -1 is Activity.RESULT_OK.
     */
    private void backThisPage() {
        Intent i = new Intent();
        i.putExtra("goodState", refreshDynamicGoodModel.dynamicGoodState);
        i.putExtra("dynamicId", refreshDynamicGoodModel.dynamicId);
        setResult(-1, i);
        finish();
    }


}
