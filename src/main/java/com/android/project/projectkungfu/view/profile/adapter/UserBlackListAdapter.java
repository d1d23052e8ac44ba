/*
 * Shows each BlackListModel as a RecyclerView row inflated from item_black_list and bound by
 * UserBlackListItemHolder, or a single ListEmptyHolder row when the list is null or empty.
 * getItemCount sets isEmpty, and getItemViewType relies on it to pick the placeholder type for
 * position 0.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.profile.holder.UserBlackListItemHolder;
import com.android.project.projectkungfu.view.profile.model.BlackListModel;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;

import java.util.List;

public class UserBlackListAdapter extends RecyclerView.Adapter{
    private List<BlackListModel> blackListModels ;
    private boolean isEmpty ;
    private static int ITEM_EMPTY = 100 ;
    private static int ITEM_ITEM = 101 ;
    /**
     * Only the reference is stored; a null list is tolerated because getItemCount then reports the
     * placeholder row.
     */
    public UserBlackListAdapter(List<BlackListModel> blackListModels){
        this.blackListModels = blackListModels ;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than ITEM_EMPTY inflates a real row with attachToRoot false, leaving
        // RecyclerView to attach it.
        if(viewType == ITEM_EMPTY){
            return ListEmptyHolder.creatHolder(parent);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_black_list,parent,false);
            return new UserBlackListItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only real rows are bound, receiving the model and its position.
        if(holder instanceof  UserBlackListItemHolder){
            ((UserBlackListItemHolder)holder).bindHolder(blackListModels.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        int count ;
        if(blackListModels != null && blackListModels.size()!=0){
            isEmpty = false ;
            count = blackListModels.size();
        }else {
            isEmpty = true ;
            // For example, a null list gives one row of type ITEM_EMPTY.
            count = 1 ;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if(isEmpty && position == 0){
            return ITEM_EMPTY;
        }
        return ITEM_ITEM;
    }
}
