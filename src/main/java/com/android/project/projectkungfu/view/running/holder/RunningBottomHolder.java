/*
 * Builds and binds two kinds of RecyclerView holders for a team-running screen: a bottom action
 * bar and a remaining-days progress row. Each static create method inflates its layout against the
 * parent without attaching it and wraps the view in the matching holder.
 * TeamRunningBottomViewHolder.bindModel turns a status string into button labels, visibility and
 * clicks, and forwards the clicks to a TeamRunningAdapter.RunningBottomListener.
 * SurplusHolder.bindModel turns a task's start and end times into the days left out of 7 plus a
 * progress percentage.
 */
package com.android.project.projectkungfu.view.running.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;
import com.android.project.projectkungfu.view.running.adapter.TeamRunningAdapter;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 跑步某一状态底部提示布局
 */
public class RunningBottomHolder {

    public static TeamRunningBottomViewHolder createBottomHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_running_bottom, parent, false);
        return new TeamRunningBottomViewHolder(view);
    }

    public static class TeamRunningBottomViewHolder extends RecyclerView.ViewHolder {
        private Button startTask;
        private TextView cancelTask;
        private TextView startHint;

        public TeamRunningBottomViewHolder(View itemView) {
            super(itemView);
            startTask = itemView.findViewById(R.id.item_team_running_start);
            cancelTask = itemView.findViewById(R.id.item_team_running_cancel);
            startHint = itemView.findViewById(R.id.item_team_running_wait_start_hint);
        }

        /**
         * flagDes selects the labels, visibility and click actions. A value matching no case
         * leaves the views other than startHint as they were, and a null flagDes throws on the switch.
         */
        public void bindModel(String flagDes, final TeamRunningAdapter.RunningBottomListener listener) {
            // The cancel view gets the give-up action first. The randomNotStartCreator and
            // actorNormalStartTask cases keep it, so taps there still reach
            // giveUpTaskClickListener, while the other cases clear it.
            cancelTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every callback checks listener for null, so binding without a listener
                    // leaves the buttons inert instead of crashing.
                    if (listener != null) {
                        listener.giveUpTaskClickListener();
                    }
                }
            });
            // The hint is hidden on each bind, and only randomNotStartFriend shows it again.
            startHint.setVisibility(View.GONE);
            switch (flagDes) {
                case "inviteNoStartTask": //邀请来的任务没有开始
                    cancelTask.setVisibility(View.GONE);
                    cancelTask.setOnClickListener(null);
                    // inviteNoStartTask and noInviteNoStartTask show the same label and hide the
                    // cancel view. They differ only in which join callback the start button fires.
                    startTask.setText("成为队友");
                    startTask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.inviteJoinCliclListener();
                            }
                        }
                    });
                    break;
                case "noInviteNoStartTask": //没有被邀请来的任务没有开始
                    cancelTask.setVisibility(View.GONE);
                    cancelTask.setOnClickListener(null);
                    startTask.setText("成为队友");
                    startTask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.notInviteJoinClickListener();
                            }
                        }
                    });
                    break;
                case "myTaskAlreadyEnd":   //自己的任务已经结束
                    startTask.setText("分享");
                    cancelTask.setText("奖金已存入钱包");
                    startTask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.shareClickListener();
                            }
                        }
                    });
                    cancelTask.setOnClickListener(null);
                    break;
                case "randomNotStartCreator": //随机任务，我是创建者，还没有开始
                    startTask.setText("等待中");
                    cancelTask.setText("取消任务");
                    // Clearing the start button's listener makes it do nothing while waiting,
                    // instead of keeping an action from an earlier bind of this recycled holder.
                    startTask.setOnClickListener(null);
                    break;
                case "randomNotStartFriend": //随机任务，我是创建者的跑友，还没有开始
                    cancelTask.setVisibility(View.GONE);
                    startHint.setVisibility(View.VISIBLE);
                    startTask.setText("等待中");
                    startTask.setOnClickListener(null);
                    break;
                case "actorNormalStartTask": //我是参与者，参与的任务已经开始，并且正常行走
                    startTask.setText("开始跑步");
                    startTask.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.startRunningClickListener();
                            }
                        }
                    });
                    break;
            }
        }
    }

    public static SurplusHolder createSurplusHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_running_surplus, parent, false);
        return new SurplusHolder(view);
    }

    public static class SurplusHolder extends RecyclerView.ViewHolder {
        TextView days;
        ProgressBar progressBar;

        public SurplusHolder(View itemView) {
            super(itemView);
            days = itemView.findViewById(R.id.item_run_surplusDays);
            progressBar = itemView.findViewById(R.id.item_run_surplusProgress);
        }

        public void bindModel(TeamTaskInfo teamTaskInfo) {
            // A null task returns early, so the row keeps whatever it displayed last.
            if (teamTaskInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(teamTaskInfo.getEndTime()) || "0".equals(teamTaskInfo.getEndTime())) {
                // Without an end time (empty, or "0" before the start), the full 7 days show and
                // progress stays at 0.
                days.setText(7 + "");
                progressBar.setProgress(0);
            } else {
                // Both times must parse as longs here. An empty or non-numeric start time throws
                // NumberFormatException even when the end time is set. The result of
                // TimerUtils.currentToEndTime is shown as the days left.
                int currentDays = TimerUtils.currentToEndTime(Long.parseLong(teamTaskInfo.getStartTime()), Long.parseLong(teamTaskInfo.getEndTime()), 1);
                days.setText(currentDays + "");
                // The format has no fraction digits, rounds down and uses no grouping separators.
                // The resulting string can therefore be parsed back with Integer.valueOf.
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(0);
                df.setGroupingSize(0);
                df.setRoundingMode(RoundingMode.FLOOR);
                // Progress is the share of the 7 days already used. With 3 days left, (7 - 3) / 7
                // * 100 = 57.14..., which is floored to 57.
                progressBar.setProgress(Integer.valueOf(df.format((1.000 * (7 - currentDays) / 7) * 100)));
            }
        }
    }
}
