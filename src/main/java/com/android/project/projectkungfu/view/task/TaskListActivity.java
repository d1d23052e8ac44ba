/*
 * Shows the current user's tasks and supervised tasks in one RecyclerView and switches between
 * them with a sliding toggle. It keeps two lists, each with its own adapter. onResume requests
 * both lists, and each event subscriber refills only its own list in place. A click on either
 * container or the sliding background starts a 200 ms slide, and the list's adapter is swapped
 * only when that slide ends. canStartAnim blocks new slides while one runs, and currentAtLeft
 * records which way the next slide goes.
 */
package com.android.project.projectkungfu.view.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.GetTaskListEvent;
import com.android.project.projectkungfu.event.SuperviseTaskEvent;
import com.android.project.projectkungfu.manager.UserManager;
import com.android.project.projectkungfu.manager.http.AccountManager;
import com.android.project.projectkungfu.util.ErrorUtils;
import com.android.project.projectkungfu.view.BaseActivity;
import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;
import com.android.project.projectkungfu.view.task.adapter.TaskListAdapter;
import com.android.project.projectkungfu.view.task.adapter.TaskSuperviseListAdapter;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;
import com.pelmebex.mangolib.event.EventManager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity {

    private TaskListAdapter taskAdapter;
    private List<GetTaskListResult> taskListResults;
    private TaskSuperviseListAdapter superviseListAdapter;
    private List<SuperviseTaskResult> models;
    /**
     * True while the background sits on the current-task side; it flips as soon as a slide starts,
     * not when the slide ends.
     */
    private boolean currentAtLeft = true;
    @BindView(R.id.task_list)
    RecyclerView taskList;
    @BindView(R.id.current_task_container)
    LinearLayout currentTaskContainer;
    @BindView(R.id.supervise_task_container)
    LinearLayout superviseTaskContainer;
    @BindView(R.id.task_bg_view)
    View taskBgView;
    @BindView(R.id.task_text)
    TextView taskText;

    /**
     * Set to false when a slide starts and back to true by either listener's onAnimationEnd, so
     * clicks during a slide start nothing.
     */
    private boolean canStartAnim = true;
    private AnimatorListenerAdapter leftToRightListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            canStartAnim = true;
            // The supervised list appears only after the slide finishes, and the notify redraws it
            // with whatever models holds at that moment.
            taskList.setAdapter(superviseListAdapter);
            superviseListAdapter.notifyDataSetChanged();
        }
    };
    private AnimatorListenerAdapter rightToLeftListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            canStartAnim = true;
            // Switches back to the task adapter, which getTaskList has kept up to date in the
            // meantime.
            taskList.setAdapter(taskAdapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);

        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        taskListResults = new ArrayList<>();
        taskAdapter = new TaskListAdapter(taskListResults);
        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskList.setAdapter(taskAdapter);


        models = new ArrayList<>();
        // The supervised adapter is created here but attached only when a left-to-right slide
        // ends.
        superviseListAdapter = new TaskSuperviseListAdapter(models);
        taskText.setText("任务");
    }


    @Override
    protected void onResume() {
        super.onResume();
        EventManager.getInstance().registerSubscriber(this);

        // Both requests run on every resume, and their results may come back in either order. Each
        // result fills only its own list, whichever adapter is showing.
        AccountManager.getInstance().allTask(UserManager.getInstance().getCurrentUser().getUserId());
        AccountManager.getInstance().allSuperTask(UserManager.getInstance().getCurrentUser().getUserId());

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.getInstance().unregisterSubscriber(this);
    }

    @Subscribe
    public void getTaskList(GetTaskListEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
            return;
        }

        taskListResults.clear();
        taskListResults.addAll(event.getResult());

        // This notifies even while the supervised adapter is attached; the task adapter shows the
        // new contents once it is attached again.
        taskAdapter.notifyDataSetChanged();

    }


    @Subscribe
    public void getSupervisorTaskList(SuperviseTaskEvent event) {
        if (event.isFail()) {
            ErrorUtils.showError(this, event.getEr());
            return;
        }

        // Replaces the contents in place; superviseListAdapter holds this same list instance.
        models.clear();
        models.addAll(event.getResult());

        superviseListAdapter.notifyDataSetChanged();

    }


    @OnClick({R.id.current_task_container, R.id.supervise_task_container, R.id.task_bg_view})
    public void onViewClicked(View view) {
        // Every bound view reaches this same branch, and which view was tapped is never read, so
        // each accepted tap toggles to the other side.
        if (currentAtLeft) {
            if (canStartAnim) {
                canStartAnim = false;
                ChangeTaskTypeAnimHelper.startLeftToRightAnim(superviseTaskContainer, taskBgView, leftToRightListener);
                // Example: starting at the left, a tap starts the slide right and sets
                // currentAtLeft to false. Another tap within the 200 ms is dropped because
                // canStartAnim is still false.
                currentAtLeft = !currentAtLeft;
            }
        } else if (canStartAnim) {
            canStartAnim = false;
            ChangeTaskTypeAnimHelper.startRightToLeftAnim(currentTaskContainer, taskBgView, rightToLeftListener);
            currentAtLeft = !currentAtLeft;
        }
    }
}
