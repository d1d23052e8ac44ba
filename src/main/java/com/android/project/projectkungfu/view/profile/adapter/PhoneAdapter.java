/*
 * Shows PhoneListInfo entries in a RecyclerView as PhoneHolder.PhoneItemHolder rows, or a single
 * ListEmptyHolder placeholder row when the list is null or empty. getItemCount records that
 * emptiness in isEmpty, and getItemViewType reads it, so view types depend on getItemCount having
 * run first.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.project.projectkungfu.view.profile.holder.PhoneHolder;
import com.android.project.projectkungfu.view.profile.model.PhoneListInfo;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;

import java.util.List;

public class PhoneAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhoneListInfo> datas;
    private static int ITEM_EMTY = 100;
    private static int ITEM_ITEM = 101;
    /**
     * Written only by getItemCount.
     */
    private boolean isEmpty ;
    public PhoneAdapter(Context context, List<PhoneListInfo> datas){
        this.context = context ;
        this.datas = datas ;
    }
    @Override
    public int getItemCount() {
        int count;
        if(datas!= null && datas.size() != 0){
            isEmpty = false ;
            count = datas.size();
        }else{
            isEmpty = true ;
            // Reports one row instead of zero so the placeholder is drawn: an empty list gives a
            // count of 1, and position 0 maps to ITEM_EMTY.
            count = 1 ;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder needs no data; only item holders are bound, reading datas at the same
        // position.
        if(holder instanceof ListEmptyHolder){

        }else if(holder instanceof PhoneHolder.PhoneItemHolder){
            ((PhoneHolder.PhoneItemHolder)holder).bindModel(context,datas.get(position),position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_EMTY){
            return ListEmptyHolder.creatHolder(parent) ;
        }else if(viewType == ITEM_ITEM){
            return PhoneHolder.PhoneItemHolder.createInstance(parent) ;
        }
        // Any unrecognised view type falls back to the placeholder holder.
        return ListEmptyHolder.creatHolder(parent);
    }
    @Override
    public int getItemViewType(int position) {
        if(isEmpty && position == 0){
            return ITEM_EMTY ;
        }
        return ITEM_ITEM;
    }
}
