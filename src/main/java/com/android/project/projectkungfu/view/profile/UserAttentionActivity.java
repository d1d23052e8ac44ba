/*
 * Shows a paged list of attention entries that AccountManager fetches, with each result coming
 * back as an Otto event through EventManager, which this activity listens to only between onResume
 * and onPause. When the adapter asks for more rows, a null placeholder row is appended and page is
 * raised. After a two-second Timer delay, message 1 is posted to the main-thread Handler, and that
 * handler requests the page. attentionList removes the placeholder, then either appends the
 * results or rolls page back. A toggle on a row arrives as AddAttentionModelEvent: its position is
 * stored, a cancel or add request is sent, and a successful cancel removes that stored row.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.AddAttentionModelEvent;
import com.android.project.projectkungfu.event.CancelAttentionEvent;
import com.android.project.projectkungfu.event.GetAttentionListEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.adapter.AttentionListAdapter;
import com.android.project.projectkungfu.view.profile.model.GetAttentionListResult;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.pelmebex.mangolib.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UserAttentionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.attention_list)
    RecyclerView attentionList;
    @BindView(R.id.title)
    TitleBarLayout titleBarLayout;
    private AttentionListAdapter adapter;
    /**
     * Passed to the adapter in initAdapter, so adding or removing here and then calling
     * notifyDataSetChanged changes the list; while more rows load, its last element is a null
     * placeholder.
     */
    private List<GetAttentionListResult> datas;
    /**
     * One-based page sent to attentionList; raised before each load-more and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Size of the last page that loaded. Zero, which is also its value before any result, blocks
     * load-more: a page of 0 items sets it to 0, and later onLoadMore calls do nothing.
     */
    private int pagesize;
    private Timer timer;
    /**
     * Built with the no-argument constructor while the activity is created, so messages are
     * handled on the main thread; the Timer thread uses it to hand work back there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getMyAttention();
            }
        }
    };
    /**
     * Row index of the last toggle request, read by cancelAttention; only one pending toggle is
     * tracked at a time.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_attention);
        ButterKnife.bind(this);
        datas = new ArrayList<>();
        initView();
        initAdapter();
        getMyAttention();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a pending delayed task, and removing message 1 drops a queued
        // request, so no page is fetched after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(1);
    }

    private void initView() {
        attentionList.setLayoutManager(new LinearLayoutManager(this));
        titleBarLayout.setBackClickListener(this);
        titleBarLayout.setRightImageClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ids are the back and right-image views of the title bar that initView wired to this
        // listener.
        switch (v.getId()) {
            case R.id.bar_menu_return:
                finish();
                break;
            case R.id.bar_menu_option_img:
                startActivity(new Intent(this, SearchAddAttentionActivity.class));
                break;
        }
    }

    private void initAdapter() {
        adapter = new AttentionListAdapter(this, datas, attentionList);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pagesize != 0) {
                    // Order matters: the loading flag tells attentionList to strip the trailing
                    // null, and page is raised before the delayed request reads it.
                    adapter.setLoadingMore(true);
                    datas.add(null);
                    adapter.notifyDataSetChanged();
                    page++;
                    loadMore();
                }
            }
        });
        attentionList.setAdapter(adapter);
    }

    private void loadMore() {
        if (timer == null) {
            timer = new Timer();
        }
        // A fresh task for each load, while the one Timer is reused; the task runs on the Timer
        // thread, so it only posts message 1 rather than calling getMyAttention itself.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(timerTask, 2000);
    }

    private void getMyAttention() {
        AccountManager.getInstance().attentionList(page);
    }

    @Subscribe
    public void attentionUser(AddAttentionEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            ToastUtils.showNormalToast(this, "关注成功");
        }
    }

    @Subscribe
    public void attentionList(GetAttentionListEvent event) {
        // Assumes the placeholder added in onLoadMore is still the last element.
        if (adapter.isLoadingMore()) {
            datas.remove(datas.size() - 1);
            adapter.notifyDataSetChanged();
        }
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
            if (adapter.isLoadingMore()) {
                // Rolls back so the next load-more asks for the same page again: if page 3 fails,
                // page returns to 2 and the next onLoadMore raises it to 3.
                page--;
                adapter.setLoadingMore(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            // For example, a page of 10 items keeps load-more enabled, and an empty page disables
            // it.
            pagesize = event.getResult().size();
            datas.addAll(event.getResult());
            adapter.notifyDataSetChanged();
            adapter.setLoadingMore(false);
        }
    }

    @Subscribe
    public void addAttentionModel(AddAttentionModelEvent event) {
        position = event.getResult().getPosition();
        // A relation of "1" or "2" sends a cancel request; any other value sends an add request.
        // Both use the same user id.
        if (event.getResult().getRelation().equals("1") || event.getResult().getRelation().equals("2")) {
            AccountManager.getInstance().cancelAttention(event.getResult().getUserid());
        } else {
            AccountManager.getInstance().addAttention(event.getResult().getUserid());
        }
    }

    @Subscribe
    public void cancelAttention(CancelAttentionEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getResult());
        } else {
            // Removes the row stored by addAttentionModel; a successful add only shows a toast and
            // leaves the list as it is.
            datas.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

}
