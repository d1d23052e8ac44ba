/*
 * Shows search results in a RecyclerView: each SearchResultInfo becomes a
 * SearchHolder.SearchItemHolder row, and a null or empty list becomes one ListEmptyHolder
 * placeholder row. getItemCount stores that emptiness in isEmpty, which getItemViewType then reads
 * to return the placeholder type for position 0.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.project.projectkungfu.view.profile.holder.SearchHolder;
import com.android.project.projectkungfu.view.profile.model.SearchResultInfo;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {
    private static int ITEM_EMPTY = 100 ;
    private static int ITEM_ITEM = 101 ;
    private Context context ;
    private List<SearchResultInfo> datas ;
    private boolean isEmpty ;

    public SearchAdapter(Context context,List<SearchResultInfo> datas){
        this.context = context ;
        this.datas = datas ;
    }
    @Override
    public int getItemViewType(int position) {
        if(isEmpty && position == 0){
            return ITEM_EMPTY ;
        }
        return ITEM_ITEM;
    }

    @Override
    public int getItemCount() {
        int count;
        if(datas!= null && datas.size() != 0){
            isEmpty = false ;
            count = datas.size();
        }else{
            isEmpty = true ;
            // A count of 1 keeps the placeholder row on screen instead of an empty list.
            count = 1 ;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder has nothing to bind; result rows read datas at the same position.
        if(holder instanceof ListEmptyHolder){

        }else if(holder instanceof SearchHolder.SearchItemHolder){
            ((SearchHolder.SearchItemHolder) holder).bindModel(context, datas.get(position),position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_EMPTY){
            return ListEmptyHolder.creatHolder(parent) ;
        }
        // Every type other than ITEM_EMPTY gets a result-row holder.
        return SearchHolder.SearchItemHolder.createInstance(parent) ;
    }
}
