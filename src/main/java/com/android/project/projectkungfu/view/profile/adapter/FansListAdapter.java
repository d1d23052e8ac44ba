/*
 * Shows a follower list with an empty-state row when there are no entries and a loading row for
 * any null entry, and asks for the next page once the list is scrolled to its end. getItemCount
 * records whether the list is empty in isEmpty, and getItemViewType then reads that flag. A row's
 * view type therefore depends on getItemCount having run first, which RecyclerView does before
 * laying out rows. Page loads are requested through the OnLoadMoreListener and held back by the
 * setLoadingMore flag.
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
import com.android.project.projectkungfu.view.profile.holder.FansHolder;
import com.android.project.projectkungfu.view.profile.holder.LoadMoreHolder;
import com.android.project.projectkungfu.view.profile.model.GetFansListResult;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;

import java.util.List;

public class FansListAdapter extends RecyclerView.Adapter {

    private List<GetFansListResult> datas;
    /**
     * Type codes. onCreateViewHolder also falls back to the empty holder for any other code.
     */
    private static int LIST_ITEM = 102;
    private static int LIST_MORE = 103;
    private static int LIST_EMPTY = 101;
    /**
     * Written only in getItemCount, never in the constructor.
     */
    private boolean isEmpty;
    private Context context;

    private int lastVisibleItem;
    private int totalItemCount;
    private boolean loadingMore;

    private int visibleThreshold = 1;
    private OnLoadMoreListener mOnLoadMoreListener;

    public FansListAdapter(final Context context, List<GetFansListResult> datas, RecyclerView recyclerView) {
        this.context = context;
        this.datas = datas;

        // Only a LinearLayoutManager gets the scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager llMangager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = llMangager.getItemCount();
                    lastVisibleItem = llMangager.findLastVisibleItemPosition();
                    // Fires when the last item is visible and there are at least 10 items, for
                    // example 12 items with last visible position 11. loadingMore is not set here,
                    // so the caller must set it to stop repeat calls while a page loads.
                    if (!loadingMore && (totalItemCount == lastVisibleItem + visibleThreshold) && totalItemCount >= 10) {
                        if (null != mOnLoadMoreListener) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }


    public void setLoadingMore(boolean isLoadingMore) {

        this.loadingMore = isLoadingMore;
    }

    public boolean isLoadingMore() {

        return loadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {

        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        // When the list is empty there is only one row, position 0, so datas is never indexed for
        // it. Otherwise a null entry marks the loading row.
        if (isEmpty && position == 0) {
            return LIST_EMPTY;
        } else if (datas.get(position) == null) {
            return LIST_MORE;
        } else {
            return LIST_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty and loading rows have fixed content and need no binding.
        if (holder instanceof ListEmptyHolder) {

        } else if (holder instanceof LoadMoreHolder) {

        } else if (holder instanceof FansHolder.FansItemHolder)
            ((FansHolder.FansItemHolder) holder).bindModel(context, datas.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == LIST_EMPTY) {
            return ListEmptyHolder.creatHolder(parent);
        } else if (viewType == LIST_MORE) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.load_more_layout, parent, false);
            LoadMoreHolder holder = new LoadMoreHolder(view);
            return holder;
        } else if (viewType == LIST_ITEM) {
            return FansHolder.FansItemHolder.createInstance(parent);
        } else {
            return ListEmptyHolder.creatHolder(parent);
        }
    }

    @Override
    public int getItemCount() {
        // Gives one row for the empty state when datas is null or has no entries. Otherwise it
        // gives one row per entry, including any null loading placeholder.
        int res = 1;
        if (datas == null || datas.size() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
            res = datas.size();
        }

        return res;

    }
}
