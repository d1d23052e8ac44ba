/*
 * Adapter for a list of fans that can be invited into a team, with an empty-list row, load-more
 * rows and a scroll listener that asks for the next page. Each null entry in the list is drawn as
 * a load-more row and each non-null entry as a fan row. An empty list shows a single empty row.
 * Paging is driven by the caller: it sets the listener, calls setLoadingMore(true) while fetching
 * and sets it back to false afterwards, since the adapter itself never changes that flag.
 */
package com.android.project.projectkungfu.view.reduceweight.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.holder.LoadMoreHolder;
import com.android.project.projectkungfu.view.profile.model.GetFansListResult;
import com.android.project.projectkungfu.view.reduceweight.holder.InvitationFansHolder;
import com.android.project.projectkungfu.view.reduceweight.holder.ListEmptyHolder;

import java.util.List;

public class AddTeamListAdapter extends RecyclerView.Adapter {

    private final int VALUE_ITEM = 100;
    private final int EMPTY_ITEM = 101;
    private final int LOAD_MORE_ITEM = 102;
    private List<GetFansListResult> teamMemberModels;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean loadingMore;
    private int totalItemCount;
    private int lastVisibleItem;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 1;

    public AddTeamListAdapter(List<GetFansListResult> teamMemberModels, RecyclerView recyclerView) {
        this.teamMemberModels = teamMemberModels;
        // The scroll listener is attached only if the layout manager is already a
        // LinearLayoutManager when the adapter is built; otherwise onLoadMore is never triggered.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager llMangager = (LinearLayoutManager)
                    recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = llMangager.getItemCount();
                    lastVisibleItem = llMangager.findLastVisibleItemPosition();
                    Log.e("total", totalItemCount + "," + lastVisibleItem);
                    // Fires when the last item is visible and the list holds at least 10 items.
                    // For example, with 12 items and lastVisibleItem 11, 11 + 1 == 12 and it
                    // triggers, while a list of 9 items never triggers. Every scroll event that
                    // meets this calls onLoadMore again until loadingMore is set.
                    if (!loadingMore
                            && totalItemCount == lastVisibleItem + visibleThreshold && totalItemCount >= 10) {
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

    public void setOnLoadMoreListener(
            OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown types would leave the holder null, but getItemViewType only returns these three.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == VALUE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_team_member, parent, false);
            viewHolder = new InvitationFansHolder(view);
        }else if (viewType == EMPTY_ITEM){
            viewHolder = ListEmptyHolder.creatHolder(parent);
        }else if (viewType==LOAD_MORE_ITEM){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout, parent, false);
            viewHolder = new LoadMoreHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty and load-more rows need no data, so only fan rows are bound.
        if (holder instanceof InvitationFansHolder){
            ((InvitationFansHolder) holder).bindHolder(teamMemberModels.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the empty holder has a position to appear at.
        if(teamMemberModels.size() == 0){
            return 1;
        }else {
            return teamMemberModels.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(teamMemberModels.size() == 0){
            return EMPTY_ITEM;
        }else {
            if(teamMemberModels.get(position) == null){
                return LOAD_MORE_ITEM;
            }else {
                return VALUE_ITEM;
            }
        }
    }
}
