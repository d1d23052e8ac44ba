/*
 * Shows the users who liked a post. The post id comes from the intent bundle in onCreate. Each
 * onResume registers on the event bus and, if an id is present, requests the likers, so the list
 * is fetched again every time the screen returns to the foreground. The result event replaces the
 * list contents in place and notifies the ListView adapter.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.constants.IntentConstants;
import com.android.project.projectkungfu.event.GetCircleGoodUsersEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.MoreGoodUsersListAdapter;
import com.android.project.projectkungfu.view.profile.model.GetCircleGoodUsersModel;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 给一条动态点赞的所有人。动态id在bundleAuction的intentArticleId下（DynamicDetailActivity传入）
 */
public class MoreGoodUserActivity extends BaseActivity {

    /**
     * The same list instance is given to the adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private List<GetCircleGoodUsersModel> goodUsers;
    private MoreGoodUsersListAdapter adapter;
    private String dynamicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_good_user);
        Bundle bundle = getIntent().getBundleExtra(IntentConstants.BUNDLE_AUCTION);
        // Without the bundle, dynamicId stays null, no request is ever made and the list stays
        // empty.
        if (bundle != null) {
            dynamicId = bundle.getString(IntentConstants.INTENT_ARTICLE_ID);
        }
        TitleBarLayout title = (TitleBarLayout) findViewById(R.id.more_good_user_title);
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodUsers = new ArrayList<>();
        adapter = new MoreGoodUsersListAdapter(goodUsers);
        ((ListView) findViewById(R.id.more_good_user_list)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        // Registering before the request lets the result event reach getGoodUsers.
        if (dynamicId != null) {
            AccountManager.getInstance().getCircleGoodUsers(dynamicId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void getGoodUsers(GetCircleGoodUsersEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // Clearing first keeps each repeated fetch from onResume from duplicating likers.
            goodUsers.clear();
            goodUsers.addAll(event.getResult());
            adapter.notifyDataSetChanged();
        }
    }
}
