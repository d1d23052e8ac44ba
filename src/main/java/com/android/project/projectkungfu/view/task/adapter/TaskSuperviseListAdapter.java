/*
 * Feeds a RecyclerView of supervised tasks from a list of SuperviseTaskResult, with the same
 * create-by-code, bind-by-holder flow as TaskListAdapter. The view type comes from the type of
 * each task's owner rather than the task itself, and only two active layouts exist besides
 * history. An empty list yields zero rows, since there is no placeholder type.
 */
package com.android.project.projectkungfu.view.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.supervise.model.SuperviseTaskResult;
import com.android.project.projectkungfu.view.task.holder.HistoryTaskHolder;
import com.android.project.projectkungfu.view.task.holder.TaskPersonalReduceWeightSuperviseHolder;
import com.android.project.projectkungfu.view.task.holder.TaskPsersonalRunningSuperviseHolder;

import java.util.List;

public class TaskSuperviseListAdapter extends RecyclerView.Adapter {

    /**
     * Codes reuse the numbers of the matching types in TaskListAdapter; 2 and 4 have no layout
     * here.
     */
    private final int TYPE_PERSONAL_RUNNING = 1;
    private final int TYPE_PERSONAL_REDUCE_WEIGHT = 3;
    private final int TYPE_HISTORY_TASK = 5;

    private List<SuperviseTaskResult> models;

    public TaskSuperviseListAdapter(List<SuperviseTaskResult> models) {
        super();
        this.models = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PERSONAL_RUNNING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supervise_personal_running_layout, parent, false);
            return new TaskPsersonalRunningSuperviseHolder(view);
        }

        if (viewType == TYPE_PERSONAL_REDUCE_WEIGHT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_reduce_weight_supervise_layout, parent, false);
            return new TaskPersonalReduceWeightSuperviseHolder(view);
        }

        if (viewType == TYPE_HISTORY_TASK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_task, parent, false);
            return new HistoryTaskHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // History holders match no branch and keep only their inflated layout.
        if (holder instanceof TaskPsersonalRunningSuperviseHolder) {
            ((TaskPsersonalRunningSuperviseHolder) holder).bindHolder(models.get(position), position);
            return;
        }

        if (holder instanceof TaskPersonalReduceWeightSuperviseHolder) {
            ((TaskPersonalReduceWeightSuperviseHolder) holder).bindHolder(models.get(position), position);
            return;
        }
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Owner type "1" gives the running layout and "3" the weight-loss layout; every other
        // value, such as "2", falls through to the history code. getOwner must not return null.
        switch (models.get(position).getOwner().getType()) {
            case "1":
                return TYPE_PERSONAL_RUNNING;
            case "3":
                return TYPE_PERSONAL_REDUCE_WEIGHT;
        }
        return TYPE_HISTORY_TASK;
    }

}
