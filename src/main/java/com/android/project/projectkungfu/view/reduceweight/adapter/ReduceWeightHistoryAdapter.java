/*
 * Adapter for the weight-loss history list, which always starts with one blank header row followed
 * by one row per history model. Positions are shifted by one against the list. The row count is
 * therefore the list size plus one, and binding reads the model just before the current position.
 */
package com.android.project.projectkungfu.view.reduceweight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.holder.ReduceWeightHistoryFirstEmptyHolder;
import com.android.project.projectkungfu.view.reduceweight.holder.ReduceWeightHistoryHolder;
import com.android.project.projectkungfu.view.reduceweight.model.ReduceWeightHistoryModel;

import java.util.List;

public class ReduceWeightHistoryAdapter extends RecyclerView.Adapter{

    private final int VALUE_ITEM = 100;

    private final int FIRST_EMPTY_ITEM = 101;

    List<ReduceWeightHistoryModel> models;
    private Context context;

    public ReduceWeightHistoryAdapter(Context context,List<ReduceWeightHistoryModel> models) {
        this.models = models;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Each type inflates its own layout. Unknown types would leave the holder null, which
        // getItemViewType never produces.
        if (viewType == VALUE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_weight_history, parent, false);
            viewHolder = new ReduceWeightHistoryHolder(view);
        }else if (viewType==FIRST_EMPTY_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_first_empty, parent, false);
            viewHolder = new ReduceWeightHistoryFirstEmptyHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, with 3 models there are 4 rows: row 0 is the blank header and row 2 binds
        // models.get(1).
        if (holder != null){
            if (holder instanceof ReduceWeightHistoryHolder){
                // position 0 is the leading empty item
                ((ReduceWeightHistoryHolder) holder).bindModel(context,models.get(position-1));
            }else if (holder instanceof ReduceWeightHistoryFirstEmptyHolder){

            }
        }
    }

    @Override
    public int getItemCount() {
        return models.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, so an empty list still shows one blank row.
        if(position==0){
            return FIRST_EMPTY_ITEM;
        }else {
            return VALUE_ITEM;
        }
    }
}
