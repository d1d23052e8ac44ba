/*
 * Lets the user write a comment on an article passed in through the "bundleAuction" extra, and
 * posts it through AccountManager when the title bar's right text is tapped. The result comes back
 * later as an ArticleAddCommentEvent on the EventManager bus. This activity receives it only while
 * registered, between onResume and onPause. A failed event shows an error; any other event shows a
 * success toast and closes the screen.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.ArticleAddCommentEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.model.ArticleModel;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

public class ArticaleAddCommentActivity extends BaseActivity {


    @BindView(R.id.article_add_comment_title)
    TitleBarLayout articleAddCommentTitle;
    @BindView(R.id.article_add_comment_edit)
    EditText articleAddCommentEdit;
    ArticleModel articleModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articale_add_comment);
        ButterKnife.bind(this);
        // If the extra or the model is missing, articleModel stays null and the send handler below
        // skips the request.
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            articleModel = (ArticleModel) bundle.getSerializable("intentArticleModel");
        }

        initData();

    }

    protected void initData() {
        articleAddCommentTitle.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input only shows a hint toast; nothing is sent.
                if (TextUtils.isEmpty(articleAddCommentEdit.getText().toString())) {
                    ToastUtils.showNormalToast(ArticaleAddCommentActivity.this, getResources().getString(R.string.hint_input_your_comment));
                } else {
                    // A request needs both a model and a non-empty article id; otherwise the tap
                    // does nothing.
                    if (articleModel != null && !TextUtils.isEmpty(articleModel.get_id())) {
                        AccountManager.getInstance().articleAddComment(articleModel.get_id(), articleAddCommentEdit.getText().toString());
                    }

                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with onPause, so an event posted while this screen is paused is
        // not handled here.
        EventManager.getInstance().registerSubscriber(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void addArticleComment(ArticleAddCommentEvent articleAddCommentEvent) {
        if (articleAddCommentEvent.isFail()) {
            ErrorUtils.showError(this, articleAddCommentEvent.getEr());
        } else {
            ToastUtils.showNormalToast(this, getResources().getString(R.string.send_comment_success));
            // The screen closes only after a non-failed event, so on an error the typed comment
            // stays in place for another try.
            finish();
        }


    }
}
