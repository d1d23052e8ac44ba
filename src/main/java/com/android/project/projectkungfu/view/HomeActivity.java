/*
 * Main screen with three tabs whose fragments are created once and swapped into one container.
 * While resumed, it listens for new-message events and shows or hides the unread dot. A result
 * from the dynamic detail screen is stored as a pending like-state update. Callers check it with
 * isNeedRefreshGood and take it with getRefreshDynamicGoodModel.
 */
package com.android.project.projectkungfu.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.HaveNewImMsgEvent;
import com.android.project.projectkungfu.view.home.FirstFragment;
import com.android.project.projectkungfu.view.profile.ThirdFragment;
import com.android.project.projectkungfu.view.profile.model.RefreshDynamicGoodModel;
import com.android.project.projectkungfu.view.target.SecondFragment;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

/**
 * 首页：首页、圈子、我的三个tab。动态详情返回的点赞状态由圈子tab在onResume时读取
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 圈子tab打开动态详情时用的请求码
     */
    private static final int REQUEST_DYNAMIC_DETAIL = 101;

    private Fragment[] fragments;
    private View[] tabs;
    /**
     * -1 means no tab is shown yet, so the first changeTab skips deselecting and never hits the
     * early return.
     */
    private int currentTab = -1;

    // 私信红点
    private View newMsgView;

    private boolean needRefreshGood;
    private RefreshDynamicGoodModel refreshDynamicGoodModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        newMsgView = findViewById(R.id.home_new_msg);
        tabs = new View[]{findViewById(R.id.home_tab_first), findViewById(R.id.home_tab_second),
                findViewById(R.id.home_tab_third)};
        fragments = new Fragment[]{new FirstFragment(), new SecondFragment(), new ThirdFragment()};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        changeTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The subscriber is registered only between onResume and onPause, so message events posted
        // while another screen is on top don't update the dot here.
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Override
    public void onClick(View v) {
        // Tab views are matched by identity to find the index clicked.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                changeTab(i);
            }
        }
    }

    private void changeTab(int index) {
        // Clicking the current tab does nothing, which avoids a needless fragment replace.
        if (index == currentTab) {
            return;
        }
        if (currentTab >= 0) {
            tabs[currentTab].setSelected(false);
        }
        // 各tab的Fragment保留自己的View，切回时重新走onCreateView/onResume刷新数据
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragments[index]).commit();
        tabs[index].setSelected(true);
        currentTab = index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for this request code is kept. goodState defaults to 0 when
        // the extra is absent, and a later result overwrites an earlier unread one.
        if (requestCode == REQUEST_DYNAMIC_DETAIL && resultCode == RESULT_OK && data != null) {
            needRefreshGood = true;
            refreshDynamicGoodModel = new RefreshDynamicGoodModel(data.getStringExtra("dynamicId"),
                    data.getIntExtra("goodState", 0));
        }
    }

    @Subscribe
    public void haveNewImMsg(HaveNewImMsgEvent event) {
        newMsgView.setVisibility(event.getResult() ? View.VISIBLE : View.GONE);
    }

    public View getNewMsgView() {
        return newMsgView;
    }

    public boolean isNeedRefreshGood() {
        return needRefreshGood;
    }

    /**
     * Clears the flag on read, so call isNeedRefreshGood first; the model itself stays and is
     * returned again if read twice.
     */
    public RefreshDynamicGoodModel getRefreshDynamicGoodModel() {
        // 只刷新一次
        needRefreshGood = false;
        return refreshDynamicGoodModel;
    }
}
