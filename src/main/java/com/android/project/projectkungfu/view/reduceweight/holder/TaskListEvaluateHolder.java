/*
 * Builds and binds comment rows for a team task. createEvaluateHolder inflates
 * item_team_task_evaluate_list into a new EvaluateViewHolder. bindModel then passes an Evaluate's
 * commenter, optional reply target and content to a DynamicCommentTextView.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.model.Evaluate;
import com.android.project.projectkungfu.widget.DynamicCommentTextView;

public class TaskListEvaluateHolder  {
    public static EvaluateViewHolder createEvaluateHolder(ViewGroup parent){
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to parent.
        View root= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_task_evaluate_list,parent,false);
        return new EvaluateViewHolder(root);
    }

    public static class EvaluateViewHolder extends RecyclerView.ViewHolder{
        DynamicCommentTextView commentTextView;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            commentTextView = (DynamicCommentTextView) itemView.findViewById(R.id.item_team_task_evaluate);
        }

        public void bindModel(Evaluate evaluate){
            // TextUtils.isEmpty is true for both null and "", so in either case the reply name is
            // passed as null.
            if (! TextUtils.isEmpty(evaluate.getCommentReplyName()))
                commentTextView.setCommentContent(evaluate.getCommentUserName(),evaluate.getCommentReplyName(),evaluate.getContent(), null,null);
            else   commentTextView.setCommentContent(evaluate.getCommentUserName(),null,evaluate.getContent(), null,null);

        }
    }
}
