/*
 * Lists the user's running records page by page and hands the record the user picks back to the
 * caller. onCreate requests page 1 through AccountManager. Results arrive as RunRecordEvent on the
 * event bus, where they are appended to infos and shown by RunRecordAdapter. Scrolling to the end
 * asks for the next page only if the last page had at least 10 entries. A null placeholder row
 * marks the pending load, and a Timer waits 2 seconds before the Handler issues the request on the
 * main thread. A RunRecordPositionEvent returns the chosen record in the result intent and closes
 * the screen.
 */
package com.android.project.projectkungfu.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.RunRecordEvent;
import com.android.project.projectkungfu.event.RunRecordPositionEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.adapter.RunRecordAdapter;
import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RunningRecordActivity extends BaseActivity
{
    private TitleBarLayout title;
    private RecyclerView runningRecord;
    private List<RunRecordInfo> infos;
    private RunRecordAdapter adapter;
    /**
     * Page last requested, starting at 1; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Size of the last successful result; 10 or more is taken to mean another page may exist.
     */
    private int pagesize;
    private Timer timer;
    /**
     * Created during construction on the main thread, so its messages are handled there; message 1
     * means fetch the current page.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                getRunRecord();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_record);
        infos = new ArrayList<>();
        initView();
        initAdapter();
        getRunRecord();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Override
    protected void onDestroy()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        // Cancelling the timer and dropping any queued message 1 stops a delayed page request from
        // running after the activity is destroyed.
        handler.removeMessages(1);
        super.onDestroy();
    }

    private void initView()
    {
        title = (TitleBarLayout) findViewById(R.id.title);
        runningRecord = (RecyclerView) findViewById(R.id.running_record);
        runningRecord.setLayoutManager(new LinearLayoutManager(this));
        title.setBackClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Leaving by the back button reports RESULT_CANCELED with no record.
                setResult(RESULT_CANCELED);
                RunningRecordActivity.this.finish();
            }
        });
    }

    private void initAdapter()
    {
        adapter = new RunRecordAdapter(RunningRecordActivity.this, infos, runningRecord);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Example: page 1 returns 10 records, so pagesize is 10 and page 2 is requested;
                // if page 2 returns 4, later scrolls request nothing.
                if (pagesize >= 10)
                {
                    adapter.setLoadingMore(true);
                    // The null entry is a placeholder row while the next page loads; the result
                    // handler removes it as the last item.
                    infos.add(null);
                    adapter.notifyDataSetChanged();
                    page++;
                    loadMore();
                }
            }
        });
        runningRecord.setAdapter(adapter);
    }

    private void loadMore()
    {
        // One Timer is reused for every delayed load; its task runs on the timer's thread, so it
        // only sends a message and leaves the request to the Handler.
        if (timer == null)
        {
            timer = new Timer();
        }
        TimerTask task = new TimerTask()
        {

            @Override
            public void run()
            {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(task, 2000);
    }


    /**
     * 获取跑步记录
     */
    private void getRunRecord()
    {
        AccountManager.getInstance().getRunRecord(page);
    }


    @Subscribe
    public void getRunRecord(RunRecordEvent runRecordEvent)
    {
        // The placeholder is removed before the outcome is checked, so it goes away on failure as
        // well as on success.
        if (adapter.isLoadingMore())
        {
            infos.remove(infos.size() - 1);
            adapter.notifyDataSetChanged();
        }
        if (runRecordEvent.isFail())
        {
            ErrorUtils.showError(RunningRecordActivity.this, runRecordEvent.getEr());
            // Only a failed load-more rolls page back; a failed first load keeps page at 1.
            if (adapter.isLoadingMore())
            {
                page--;
                adapter.setLoadingMore(false);
            }
        } else
        {
            // pagesize changes only on success, so after a failure the previous page's size still
            // decides whether scrolling loads more.
            pagesize = runRecordEvent.getResult().size();
            infos.addAll(runRecordEvent.getResult());
            adapter.notifyDataSetChanged();
            adapter.setLoadingMore(false);
        }

    }


    @Subscribe
    public void getPositionMode(RunRecordPositionEvent runRecordPositionEvent)
    {
        Intent intent = new Intent();
        // The event's result is an index into infos; that record is returned under the key
        // "runRecord" with RESULT_OK.
        intent.putExtra("runRecord",infos.get(runRecordPositionEvent.getResult()));
        setResult(RESULT_OK,intent);
        finish();
    }
}
