/*
 * Lists the comments on one article and lets the user reply to a chosen comment. The article id
 * comes from the "bundleAuction" extra. Each onResume registers with EventManager and requests the
 * comments, and the GetCommentEvent that comes back replaces the contents of commentResults, which
 * the adapter renders. A DynamicCommentClickEvent picks a comment by position and opens the input
 * row and keyboard. The send button then builds an AddArticleCommentReplyInfo from that comment,
 * and a successful AddReplayCommentEvent reloads the list.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddReplayCommentEvent;
import com.android.project.projectkungfu.event.DynamicCommentClickEvent;
import com.android.project.projectkungfu.event.GetCommentEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.ArticleCommenListAdapter;
import com.android.project.projectkungfu.view.profile.model.AddArticleCommentReplyInfo;
import com.android.project.projectkungfu.view.profile.model.GetDynamicCommentResult;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.SoftInputUtils;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ArticleCommentActivity extends BaseActivity {


    @BindView(R.id.article_comment_list)
    RecyclerView articleCommentList;
    private ArticleCommenListAdapter articleCommenListAdapter;

    @BindView(R.id.dynamic_detail_add_comment_input)
    EditText dynamicDetailAddCommentInput;
    @BindView(R.id.dynamic_detail_add_comment_emoje)
    ImageView dynamicDetailAddCommentEmoje;
    @BindView(R.id.dynamic_detail_add_comment_send)
    TextView dynamicDetailAddCommentSend;
    @BindView(R.id.dynamic_detail_add_comment_container)
    LinearLayout dynamicDetailAddCommentContainer;


    /**
     * This list instance is handed to the adapter, so it is changed in place with clear and addAll
     * and followed by notifyDataSetChanged, rather than being replaced.
     */
    private List<GetDynamicCommentResult> commentResults;
    String articleId;
    /**
     * The comment being replied to; null means no reply is pending, and then the send button does
     * nothing.
     */
    private GetDynamicCommentResult replayCommentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_comment);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        // The article id read here is what onResume uses to request comments; if it is null or
        // empty, no request is made.
        articleId = getIntent().getBundleExtra("bundleAuction").getString("intentArticleId");
        commentResults = new ArrayList<>();
        articleCommenListAdapter = new ArticleCommenListAdapter(commentResults);
        articleCommentList.setLayoutManager(new LinearLayoutManager(this));
        articleCommentList.setAdapter(articleCommenListAdapter);
    }

    @Subscribe
    public void getCommentResult(GetCommentEvent getCommentEvent) {
        if (getCommentEvent.isFail()) {
            ErrorUtils.showError(this, getCommentEvent.getEr());
        } else {
            commentResults.clear();
            // The event result is cast to a raw Collection, so its elements are taken to be
            // GetDynamicCommentResult items without any check.
            commentResults.addAll((Collection) getCommentEvent.getResult());
            articleCommenListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void clickCommentItem(DynamicCommentClickEvent dynamicCommentClickEvent) {
        dynamicDetailAddCommentContainer.setVisibility(View.VISIBLE);
        // The event carries a position in commentResults; for example, 2 selects the third
        // comment. That comment becomes the reply target, and its author name is appended to "回复给"
        // as the input hint.
        replayCommentModel = commentResults.get(dynamicCommentClickEvent.getResult().intValue());
        dynamicDetailAddCommentInput.setHint("回复给" + replayCommentModel.getCommentUserName());
        SoftInputUtils.showSoftInput(dynamicDetailAddCommentInput);


    }


    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        if (!TextUtils.isEmpty(articleId)) {
            // Requesting here rather than in onCreate reloads the list each time the screen
            // returns to the foreground.
            AccountManager.getInstance().getArticleComment(articleId);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }


    @OnClick(R.id.dynamic_detail_add_comment_send)
    public void onViewClicked() {
        // Without a selected comment the click is ignored.
        if (replayCommentModel!=null){
            AddArticleCommentReplyInfo addArticleCommentReplyInfo=new AddArticleCommentReplyInfo();
            addArticleCommentReplyInfo.setContent(dynamicDetailAddCommentInput.getText().toString());
            addArticleCommentReplyInfo.setCommentuserid(replayCommentModel.getCommentUserId());
            addArticleCommentReplyInfo.setCommentusername(replayCommentModel.getCommentUserName());
            addArticleCommentReplyInfo.setArticleid(articleId);
            // The reply records the target comment's id and author together with the article id.
            addArticleCommentReplyInfo.setCommentid(replayCommentModel.get_id());
            AccountManager.getInstance().addArticleCommentReply(addArticleCommentReplyInfo);
            // The input, hint, container, keyboard and reply target are all reset right after the
            // request is issued, before its result arrives.
            dynamicDetailAddCommentInput.setText("");
            dynamicDetailAddCommentInput.setHint("");
            dynamicDetailAddCommentContainer.setVisibility(View.GONE);
            SoftInputUtils.hideSoftInput(dynamicDetailAddCommentInput);
            replayCommentModel=null;

        }

    }

    @Subscribe
    public void addSecondLeverComment(AddReplayCommentEvent addReplayCommentEvent){
        if (addReplayCommentEvent.isFail()){
            ErrorUtils.showError(this,addReplayCommentEvent.getEr());
        }else {
            ToastUtils.showNormalToast(this,"回复评论成功");
            // On success the whole comment list is fetched again so that the new reply appears;
            // the result comes back through getCommentResult.
            AccountManager.getInstance().getArticleComment(articleId);
        }


    }
}
