/*
 * Shows a list of PeopleBean entries in a RecyclerView, one header cell each. Every cell uses the
 * item_task_headers layout and a TaskRunningHeadersHolder, which draws the entry.
 */
package com.android.project.projectkungfu.view.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.home.holder.TaskRunningHeadersHolder;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;

import java.util.List;

public class PersonalTaskHeadersAdapter extends RecyclerView.Adapter {


    /**
     * Stored by reference, so changes made by the caller appear after the adapter is notified.
     */
    private List<GetTaskListResult.PeopleBean> headersModels;

    public PersonalTaskHeadersAdapter(List<GetTaskListResult.PeopleBean> models) {
        headersModels = models;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task_headers, parent, false);
        // There is only one view type, so the viewType argument is ignored.
        return new TaskRunningHeadersHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards the cast; every holder created here passes the check.
        if (holder instanceof TaskRunningHeadersHolder) {
            ((TaskRunningHeadersHolder) holder).bindHolder(headersModels.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return headersModels.size();
    }
}
