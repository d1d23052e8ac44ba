/*
 * Adapter that previews at most the first five Evaluate entries, all through a single holder type.
 */
package com.android.project.projectkungfu.view.reduceweight.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.project.projectkungfu.view.reduceweight.holder.TaskListEvaluateHolder;
import com.android.project.projectkungfu.view.reduceweight.model.Evaluate;

import java.util.List;

public class TaskListEvaluateAdapter extends RecyclerView.Adapter {

    private List<Evaluate> data;

    public TaskListEvaluateAdapter(List<Evaluate> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Every row uses the same holder, so viewType is ignored.
        viewHolder = TaskListEvaluateHolder.createEvaluateHolder(parent);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskListEvaluateHolder.EvaluateViewHolder){
            ((TaskListEvaluateHolder.EvaluateViewHolder) holder).bindModel(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five. For example, 8 evaluations show rows 0 to 4 and 3
        // evaluations show 3 rows, so onBindViewHolder never reads past index 4.
        if (data.size() >= 5){
            return 5;
        }else {
            return data.size();
        }
    }
}
