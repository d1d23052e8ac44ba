/*
 * Shows a paged list of the current user's fans, lets the user follow or unfollow any fan, and
 * opens a share popup from the title bar. Pages are requested from AccountManager and come back as
 * bus events. These handlers append rows to `datas`, the one list the adapter draws. Paging
 * depends on `page`, on `pagesize` (the size of the last page received) and on a placeholder null
 * row that the adapter shows as a loading item. A follow toggle stores its row index in
 * `position`, and the matching result event reads it back to flip that row's relation.
 */
package com.android.project.projectkungfu.view.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.AddAttentionEvent;
import com.android.project.projectkungfu.event.AddAttentionModelEvent;
import com.android.project.projectkungfu.event.CancelAttentionEvent;
import com.android.project.projectkungfu.event.GetFansListEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.util.NumberRuningStringUtils;
import com.android.project.projectkungfu.util.SharedListener;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.adapter.FansListAdapter;
import com.android.project.projectkungfu.view.profile.model.GetFansListResult;
import com.android.project.projectkungfu.widget.SharedInfo;
import com.android.project.projectkungfu.widget.SharedPopupWindow;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 粉丝列表
 */
public class UserFansActivity extends BaseActivity implements View.OnClickListener, SharedListener {
    @BindView(R.id.fans_list)
    RecyclerView fansList;
    @BindView(R.id.title)
    TitleBarLayout titleBarLayout;
    private LinearLayout sharedLayout;
    private FansListAdapter adapter;
    /**
     * Same list instance the adapter is built on. While a load-more is in flight, its last element
     * is a null placeholder.
     */
    private List<GetFansListResult> datas;
    /**
     * One-based page number of the next or current request. It is rolled back if a load-more
     * request fails.
     */
    private int page;
    /**
     * Row count of the last page that loaded. It stays 0 until the first page arrives, which keeps
     * load-more disabled until then.
     */
    private int pagesize;
    /**
     * Created on the first load-more and reused after that. Cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Only one pending toggle is remembered. If a second toggle starts before the first result
     * arrives, both results act on the second row.
     */
    private int position;
    private SharedPopupWindow sharedPopupWindow;


    //分享
    private final String SHARED_INFO_URL = "http://app.example/share/fsshare";
    private String sharedUrl;
    private String sharedTitle;
    private String sharedContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = 1;
        sharedUrl = SHARED_INFO_URL;
        sharedTitle = "来自动次打次的邀请";
        sharedContent = "您的好友在动词打次邀请了你";
        setContentView(R.layout.activity_user_fans);
        // Binding must run before initView and initAdapter, which use the injected fansList and
        // titleBarLayout.
        ButterKnife.bind(this);
        datas = new ArrayList<>();
        initView();
        initSharedData();
        initAdapter();
        getFansData();
        // Appends the current user's id as a last path segment. This runs after the first request
        // is sent, but the URL is only read when the share button is tapped.
        sharedUrl = sharedUrl + "/" + UserManager.getInstance().getCurrentUser().getUserId();
    }

    /**
     * Builds the share text from the user's total mileage and total weight loss, each passed
     * through NumberRuningStringUtils.
     */
    private void initSharedData() {
        sharedTitle = "动词打次：" + "最新跑步减肥神器";
        sharedContent = "我已用动词打次跑步了"
                + NumberRuningStringUtils.formatDoublePointOne(UserManager.getInstance().getCurrentUser().getTotalMileage())
                + "公里减重"
                + NumberRuningStringUtils.formatDoublePointOne(UserManager.getInstance().getCurrentUser().getTotalSubWeight())
                + "公斤";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to the event bus only while the activity is in the foreground.
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Override
    protected void onDestroy() {
        // Stops any pending delayed page fetch and clears queued handler messages, so getFansData
        // is not called after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        sharedLayout = ((LinearLayout) findViewById(R.id.shared_layout));
        fansList.setLayoutManager(new LinearLayoutManager(this));
        titleBarLayout.setBackClickListener(this);
        titleBarLayout.setRightTextClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_menu_return:// 返回
                finish();
                break;
            case R.id.bar_menu_option_tv:// 分享
                SharedInfo sharedInfo = new SharedInfo();
                sharedInfo.setSharedUrl(sharedUrl);
                sharedInfo.setSharedTitle(sharedTitle);
                sharedInfo.setSharedContent(sharedContent);
                sharedInfo.setSharedType(101);
                // A new popup is built on every tap, carrying the share fields as they are at that
                // moment.
                sharedPopupWindow = new SharedPopupWindow(UserFansActivity.this, sharedInfo);
                sharedPopupWindow.showPopupWindow();
                break;
        }
    }

    private void getFansData() {
        // Sends the request for `page`. The rows arrive later in getFansResult.
        AccountManager.getInstance().fansList(page);
    }

    private void initAdapter() {
        // The adapter is handed `datas` itself, so every add or remove on it must be followed by a
        // notify call.
        adapter = new FansListAdapter(this, datas, fansList);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page shorter than 10 rows is treated as the last one. For example, if page 3
                // returned 4 rows, scrolling to the end does nothing more.
                if (pagesize < 10) {
                    return;
                }
                //add load progress view
                adapter.setLoadingMore(true);
                // The null entry is the loading row. getFansResult removes it before adding real
                // data.
                datas.add(null);
                adapter.notifyDataSetChanged();
                // The page number is advanced before the request. A failed request decrements it
                // again, so the same page is retried next time.
                page++;
                loadMore();
            }
        });

        fansList.setAdapter(adapter);
    }

    /**
     * Delays the request by 2000 ms. The TimerTask runs on the timer's background thread, so it
     * only posts a message, and the handler calls getFansData on the thread the handler was
     * created on.
     */
    private void loadMore() {
        if (timer == null) {
            timer = new Timer();
        }
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * Message code 1 is the only one handled. It triggers the delayed page fetch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                getFansData();
            }
        }
    };

    @Subscribe
    public void getFansResult(GetFansListEvent event) {
        // Removes the placeholder row first, so real rows are appended after the last real item.
        // Without this, a null would stay in the middle of the list.
        if (adapter.isLoadingMore()) {
            //remove progress item
            datas.remove(datas.size() - 1);
            adapter.notifyDataSetChanged();
        }

        if (event.isFail()) {
            if (adapter.isLoadingMore()) {
                // Undoes the page++ from onLoadMore. Example: page 2 fails, page returns to 1, and
                // the next scroll to the end requests page 2 again.
                page--;
                adapter.setLoadingMore(false);
            }
            ErrorUtils.showError(this, event.getEr());
            adapter.notifyDataSetChanged();
        } else {
            // Recorded before the rows are appended. For example, 10 rows keeps load-more enabled
            // and 7 rows stops it.
            pagesize = event.getResult().size();
            datas.addAll(event.getResult());
            adapter.notifyDataSetChanged();
            adapter.setLoadingMore(false);
        }
    }

    /**
     * 取消/关注
     */
    @Subscribe
    public void addAttention(AddAttentionModelEvent modelEvent) {
        // Saved for the result handlers, which update this row once the server answers.
        position = modelEvent.getResult().getPosition();
        // A relation of "1" sends cancelAttention and "2" sends addAttention. Any other value
        // sends nothing.
        if (modelEvent.getResult().getRelation().equals("1")) {
            AccountManager.getInstance().cancelAttention(modelEvent.getResult().getUserid());
        } else if (modelEvent.getResult().getRelation().equals("2")) {
            AccountManager.getInstance().addAttention(modelEvent.getResult().getUserid());
        }
    }

    @Subscribe
    public void cancelAttentionResult(CancelAttentionEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // After a successful unfollow, the row moves to the "2" state, so the next tap on it
            // sends addAttention.
            datas.get(position).setRelation("2");
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void addAttentionResult(AddAttentionEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
        } else {
            // After a successful follow, the row moves to the "1" state, so the next tap sends
            // cancelAttention.
            datas.get(position).setRelation("1");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sharedStart(SHARE_MEDIA platform) {
        // Each of the four share callbacks does the same thing: it hides sharedLayout.
        sharedLayout.setVisibility(View.GONE);
    }

    @Override
    public void sharedError(SHARE_MEDIA platform) {
        sharedLayout.setVisibility(View.GONE);
    }

    @Override
    public void sharedSuccess(SHARE_MEDIA platform) {
        sharedLayout.setVisibility(View.GONE);
    }

    @Override
    public void sharedCancel(SHARE_MEDIA platform) {
        sharedLayout.setVisibility(View.GONE);
    }
}
