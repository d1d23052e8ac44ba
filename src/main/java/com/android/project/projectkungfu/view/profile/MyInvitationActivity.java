/*
 * Shows the friends the current user has invited and lets the user share an invitation. Each
 * onResume registers on the event bus and sends a myInvation request with the user id and its
 * sign, so the list is fetched again whenever the screen returns. The MyInvationEvent result
 * replaces the adapter's backing list in place. The share button builds a SharedInfo whose URL is
 * the invitation base URL followed by the user id, and shows it in a SharedPopupWindow anchored on
 * the button.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.data.constants.Constants;
import com.android.project.projectkungfu.event.MyInvationEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.MyInvitationAdapter;
import com.android.project.projectkungfu.view.profile.bean.GetIvationBean;
import com.android.project.projectkungfu.view.profile.bean.InvationBean;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.SecurityUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友：我邀请的好友列表，以及分享邀请函
 */
public class MyInvitationActivity extends BaseActivity implements View.OnClickListener {

    private TitleBarLayout titleBarLayout;
    private RecyclerView invitationList;
    private MyInvitationAdapter adapter;
    /**
     * This backing list is shared with the adapter and is only cleared and refilled, never
     * reassigned, so the adapter sees each update.
     */
    private List<InvationBean> invationBeans;
    private SharedPopupWindow sharedPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.title);
        invitationList = (RecyclerView) findViewById(R.id.invitation_list);
        titleBarLayout.setBackClickListener(this);
        findViewById(R.id.invitation_shared).setOnClickListener(this);

        invationBeans = new ArrayList<>();
        adapter = new MyInvitationAdapter(R.layout.item_my_invitation, invationBeans);
        invitationList.setLayoutManager(new LinearLayoutManager(this));
        invitationList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        // myInvation 不签名，请求体在这里填好
        String userid = UserManager.getInstance().getCurrentUser().getUserId();
        GetIvationBean bean = new GetIvationBean();
        bean.setUserid(userid);
        // The sign is computed from the key name "userid" and the same id value that goes in the
        // body.
        bean.setSign(SecurityUtils.getInstance().getSecurity("userid", userid));
        AccountManager.getInstance().myInvation(bean);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.invitation_shared:
                // 分享邀请函
                SharedInfo sharedInfo = new SharedInfo();
                // The share type 111, the title and the text are passed unchanged to the popup.
                sharedInfo.setSharedType(111);
                sharedInfo.setSharedTitle("来自动次打次的邀请");
                sharedInfo.setSharedContent("您的好友在动次打次邀请了你");
                // For example, with a user id of abc the shared URL is SHARED_INVATATION followed
                // directly by abc, with no separator added here.
                sharedInfo.setSharedUrl(Constants.SHARED_INVATATION + UserManager.getInstance().getCurrentUser().getUserId());
                // A new popup is built on every click and replaces the previous reference.
                sharedPopupWindow = new SharedPopupWindow(this, sharedInfo);
                sharedPopupWindow.showPopupWindow(v);
                break;
        }
    }

    @Subscribe
    public void getMyInvation(MyInvationEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // Clearing before adding keeps the fetch made on each onResume from duplicating rows.
            invationBeans.clear();
            invationBeans.addAll(event.getResult());
            adapter.notifyDataSetChanged();
        }
    }
}
