/*
 * Lists notification entries, or a single empty-state row when there are none. getItemCount sets
 * isEmpty and getItemViewType reads it, so type lookups rely on the count being taken first.
 * onCreateViewHolder builds the empty holder for the empty code and a notification holder for any
 * other code.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.project.projectkungfu.view.profile.holder.NotifyHolder;
import com.android.project.projectkungfu.view.profile.model.NotifyListInfo;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;

import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter {

    private List<NotifyListInfo> infos;

    private static int LIST_ITEM = 101;
    private static int LIST_EMPTY = 100;
    private Context context;
    /**
     * Set only in getItemCount.
     */
    private boolean isEmpty;

    public NotifyAdapter(Context context, List<NotifyListInfo> datas) {
        this.context = context;
        this.infos = datas;
    }

    @Override
    public int getItemCount() {
        // A null or empty infos gives 1 row for the empty state. Otherwise there is one row per
        // entry.
        int res = 1;
        if (infos == null || infos.size() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
            res = infos.size();
        }

        return res;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row has fixed content, so only notification rows are bound.
        if (holder instanceof ListEmptyHolder) {

        }else if (holder instanceof NotifyHolder.NotifyItemHolder)
            ((NotifyHolder.NotifyItemHolder) holder).bindModel(context, infos.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LIST_EMPTY) {
            return ListEmptyHolder.creatHolder(parent);
        }else {
            return NotifyHolder.NotifyItemHolder.createInstance(parent);
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isEmpty && position == 0) {
            return LIST_EMPTY;
        }else {
            return LIST_ITEM;
        }
    }
}
