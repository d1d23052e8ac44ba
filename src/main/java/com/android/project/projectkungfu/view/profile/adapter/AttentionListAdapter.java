/*
 * Feeds a RecyclerView of followed users. It shows one empty-state row when the list is null or
 * empty, a load-more progress row for each null entry, and an AttentionHolder.AttentionItemHolder
 * row for each other entry. getItemCount records emptiness in isEmpty, and getItemViewType then
 * reads it, so type lookups depend on a count taken first. A scroll listener added in the
 * constructor calls mOnLoadMoreListener when the last item is the last visible one and the list
 * holds at least 10 items, unless loadingMore is set.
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
import com.android.project.projectkungfu.view.profile.holder.AttentionHolder;
import com.android.project.projectkungfu.view.profile.holder.LoadMoreHolder;
import com.android.project.projectkungfu.view.profile.model.GetAttentionListResult;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;

import java.util.List;

public class AttentionListAdapter extends RecyclerView.Adapter {
    /**
     * These view type codes are returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static int LIST_EMPTY = 101;
    private static int LIST_ITEM = 102;
    private static int LIST_MORE = 103;
    private Context context;
    private List<GetAttentionListResult> dats;
    /**
     * Set only in getItemCount; getItemViewType relies on it being current.
     */
    private boolean isEmpty;
    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 1;
    private boolean loadingMore;
    private OnLoadMoreListener mOnLoadMoreListener;

    public AttentionListAdapter(Context context, List<GetAttentionListResult> dats, RecyclerView view) {
        this.context = context;
        this.dats = dats;
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager llMangager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //检查是否正在加载更多 以及 需不需要进行加载更多
                    totalItemCount = llMangager.getItemCount();
                    lastVisibleItem = llMangager.findLastVisibleItemPosition();
                    // Example: with 15 rows and last visible position 14, 15 == 14 + 1 holds, so
                    // the listener fires; under 10 rows nothing fires. Every scroll event at the
                    // bottom repeats the check, so the caller sets loadingMore to true while a
                    // page loads.
                    if (!loadingMore
                            && totalItemCount == lastVisibleItem + visibleThreshold
                            && totalItemCount >= 10) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }


    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        // When isEmpty holds, getItemCount returned 1, so position 0 is the only row and dats is
        // never read. This also covers dats being null.
        if (isEmpty && position == 0) {
            return LIST_EMPTY;
        } else {
            if (dats.get(position) == null) {
                return LIST_MORE;
            } else {
                return LIST_ITEM;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and still yields one row, the empty-state placeholder.
        if (dats == null || dats.size() == 0) {
            isEmpty = true;
            return 1;
        } else {
            isEmpty = false;

            return dats.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty and progress rows carry no data, so only item rows are bound.
        if (holder instanceof ListEmptyHolder) {
        } else if (holder instanceof LoadMoreHolder) {

        } else if (holder instanceof AttentionHolder.AttentionItemHolder) {
            ((AttentionHolder.AttentionItemHolder) holder).bindModel(context, dats.get(position), position);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == LIST_EMPTY) {
            holder = ListEmptyHolder.creatHolder(parent);

        } else if (viewType == LIST_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout, parent, false);
            holder = new LoadMoreHolder(view);
        } else if (viewType == LIST_ITEM) {
            holder = AttentionHolder.AttentionItemHolder.createInstance(parent);

        } else {
            // An unknown type falls back to the empty-state holder instead of leaving holder null.
            holder = ListEmptyHolder.creatHolder(parent);
        }
        return holder;
    }
}
