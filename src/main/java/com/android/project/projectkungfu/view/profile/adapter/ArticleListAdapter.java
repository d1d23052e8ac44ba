/*
 * Feeds a RecyclerView of articles. It can show a pull-to-refresh row at position 0, an
 * empty-state row when there are no articles, and a progress row for each null entry in the model
 * list. getItemCount and getItemViewType both branch on showRefreshLayout and the list size, and
 * onBindViewHolder shifts positions by one while the refresh row is shown. A scroll listener added
 * in the constructor asks mOnLoadMoreListener for more data when the last item comes into view.
 * The loadingMore flag, which the caller sets, gates that request.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.inter.OnLoadMoreListener;
import com.android.project.projectkungfu.view.profile.holder.ArticleHolder;
import com.android.project.projectkungfu.view.profile.holder.EmptyArticleHolder;
import com.android.project.projectkungfu.view.profile.holder.LoadMoreHolder;
import com.android.project.projectkungfu.view.profile.holder.RefreshDynamicHolder;
import com.android.project.projectkungfu.view.profile.model.ArticleModel;

import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter {
    public static final int ARTICLW_ITEM = 100;
    public static final int REFRESH_ITEM = 101;
    private final int PROCESS_ITEM = 102;
    private final int EMPTY_ITEM = 103;
    /**
     * Toggling this changes the count and the type of every position, so the caller must notify
     * the adapter after setShowRefreshLayout.
     */
    boolean showRefreshLayout = false;
    private List<ArticleModel> models;
    private View refreshView;
    /**
     * With a threshold of 1, the trigger fires only when the very last item is the last visible
     * one.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private boolean loadingMore;
    private OnLoadMoreListener mOnLoadMoreListener;

    public ArticleListAdapter(List<ArticleModel> models, RecyclerView view) {
        this.models = models;
        // The load-more listener is attached only for a LinearLayoutManager or a subclass of it.
        // With any other layout manager, onLoadMore is never called.
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager llMangager = (LinearLayoutManager) view.getLayoutManager();
            view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //检查是否正在加载更多 以及 需不需要进行加载更多
                    totalItemCount = llMangager.getItemCount();
                    lastVisibleItem = llMangager.findLastVisibleItemPosition();
                    // Example: with 12 items and last visible position 11, 12 == 11 + 1 holds, so
                    // the listener fires. Lists under 10 items never fire. The check repeats on
                    // every scroll event, so the caller sets loadingMore to true on the first call
                    // and back to false once the data arrives.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ARTICLW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
            return new ArticleHolder(view);

        } else if (viewType == REFRESH_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_dynamic, parent, false);
            // Holds the most recently inflated refresh row for getRefreshView; it stays null until
            // that row is first created.
            refreshView = view;
            return new RefreshDynamicHolder(view);
        } else if (viewType == PROCESS_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout, parent, false);
            return new LoadMoreHolder(view);
        } else if (viewType == EMPTY_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_item_empty_layoutt, parent, false);
            return new EmptyArticleHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ArticleHolder) {
            // Position 0 is the refresh row, so article rows map to position - 1 in models; for
            // example, position 3 binds models.get(2).
            if (showRefreshLayout) {
                ((ArticleHolder) holder).bindHolder(models.get(position - 1), position - 1);

            } else {
                ((ArticleHolder) holder).bindHolder(models.get(position), position);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (showRefreshLayout) {
            if (models.size() == 0) {
                // Example: with refresh on and no articles, position 0 is REFRESH_ITEM and
                // position 1 is EMPTY_ITEM.
                return 2; //是下拉刷新布局
            } else {
                return models.size() + 1;

            }

        } else {
            if (models.size() == 0) {
                // A single empty-state row stands in for an empty list.
                return 1;
            } else {
                return models.size();

            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showRefreshLayout) {
            if (models.size() == 0) {
                if (position == 0) {
                    return REFRESH_ITEM;
                } else {
                    return EMPTY_ITEM;
                }
            } else {
                if (position == 0) {
                    return REFRESH_ITEM;
                } else {
                    // A null entry in models renders as the load-more progress row rather than as
                    // an article.
                    if (models.get(position - 1) == null) {
                        return PROCESS_ITEM;
                    } else {
                        return ARTICLW_ITEM;
                    }

                }

            }
        } else {
            if (models.size() == 0) {
                return EMPTY_ITEM;
            } else {
                if (models.get(position) == null) {
                    return PROCESS_ITEM;
                } else {
                    return ARTICLW_ITEM;
                }
            }
        }

    }

    public boolean isShowRefreshLayout() {
        return showRefreshLayout;
    }

    public void setShowRefreshLayout(boolean showRefreshLayout) {
        this.showRefreshLayout = showRefreshLayout;
    }

    public View getRefreshView() {
        return refreshView;
    }
}
