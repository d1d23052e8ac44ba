/*
 * Footer shown before a team starts: an add-member image, and one button that starts the task when
 * there are more than two members and cancels it otherwise. Both taps go to the adapter's
 * AddFriendListener.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.view.reduceweight.adapter.ReduceWeightMemberListNoStartAdapter;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;

import java.util.List;

public class ReduceWeightCreatTeamNoStartFooterHolder extends RecyclerView.ViewHolder {
    private ImageView addImage;
    private Button startTask;
    private TextView startHint;

    public ReduceWeightCreatTeamNoStartFooterHolder(View itemView) {
        super(itemView);
        addImage = (ImageView) itemView.findViewById(R.id.creat_reduce_weight_add_member_img);
        startTask = (Button) itemView.findViewById(R.id.item_team_bottom_start_task);
        startHint = (TextView) itemView.findViewById(R.id.item_team_bottom_hint);
    }

    /**
     * memberModels must not be null. For example, three members show the start text and the hint,
     * while two or fewer show the cancel text with the hint hidden.
     */
    public void bindModel(final ReduceWeightMemberListNoStartAdapter.AddFriendListener listener, final List<TeamTaskInfo> memberModels){
        if (memberModels.size() > 2){
            startTask.setText("开始任务");
            startHint.setVisibility(View.VISIBLE);
        }else {
            startTask.setText("取消任务");
            startHint.setVisibility(View.GONE);
        }
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.addListener();
                }
            }
        });

        startTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    // The size is read again at click time from the same list object, so if the
                    // list changes without a rebind, the action taken can differ from the label
                    // shown.
                    if (memberModels.size() > 2){
                        listener.startTaskListener();
                    }else {
                        listener.cancelTaskListener();
                    }

                }
            }
        });
    }
}
