/*
 * Shows the comments of a dynamic in a RecyclerView, with one item_dynamic_comment row per entry.
 * ArticleCommentHolder.bindHolder fills each row with the entry and its position.
 */
package com.android.project.projectkungfu.view.profile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.profile.holder.ArticleCommentHolder;
import com.android.project.projectkungfu.view.profile.model.GetDynamicCommentResult;

import java.util.List;

public class ArticleCommenListAdapter extends RecyclerView.Adapter {

    private List<GetDynamicCommentResult> commentModels;

    public ArticleCommenListAdapter(List<GetDynamicCommentResult> commentModels) {
        // The list is held by reference, so later changes to it appear once the caller notifies
        // the adapter. It must not be null, since getItemCount reads its size.
        this.commentModels = commentModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_comment, parent, false);
        return new ArticleCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ArticleCommentHolder is ever created, so this check always passes.
        if (holder instanceof ArticleCommentHolder) {
            ((ArticleCommentHolder) holder).bindHolder(commentModels.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return commentModels.size();
    }
}
