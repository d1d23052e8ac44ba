/*
 * Adapter that shows one row per Evaluate in the list. Each row is inflated from the all-evaluate
 * layout and held by an inner holder with a name, a time and a comment text view. The row count
 * follows the list size, and each bind hands the context and the entry at that position to the
 * holder.
 */
package com.android.project.projectkungfu.view.reduceweight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.model.Evaluate;
import com.android.project.projectkungfu.widget.DynamicCommentTextView;

import java.util.List;

public class AllEvaluateAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Read by getItemCount and onBindViewHolder on every call, so changes to the list appear only
     * after the adapter is notified.
     */
    private List<Evaluate> data;

    public AllEvaluateAdapter(Context context, List<Evaluate> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Every row uses the same layout, so viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_evaluate, parent, false);

        viewHolder = new AllEvaluateHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AllEvaluateHolder){
            ((AllEvaluateHolder) holder).bindModel(context,data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up its three views once at creation so that later binds reuse them.
     */
    public class AllEvaluateHolder extends RecyclerView.ViewHolder{

        private TextView name;
        private TextView time;
        private DynamicCommentTextView evaluateContent;

        public AllEvaluateHolder(View itemView) {
            super(itemView);

            name = (TextView)itemView.findViewById(R.id.item_all_evaluate_name);
            time = (TextView)itemView.findViewById(R.id.item_all_evaluate_time);
            evaluateContent = (DynamicCommentTextView) itemView.findViewById(R.id.item_all_evaluate_content);
        }

        public void bindModel(Context context,Evaluate evaluate) {
            evaluateContent.setCommentContent(null, "被回复者", "回复内容", null,null);
            evaluateContent.setCommentContent("被回复者", null, "回复内容", null,null);
        }
    }
}
