/*
 * Lists the current user's circle posts, filtered by three header tabs whose index 0, 1 or 2 is
 * passed on as a type. Choosing a tab clears the list, marks that tab selected, records it in
 * cType and sends a request for that type with a loading dialog. GetDynamicListEvent then replaces
 * the list contents. For likes, the adapter's events carry a row index; the activity stores that
 * index, sends a request by the post's id, and on success changes isgood and goodNum at the stored
 * index. The first load runs once, from onResume.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.CancelDynamicGoodEvent;
import com.android.project.projectkungfu.event.CancelGoodCircleEvent;
import com.android.project.projectkungfu.event.GetDynamicListEvent;
import com.android.project.projectkungfu.event.GiveDynamicGoodEvent;
import com.android.project.projectkungfu.event.GoodCircleEvent;
import com.android.project.projectkungfu.event.IntentDynamicDetailEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.LoadingDialogUtil;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.DynamicListAdapter;
import com.android.project.projectkungfu.view.profile.model.DynamicModel;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己的朋友圈
 */

public class UserDynamicActivity extends BaseActivity {

    @BindView(R.id.profile_dynamic_list)
    RecyclerView profileDynamicList;
    /**
     * The adapter is given dynamicModels, so clearing or filling the list and then notifying it
     * updates the screen.
     */
    DynamicListAdapter dynamicListAdapter;
    List<DynamicModel> dynamicModels;
    @BindView(R.id.attention_all_dynamic)
    TextView attentionAllDynamic;
    @BindView(R.id.attention_life_dynamic)
    TextView attentionLifeDynamic;
    @BindView(R.id.attention_sports_dynamic)
    TextView attentionSportsDynamic;
    List<TextView> attentionHeaders;
    public int currentPage = 1;
    /**
     * Index of the selected tab; onViewClicked compares against it to ignore taps on the current
     * tab.
     */
    private int cType = 0;
    LoadingDialogUtil dialogUtil;
    /**
     * Set by giveDynamicGood and read when GoodCircleEvent arrives; only one pending like is
     * tracked.
     */
    int goodCirclePosition;
    /**
     * Same pattern for unlike: set by cancelDynamicGood and read by cancelGoodCircle.
     */
    private int cancelGoodCirclePosition;
    boolean firstLoad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_dynamic);
        ButterKnife.bind(this);
        initData();
    }

    private void initAttentionHeaders() {
        attentionHeaders = new ArrayList<>();
        attentionHeaders.add(attentionAllDynamic);
        attentionHeaders.add(attentionLifeDynamic);
        attentionHeaders.add(attentionSportsDynamic);
    }


    protected void initData() {
        initAttentionHeaders();
        dialogUtil = LoadingDialogUtil.getInstance();
        dynamicModels = new ArrayList<DynamicModel>();
        profileDynamicList.setLayoutManager(new LinearLayoutManager(this));
        dynamicListAdapter = new DynamicListAdapter(dynamicModels, profileDynamicList);
        profileDynamicList.setAdapter(dynamicListAdapter);
    }


    /**
     * Only types 0, 1 and 2 send a request. Each passes 1 first, the type second and the current
     * user's id third.
     */
    private void refreshAttentionDynamic(int type) {
        dialogUtil.show(this);
        switch (type) {
            case 0:
                AccountManager.getInstance().getMyCircleList(1, 0, UserManager.getInstance().getCurrentUser().getUserId());
                break;
            case 1:
                AccountManager.getInstance().getMyCircleList(1, 1, UserManager.getInstance().getCurrentUser().getUserId());
                break;
            case 2:
                AccountManager.getInstance().getMyCircleList(1, 2, UserManager.getInstance().getCurrentUser().getUserId());
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
        //第一次进入时刷新,设置朋友圈为全部,加载动画
        if (firstLoad) {
            dialogUtil.show(this);
            currentPage = 1;
            // No tab is selected yet, so the isSelected check in setAttentionHeaderStyle passes
            // and the first request is sent; firstLoad keeps later resumes from reloading.
            setAttentionHeaderStyle(0);
            firstLoad = false;
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    //=============================  接口部分回调
    @Subscribe
    public void getDynamicResult(GetDynamicListEvent event) {
        //隐藏加载动画
        dialogUtil.dismiss();
        if (event.isFail()) {
            // The error is shown with the context from ContextUtil rather than with this activity.
            ErrorUtils.showError(ContextUtil.getContext(), event.getEr());
        } else {
            // Each result replaces the whole list instead of adding to it.
            dynamicModels.clear();
            dynamicModels.addAll(event.getResult());
            dynamicListAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void intentDynamicDetail(IntentDynamicDetailEvent event) {
        Bundle bundle = new Bundle();
        // The event's result is a row index; the id of the post in that row is passed on under
        // "intentDynamicModel".
        bundle.putSerializable("intentDynamicModel", dynamicModels.get(event.getResult()).get_id());
        naveToActivityAndBundle(DynamicDetailActivity.class, bundle);
    }


    @OnClick({R.id.attention_all_dynamic, R.id.attention_life_dynamic, R.id.attention_sports_dynamic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention_all_dynamic:
                if (cType != 0)
                    setAttentionHeaderStyle(0);
                break;
            case R.id.attention_life_dynamic:
                if (cType != 1)
                    setAttentionHeaderStyle(1);
                break;
            case R.id.attention_sports_dynamic:
                if (cType != 2)
                    setAttentionHeaderStyle(2);
                break;
        }
    }


    //设置contentHeader样式
    private void setAttentionHeaderStyle(int index) {
        // If the chosen tab is already selected, the loop returns when it reaches it. Lower-index
        // tabs have been deselected by then and higher ones are left alone; for example, choosing
        // index 1 while it is selected deselects tab 0 and stops.
        for (int i = 0; i < attentionHeaders.size(); i++) {
            if (index == i) {
                if (attentionHeaders.get(i).isSelected()) {
                    return;
                }
                dynamicModels.clear();
                attentionHeaders.get(i).setSelected(true);
                // cType ends up equal to the tab index i.
                if (0 == i) {
                    cType = 0;
                } else if (1 == i) {
                    cType = 1;
                } else if (2 == i) {
                    cType = 2;
                }
                //刷新数据
                refreshAttentionDynamic(cType);
            } else {
                attentionHeaders.get(i).setSelected(false);
            }
        }

    }

    @Subscribe
    public void giveDynamicGood(GiveDynamicGoodEvent event) {
        goodCirclePosition = event.getResult();
        // The post id is read from the row at the event's index now, while the result handler
        // later uses the stored position.
        AccountManager.getInstance().goodCircle(dynamicModels.get(event.getResult()).get_id());
    }

    @Subscribe
    public void goodCircle(GoodCircleEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // Updates the row in place without reloading: a goodNum of 4 becomes 5, and isgood
            // becomes 1.
            dynamicModels.get(goodCirclePosition).setIsgood(1);
            dynamicModels.get(goodCirclePosition).setGoodNum(dynamicModels.get(goodCirclePosition).getGoodNum() + 1);
            dynamicListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void cancelDynamicGood(CancelDynamicGoodEvent event) {
        cancelGoodCirclePosition = event.getResult();
        AccountManager.getInstance().cancelGoodCircle(dynamicModels.get(event.getResult()).get_id());
    }

    @Subscribe
    public void cancelGoodCircle(CancelGoodCircleEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // Reverses the like locally: a goodNum of 5 becomes 4, and isgood becomes 0.
            dynamicModels.get(cancelGoodCirclePosition).setIsgood(0);
            dynamicModels.get(cancelGoodCirclePosition).setGoodNum(dynamicModels.get(cancelGoodCirclePosition).getGoodNum() - 1);
            dynamicListAdapter.notifyDataSetChanged();
        }
    }


}
