/*
 * Shows one member of a team task that has not started yet: avatar, nickname, deposit, share and
 * earnings. The constructor caches the views it fills. bindModel copies the TeamTaskInfo fields
 * into them and hides the upDown view on every row.
 */
package com.android.project.projectkungfu.view.running.holder;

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
 * 还没有开始的组队成员
 */
public class RunningCreatTeamNoStartHolder extends RecyclerView.ViewHolder {

    private ImageView head;
    private TextView name;
    private ImageView day1;
    private ImageView day2;
    private ImageView day3;
    private ImageView day4;
    private TextView getMoney;
    private TextView radio;
    private TextView deposit;

    private ImageView upDown;

    public RunningCreatTeamNoStartHolder(View itemView) {
        super(itemView);
        head = itemView.findViewById(R.id.item_team_running_head);
        name = itemView.findViewById(R.id.item_team_running_name);
        deposit = itemView.findViewById(R.id.team_task_money);
        getMoney = itemView.findViewById(R.id.team_task_get_money);
        radio = itemView.findViewById(R.id.team_task_radio);

        upDown = itemView.findViewById(R.id.item_team_running_up_down);
    }

    public void bindModel(Context mContext, TeamTaskInfo model) {
        upDown.setVisibility(View.GONE);
        PicassoUtils.loadAvatar(mContext, model.getHeadimgUrl(), head);
        name.setText(model.getNickName());
        // The deposit is stored in hundredths, so "1050" becomes 10.5 before NumUtils.save2Num
        // formats it. A null or non-numeric value throws NumberFormatException.
        deposit.setText("￥"+NumUtils.save2Num((Long.parseLong(model.getDeposit())*1.00/100)));
        // Usufruct is shown as given with a percent sign appended. Earnings on the next line get
        // the currency sign prefixed, with no scaling.
        radio.setText(model.getUsufruct()+"%");
        getMoney.setText("￥"+model.getEarnings());
    }
}
