/*
 * Lists RunRecordInfo entries in a RecyclerView, with a placeholder row for an empty list and a
 * load-more footer for any null entry. The constructor hooks a scroll listener onto the given
 * RecyclerView that calls the OnLoadMoreListener once the last row is visible. While fetching, the
 * caller sets loadingMore through setLoadingMore and clears it afterwards, since the adapter never
 * changes that flag itself. isEmpty is set by getItemCount and read by getItemViewType.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.holder.LoadMoreHolder;
import com.android.project.projectkungfu.view.profile.holder.RunRecordHolder;
import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;

import java.util.List;

public class RunRecordAdapter extends RecyclerView.Adapter {
    private List<RunRecordInfo> infos ;
    private static int LIST_EMPTY = 101 ;
    private static int LIST_ITEM = 102 ;
    private static int LIST_MORE = 103 ;
    private boolean isEmpty ;
    /**
     * The trigger margin: with 1, loading starts when the final row is the last visible one.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem ;
    private int totalItemCount ;
    private OnLoadMoreListener mOnLoadMoreListener;
    private Context context ;
    /**
     * While true, further onLoadMore calls are suppressed; only setLoadingMore writes it.
     */
    private boolean loadingMore;
    public void setLoadingMore(boolean loadingMore){
        this.loadingMore = loadingMore ;
    }
    public boolean isLoadingMore(){
        return loadingMore;
    }
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public RunRecordAdapter(final Context context, List<RunRecordInfo> infoList , RecyclerView recyclerView){
        this.context = context ;
        infos = infoList ;
        // The listener is attached only if a LinearLayoutManager, or a subclass such as
        // GridLayoutManager, is already set when the adapter is built. Otherwise onLoadMore is
        // never called.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            final LinearLayoutManager llMangager = (LinearLayoutManager) recyclerView.getLayoutManager() ;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = llMangager.getItemCount();
                    lastVisibleItem = llMangager.findLastVisibleItemPosition();
                    // Fires when not loading, with at least 10 items and the final item last
                    // visible. For example, 12 items with position 11 visible gives 12 == 11 + 1,
                    // while 8 items never trigger. Every scroll event in that state calls again
                    // until loadingMore is set.
                    if (!loadingMore && totalItemCount == lastVisibleItem + visibleThreshold && totalItemCount >= 10){
                    // End has been reached
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        int count;
        if(infos!= null && infos.size() != 0){
            isEmpty = false ;
            count = infos.size();
        }else{
            isEmpty = true ;
            count = 1 ;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder and footer rows carry no data, so only record rows are bound.
        if(holder instanceof ListEmptyHolder){

        }else if(holder instanceof LoadMoreHolder){

        }else if(holder instanceof RunRecordHolder.RunRecordItemHolder){
            ((RunRecordHolder.RunRecordItemHolder)holder).bindModel(context,infos.get(position),position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == LIST_EMPTY){
            return ListEmptyHolder.creatHolder(parent) ;
        }else if(viewType == LIST_MORE){
            // The footer holder is built directly from load_more_layout, attached later by
            // RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout,parent,false);
            return new LoadMoreHolder(view) ;
        }else if(viewType == LIST_ITEM){
            return RunRecordHolder.RunRecordItemHolder.createInstance(parent) ;
        }
        return ListEmptyHolder.creatHolder(parent);
    }
    @Override
    public int getItemViewType(int position) {
        if(isEmpty && position == 0){
            return LIST_EMPTY ;
        }
        // A null entry marks the footer, so adding null to the list shows the load-more row at
        // that position.
        RunRecordInfo info = infos.get(position);
        if(info==null){
            return LIST_MORE ;
        }
        return LIST_ITEM;
    }
}
