/*
 * Shows one list of tasks whose kind is read from the launching intent: running tasks, task
 * history or weight-loss tasks. initData reads the kind and wires an adapter to a list the
 * activity keeps. Each onResume registers for events and asks AccountManager for that kind's list,
 * and the GetTaskListEvent subscriber refills the kept list in place. Results are handled only
 * while the activity is registered, between onResume and onPause.
 */
package com.android.project.projectkungfu.view.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetTaskListEvent;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.task.adapter.TaskListAdapter;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.android.project.projectkungfu.widget.TitleBarLayout;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class RunTaskActivity extends BaseActivity {


    @BindView(R.id.task_title)
    TitleBarLayout taskTitle;
    @BindView(R.id.task_list)
    RecyclerView taskList;


    /**
     * Stays null when the intent carries no "bundleAuction" bundle; requeshTaskData then sends no
     * request and the list stays empty.
     */
    String taskType;
    private TaskListAdapter taskAdapter;
    private List<GetTaskListResult> taskListResults;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_task);

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundleAuction");
        if (bundle != null) {
            taskType = bundle.getString("intentShowTaskType");
        }
        taskListResults = new ArrayList<>();
        // The adapter gets this same list object, so the clear and addAll calls in getTaskList
        // change what it shows without a new adapter.
        taskAdapter = new TaskListAdapter(taskListResults);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskList.setAdapter(taskAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);

        // Runs on every resume, so coming back to this screen fetches the list again.
        requeshTaskData();

    }

    public void requeshTaskData() {
        if (!TextUtils.isEmpty(taskType)) {
            // A type that matches no case leaves the title unchanged and sends no request.
            switch (taskType) {
                case "intentShowTaskListRun":
                    taskTitle.setTitleText("跑步任务");
                    AccountManager.getInstance().getAllRunTaskList();
                    break;

                case "intentShowTaskListHistory":
                    AccountManager.getInstance().getHistoryTask();
                    taskTitle.setTitleText("历史任务");
                    break;

                case "intentShowTaskListWeight":
                    taskTitle.setTitleText("减肥任务");
                    AccountManager.getInstance().getAllReduceweightTaskList();
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void getTaskList(GetTaskListEvent event) {
        if (event.isFail()) {
            // On failure the current list is left as it was.
            ErrorUtils.showError(this, event.getEr());
            return;
        }

        // Clearing first makes each successful event replace the list rather than append to it.
        taskListResults.clear();
        taskListResults.addAll(event.getResult());

        taskAdapter.notifyDataSetChanged();
    }

}
