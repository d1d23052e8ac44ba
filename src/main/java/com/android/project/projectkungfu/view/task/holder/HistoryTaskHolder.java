/*
 * Wraps a history-task row view with no fields or behavior of its own.
 */
package com.android.project.projectkungfu.view.task.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HistoryTaskHolder extends RecyclerView.ViewHolder {
    public HistoryTaskHolder(View view) {
        super(view);
    }
}
