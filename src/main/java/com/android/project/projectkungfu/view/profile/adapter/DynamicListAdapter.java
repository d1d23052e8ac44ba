/*
 * Feeds a RecyclerView of DynamicModel entries. It can put a refresh header row first, shows an
 * empty-state row when the list has no entries, and shows a loading row for any null entry.
 * getItemCount and getItemViewType both branch on showRefreshLayout and shift data positions by
 * one when it is set, and onBindViewHolder applies the same shift. The constructor adds a scroll
 * listener, but only for a LinearLayoutManager. That listener calls the OnLoadMoreListener once
 * the last row comes into view, and callers control repeat calls through setLoadingMore.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.holder.DynamicHolder;
import com.android.project.projectkungfu.view.profile.holder.EmptyDynamicHolder;
import com.android.project.projectkungfu.view.profile.holder.LoadMoreHolder;
import com.android.project.projectkungfu.view.profile.holder.RefreshDynamicHolder;
import com.android.project.projectkungfu.view.profile.model.DynamicModel;

import java.util.List;

public class DynamicListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. getItemViewType only ever returns one of these four, so the final return
     * null in onCreateViewHolder is not reached for rows this adapter describes.
     */
    public final static int DYNAMIC_ITEM = 100;
    public final static int REFRESH_ITEM = 101;
    private final static int PROCESS_ITEM = 102;
    private final static int EMPTY_ITEM = 103;
    /**
     * Held by reference, not copied, so callers change this list themselves and then notify. A
     * null element stands for the loading row.
     */
    List<DynamicModel> dynamicModels;
    boolean showRefreshLayout = false;

    /**
     * Set when the refresh header's view is inflated, so getRefreshView returns null until that
     * header has been created once.
     */
    private View refreshView;

    private int lastVisibleItem;
    private int totalItemCount;
    private boolean loadingMore;

    /**
     * With a threshold of 1, load-more fires only once the very last row is visible.
     */
    private int visibleThreshold = 1;
    private OnLoadMoreListener mOnLoadMoreListener;

    public DynamicListAdapter(List<DynamicModel> dynamicModels, RecyclerView recyclerView) {
        this.dynamicModels = dynamicModels;
        // Any other layout manager gets no scroll listener, so load-more never fires for it.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager llMangager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    super.onScrolled(recyclerView, dx, dy);

                    // Example: with 10 items and last visible position 9, 10 == 9 + 1 and 10 >=
                    // 10, so onLoadMore runs; with 9 items the size guard stops it. Nothing here
                    // sets loadingMore, so each further scroll event at the bottom calls the
                    // listener again until setLoadingMore(true).
                    totalItemCount = llMangager.getItemCount();
                    lastVisibleItem = llMangager.findLastVisibleItemPosition();
                    if (!loadingMore && (totalItemCount == lastVisibleItem + visibleThreshold) && totalItemCount >= 10) {
                        if (null != mOnLoadMoreListener) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == DYNAMIC_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_dynamic, parent, false);
            DynamicHolder holder = new DynamicHolder(view);
            return holder;
        } else if (viewType == REFRESH_ITEM) {
            refreshView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_refresh_dynamic, parent, false);
            RefreshDynamicHolder holder = new RefreshDynamicHolder(refreshView);
            return holder;
        } else if (viewType == PROCESS_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.load_more_layout, parent, false);
            LoadMoreHolder holder = new LoadMoreHolder(view);
            return holder;
        } else if (viewType == EMPTY_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_item_dynamic, parent, false);
            EmptyDynamicHolder holder = new EmptyDynamicHolder(view);
            return holder;
        }
        // Reached only for a view type outside the four codes above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DynamicHolder) {
            // the refresh header takes position 0, so data positions are shifted by one
            if (showRefreshLayout) {
                ((DynamicHolder) holder).bindHolder(dynamicModels.get(position - 1), position - 1);
            } else {
                ((DynamicHolder) holder).bindHolder(dynamicModels.get(position), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With the header, an empty list gives 2 rows: the header and the empty-state row. Without
        // the header, an empty list still gives 1 row for the empty-state holder.
        if (showRefreshLayout) {
            if (dynamicModels.size() == 0) {
                return 2;
            } else {
                return dynamicModels.size() + 1;
            }
        } else {
            if (dynamicModels.size() == 0) {
                return 1;
            } else {
                return dynamicModels.size();

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showRefreshLayout) {
            if (dynamicModels.size() == 0) {
                if (position == 0) {
                    return REFRESH_ITEM;
                } else {
                    return EMPTY_ITEM;
                }
            } else {
                if (position == 0) {
                    return REFRESH_ITEM;
                } else if (dynamicModels.get(position - 1) == null) {
                    return PROCESS_ITEM;
                } else {
                    return DYNAMIC_ITEM;
                }
            }

        } else {
            if (dynamicModels.size() == 0) {
                return EMPTY_ITEM;
            } else if (dynamicModels.get(position) == null) {
                return PROCESS_ITEM;
            } else {
                return DYNAMIC_ITEM;
            }
        }
    }

    public boolean isShowRefreshLayout() {
        return showRefreshLayout;
    }

    /**
     * Changes the row count and shifts every data position, and the adapter does not call
     * notifyDataSetChanged itself.
     */
    public void setShowRefreshLayout(boolean showRefreshLayout) {
        this.showRefreshLayout = showRefreshLayout;
    }

    public View getRefreshView() {
        return refreshView;
    }

    /**
     * Callers set this true when a page load starts and false when it ends. Apart from the
     * position check, it is the only thing that stops repeated onLoadMore calls.
     */
    public void setLoadingMore(boolean isLoadingMore) {

        this.loadingMore = isLoadingMore;
    }

    public boolean isLoadingMore() {

        return loadingMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {

        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

}
