/*
 * Lists photo paths either as editable tiles or as preview-only tiles, chosen once by the
 * constructor flag. onCreateViewHolder ignores viewType and checks canDelete, so every row uses
 * the same kind of holder. onBindViewHolder binds whichever kind it finds to the path at that
 * position.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.project.projectkungfu.view.profile.holder.EditNewsViewHolder;
import com.android.project.projectkungfu.view.profile.holder.PerviewNewsViewHolder;

import java.util.List;

public class EditNewsPhotoAdapter extends RecyclerView.Adapter {

    private List<String> blockList;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Fixed at construction with no setter, so switching between edit and preview needs a new
     * adapter.
     */
    private boolean canDelete;

    public EditNewsPhotoAdapter(Context context, List<String> data, boolean isDelete) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.blockList = data;
        this.canDelete = isDelete;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (canDelete) {
            return EditNewsViewHolder.EditNewsItemHolder.createInstance(parent);
        } else {
            return PerviewNewsViewHolder.PerviewNewsItemHolder.createInstance(parent);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EditNewsViewHolder.EditNewsItemHolder)
            ((EditNewsViewHolder.EditNewsItemHolder) holder).bindModel(context, blockList.get(position), position);
        else if (holder instanceof PerviewNewsViewHolder.PerviewNewsItemHolder) {
            ((PerviewNewsViewHolder.PerviewNewsItemHolder) holder).bindModel(context, blockList.get(position), position);
        }
    }


    @Override
    public int getItemCount() {
        int res = 0;
        // A null blockList throws here and the exception is swallowed, so the adapter reports 0
        // rows instead of crashing.
        try {
            res = blockList.size();
        } catch (Exception ex) {
        }
        return res;
    }
}
