/*
 * Fetches a list of comments through AccountManager on each resume and shows the reply in a
 * RecyclerView. The reply arrives later as a MyCommonListEvent on the EventManager bus, and the
 * activity is subscribed only between onResume and onPause, so a reply that lands while it is
 * paused is not handled here. Each successful reply builds a new adapter. Tapping a row opens
 * DynamicDetailActivity, and the return button finishes the activity.
 */
package com.android.project.projectkungfu.view.target;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.MyCommonListEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.DynamicDetailActivity;
import com.android.project.projectkungfu.view.target.adapter.MyCommonAdapter;
import com.android.project.projectkungfu.view.target.bean.MyCommonListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * 我的评论
 */
public class MycommonActivity extends BaseActivity {

    private TextView tv_return;
    private RecyclerView rv_mycommon;
    /**
     * Holds the latest successful result. The row click listener reads this field when the click
     * happens and indexes it with the adapter position.
     */
    private ArrayList<MyCommonListBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycommon);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.theme_color));

        initViews();

        initListener();

    }

    private void initViews() {

        tv_return = (TextView) findViewById(R.id.bar_menu_return2);

        rv_mycommon = (RecyclerView) findViewById(R.id.rv_mycommon);

    }

    private void initListener() {
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration comes before the request below so that the reply event can reach
        // getMyCommonList. The unregister in onPause balances it.
        EventManager.getInstance().registerSubscriber(this);

        // Runs on every resume, so coming back from the detail screen reloads the list.
        AccountManager.getInstance().getCommonList();
    }

    /**
     * 获取我的评论列表的回调
     * @param myCommonListEvent
     */
    @Subscribe
    public void getMyCommonList(MyCommonListEvent myCommonListEvent){

        Log.e("MyCommonListEvent","MyCommonListEvent");
        // A failed reply or a null result leaves the list already on screen untouched.
        if (!myCommonListEvent.isFail()) {
            if (myCommonListEvent.getResult() != null) {

                // The cast requires the event result to be an ArrayList of MyCommonListBean.
                list = (ArrayList<MyCommonListBean>) myCommonListEvent.getResult();

                MyCommonAdapter adapter = new MyCommonAdapter(R.layout.item_mycommon,list);

                rv_mycommon.setLayoutManager(new LinearLayoutManager(this));
                rv_mycommon.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        /**
                         * 跳转到动态详情界面
                         */
                        Bundle bundle = new Bundle();
                        // Puts the tapped row's circle id under the key intentDynamicModel for
                        // DynamicDetailActivity.
                        bundle.putSerializable("intentDynamicModel",list.get(position).getCircleId());

                        naveToActivityAndBundle(DynamicDetailActivity.class,bundle);

                    }
                });
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);

    }
}
