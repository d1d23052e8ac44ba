/*
 * Feeds a RecyclerView of RewardDynamicResut items padded with fixed cells: one before the data
 * and two after it. Only the data cells are bound to a module. The padding cells use the header
 * layout as inflated.
 */
package com.android.project.projectkungfu.view.target.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.target.holder.HorziontalDynamicHolder;
import com.android.project.projectkungfu.view.target.holder.HorziontalDynamicLastHolder;
import com.android.project.projectkungfu.view.target.model.RewardDynamicResut;

import java.util.List;

public class HorizontalDynamicAdapter extends RecyclerView.Adapter {


    List<RewardDynamicResut> modules;
    private static final int FIRST_AND_LAST_ITEM = 100;
    private static final int VALUE_ITEM = 101;

    public HorizontalDynamicAdapter(List<RewardDynamicResut> modules) {
        this.modules = modules;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == FIRST_AND_LAST_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hor_dynamic_header, parent, false);
            return new HorziontalDynamicLastHolder(view);

        } else if (viewType == VALUE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_dynamic, parent, false);
            return new HorziontalDynamicHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Padding holders get no binding. A data cell at position p shows modules[p - 1], because
        // position 0 is padding.
        if (holder instanceof HorziontalDynamicHolder) {
            ((HorziontalDynamicHolder) holder).bindHoder(modules.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The data count plus three padding cells, so an empty list still shows three cells.
        return modules.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return FIRST_AND_LAST_ITEM;
        }

        // These conditions match positions size + 1 and size + 2. With two modules the count is 5:
        // positions 0, 3 and 4 are padding, and positions 1 and 2 show modules 0 and 1.
        if (position + 1 == modules.size() + 2 || position + 1 == modules.size() + 3) {
            return FIRST_AND_LAST_ITEM;
        }

        return VALUE_ITEM;
    }

}
