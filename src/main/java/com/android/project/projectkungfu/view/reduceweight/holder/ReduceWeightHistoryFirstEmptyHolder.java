/*
 * A row with no bound data; the constructor only hands the item view to RecyclerView.ViewHolder.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 历史第一个空白的holder
 */
public class ReduceWeightHistoryFirstEmptyHolder extends RecyclerView.ViewHolder {
    public ReduceWeightHistoryFirstEmptyHolder(View itemView) {
        super(itemView);
    }
}
