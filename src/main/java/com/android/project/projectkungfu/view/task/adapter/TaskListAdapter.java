/*
 * Feeds a RecyclerView of the user's tasks from a list of GetTaskListResult. getItemViewType turns
 * each task's type string into one of six view-type codes, onCreateViewHolder inflates the layout
 * and holder for that code, and onBindViewHolder hands the task at that position to the holder. An
 * empty list is shown as one placeholder row instead of nothing, so getItemCount and
 * getItemViewType both check for emptiness first.
 */
package com.android.project.projectkungfu.view.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;
import com.android.project.projectkungfu.view.task.holder.HistoryTaskHolder;
import com.android.project.projectkungfu.view.task.holder.TaskPersonalReduceWeightHolder;
import com.android.project.projectkungfu.view.task.holder.TaskPsersonalRunningHolder;
import com.android.project.projectkungfu.view.task.holder.TaskTeamReduceWeightHolder;
import com.android.project.projectkungfu.view.task.holder.TaskTeamRunningHolder;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes only need to be distinct, since getItemViewType produces them and
     * onCreateViewHolder consumes them within this adapter.
     */
    private final int TYPE_PERSONAL_RUNNING = 1;
    private final int TYPE_TEAM_RUNNING = 2;
    private final int TYPE_PERSONAL_REDUCE_WEIGHT = 3;
    private final int TYPE_TEAM_REDUCE_WEIGHT = 4;
    private final int TYPE_HISTORY_TASK = 5;
    private final int TYPE_EMPTY = 6;

    /**
     * Held by reference, so every call reads whatever the list holds at that moment; it must not
     * be null, as size() is called on it.
     */
    private List<GetTaskListResult> taskModels;

    public TaskListAdapter(List<GetTaskListResult> taskModels) {
        super();
        this.taskModels = taskModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates its row layout with attachToRoot false, because RecyclerView
        // attaches the returned view itself.
        if (viewType == TYPE_PERSONAL_RUNNING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_running_layout, parent, false);
            return new TaskPsersonalRunningHolder(view);
        }

        if (viewType == TYPE_TEAM_RUNNING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_running_layout, parent, false);
            return new TaskTeamRunningHolder(view);
        }

        if (viewType == TYPE_PERSONAL_REDUCE_WEIGHT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_reduce_weight_layout, parent, false);
            return new TaskPersonalReduceWeightHolder(view);
        }

        if (viewType == TYPE_TEAM_REDUCE_WEIGHT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_reduce_weight_layout, parent, false);
            return new TaskTeamReduceWeightHolder(view);
        }

        if (viewType == TYPE_HISTORY_TASK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_task, parent, false);
            return new HistoryTaskHolder(view);
        }

        if (viewType == TYPE_EMPTY) {
            return ListEmptyHolder.creatHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class, not by view type; history and empty holders match no
        // branch and keep only their inflated layout.
        if (holder instanceof TaskPsersonalRunningHolder) {
            ((TaskPsersonalRunningHolder) holder).bindHolder(taskModels.get(position), position);
            return;
        }

        if (holder instanceof TaskTeamRunningHolder) {
            ((TaskTeamRunningHolder) holder).bindHolder(taskModels.get(position), position);
            return;
        }

        if (holder instanceof TaskPersonalReduceWeightHolder) {
            ((TaskPersonalReduceWeightHolder) holder).bindHolder(taskModels.get(position), position);
            return;
        }

        if (holder instanceof TaskTeamReduceWeightHolder) {
            ((TaskTeamReduceWeightHolder) holder).bindHolder(taskModels.get(position), position);
            return;
        }
    }


    @Override
    public int getItemCount() {
        // With no tasks this reports one row so the empty placeholder appears; otherwise it is the
        // task count.
        return taskModels.size() == 0 ? 1 : taskModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before any get call, because the single placeholder row sits at position 0 of an
        // empty list.
        if (taskModels.size() == 0) {
            return TYPE_EMPTY;
        }
        // Type strings "1" to "4" pick the four active-task layouts; any other string, for example
        // "0" or "9", falls to the history layout. A null type throws in the string switch.
        switch (taskModels.get(position).getType()) {
            case "1":
                return TYPE_PERSONAL_RUNNING;
            case "2":
                return TYPE_TEAM_RUNNING;
            case "3":
                return TYPE_PERSONAL_REDUCE_WEIGHT;
            case "4":
                return TYPE_TEAM_REDUCE_WEIGHT;
            default:
                return TYPE_HISTORY_TASK;
        }
    }
}
