/*
 * Binds one team member's record (TeamTaskInfo) to a RecyclerView row. The constructor looks up
 * every child view once. bindModel, called for each position, fills those views with the avatar,
 * the name, the weights with a "kg" suffix, the deposit, the share percentage and the earnings.
 * The holder keeps only view references, so every bind rewrites each shown field from the model
 * passed in.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;

/**
 * 组队tab的holder
 */
public class ReduceWeightCreatTeamNoStartHolder extends RecyclerView.ViewHolder {
    //头像
    private ImageView head;
    //名字
    private TextView name;
    //现在体重
    private TextView currentWeight;
    //开始体重
    private TextView startWeight;
    //目标体重
    private TextView targetWeight;
    //押金
    private TextView deposit;
    //挣钱
    private TextView getMoney;
    //收益百分比
    private TextView radio;
    //向上向下的图标
    private ImageView upDown;

    /**
     * Looks up the nine child views once per inflated row. Each cast assumes the layout id belongs
     * to an ImageView or TextView; any other view type throws ClassCastException.
     */
    public ReduceWeightCreatTeamNoStartHolder(View itemView) {
        super(itemView);
        head = ((ImageView) itemView.findViewById(R.id.item_team_reduce_head));
        name = ((TextView) itemView.findViewById(R.id.item_team_reduce_name));
        currentWeight = ((TextView) itemView.findViewById(R.id.item_team_reduce_current_weight));
        startWeight = ((TextView) itemView.findViewById(R.id.item_team_reduce_start_weight));
        targetWeight = (TextView) itemView.findViewById(R.id.creat_reduce_weight_finish);
        deposit = (TextView) itemView.findViewById(R.id.team_task_money);
        getMoney = (TextView) itemView.findViewById(R.id.team_task_get_money);
        radio = (TextView) itemView.findViewById(R.id.team_task_radio);
        upDown = (ImageView) itemView.findViewById(R.id.item_team_reduce_up_down);
    }

    public void bindModel(Context context, TeamTaskInfo createTeamMemberModel) {
        // Hidden on every bind, so a recycled row never shows the icon.
        upDown.setVisibility(View.GONE);
        PicassoUtils.loadAvatar(context, createTeamMemberModel.getHeadimgUrl(), head);
        name.setText(createTeamMemberModel.getNickName());
        currentWeight.setText(createTeamMemberModel.getInitialWeight() + "kg");
        startWeight.setText(createTeamMemberModel.getInitialWeight() + "kg");
        targetWeight.setText( createTeamMemberModel.getEndWeigth() + "kg");
        // The deposit is parsed as a whole number and divided by 100 before NumUtils.save2Num
        // formats it, so "5000" becomes 50.0. A null or non-integer string throws
        // NumberFormatException here.
        deposit.setText("￥" + NumUtils.save2Num(Long.parseLong(createTeamMemberModel.getDeposit()) * 1.0 / 100));
        radio.setText( createTeamMemberModel.getUsufruct() + "%");
        getMoney.setText("￥" + createTeamMemberModel.getEarnings());
    }
}
