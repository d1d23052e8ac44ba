/*
 * Shows the user's notifications. On each resume the activity subscribes to the event bus and asks
 * AccountManager for the list, and the returned NotifyListEvent refills the list behind the
 * RecyclerView adapter. The activity and the adapter share one list instance, so updates happen in
 * place. The subscription is dropped in onPause, so results arriving while paused are not
 * delivered here.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.NotifyListEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.profile.adapter.NotifyAdapter;
import com.android.project.projectkungfu.view.profile.model.NotifyListInfo;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotifyActivity extends BaseActivity{
    private List<NotifyListInfo> infos;

    private TitleBarLayout title;
    private RecyclerView notifyList;
    private NotifyAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        
        // Created before initAdapter, which passes this same instance to the adapter.
        infos = new ArrayList<NotifyListInfo>();
        
        // initView must run first because initAdapter attaches the adapter to the RecyclerView
        // found there.
        initView();
        initAdapter();
    }   
    
    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the request ensures the reply has a subscriber; the list is reloaded
        // each time the screen returns.
        EventManager.getInstance().registerSubscriber(this);
        AccountManager.getInstance().getNotifyList();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }
    
    private void initView(){
        title = (TitleBarLayout) findViewById(R.id.title);
        notifyList = (RecyclerView) findViewById(R.id.notify_list);
        notifyList.setLayoutManager(new LinearLayoutManager(this));
        
        title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    private void initAdapter(){
        adapter = new NotifyAdapter(this,infos);
        notifyList.setAdapter(adapter);
    }
    
    @Subscribe
    public void notifyResult(NotifyListEvent event){
        // A failed result is ignored, leaving the previous contents on screen.
        if (!event.isFail()) {
            // Cleared and refilled rather than replaced, because the adapter holds a reference to
            // this list and would not see a new one.
            infos.clear();
            infos.addAll((Collection<? extends NotifyListInfo>) event.getResult());
            adapter.notifyDataSetChanged();
        }
    }
}
