/*
 * Builds two kinds of footer rows. BottomHolder turns a state string into the text, visibility and
 * handlers of two action buttons and a hint, and sends taps to the adapter's ReduceBottomListener.
 * SurplusHolder shows a day count from TimerUtils and fills a bar with 15 minus that count, taken
 * as a share of 15. The static factories inflate each layout against the parent without attaching
 * it.
 */
package com.android.project.projectkungfu.view.reduceweight.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.reduceweight.adapter.ReduceWeightDetailAlreadyStartAdapter;
import com.android.project.projectkungfu.view.reduceweight.model.TeamTaskInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ReduceWeightAlreadyStartFooterHolder {

    public static BottomHolder createBottomHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_weight_already_start_footer, parent, false);
        return new BottomHolder(view);
    }

    public static SurplusHolder createSurplusHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reduce_weight_surplus, parent, false);
        return new SurplusHolder(view);
    }

    public static class BottomHolder extends RecyclerView.ViewHolder {
        private TextView updateWeight;
        private TextView giveUpTask;
        private TextView startHint;

        BottomHolder(View itemView) {
            super(itemView);
            updateWeight = (TextView) itemView.findViewById(R.id.reduce_update_weight);
            giveUpTask = (TextView) itemView.findViewById(R.id.reduce_give_up_task);
            startHint = (TextView) itemView.findViewById(R.id.item_reduce_start_hint);
        }

        /**
         * type must not be null, because a switch on a null String throws NullPointerException. An
         * unlisted type leaves every view as the last bind left it, apart from the give-up handler
         * set first. Each case touches only the properties it names, so text or visibility from an
         * earlier bind on a recycled holder can remain.
         */
        public void bindModel(String type, final ReduceWeightDetailAlreadyStartAdapter.ReduceBottomListener listener) {
            // Installed before the switch so that the myTaskAlreadyEnd case can replace it with
            // null; every other case keeps this handler.
            giveUpTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.giveUpTaskClickListener();
                    }
                }
            });
            switch (type) {
                case "randomNotStartFriend":
                    updateWeight.setText("等待中");
                    // Removing the listener stops a tap from reaching a handler that a previous
                    // bind installed on this button.
                    updateWeight.setOnClickListener(null);
                    startHint.setVisibility(View.VISIBLE);
                    giveUpTask.setVisibility(View.GONE);
                    break;
                case "randomNotStartCreator":
                    updateWeight.setText("等待中");
                    updateWeight.setOnClickListener(null);
                    giveUpTask.setText("取消任务");
                    break;
                /**进行未开始-不是团长已邀请**/
                case "inviteNoStartTask":
                    updateWeight.setText("成为队友");
                    updateWeight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.inviteJoinCliclListener();
                            }
                        }
                    });
                    giveUpTask.setVisibility(View.GONE);
                    break;
                /**进行未开始-不是团长未邀请**/
                case "noInviteNoStartTask":
                    updateWeight.setText("成为队友");
                    updateWeight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.notInviteJoinClickListener();
                            }
                        }
                    });
                    giveUpTask.setVisibility(View.GONE);
                    break;
                /**进行中-队员**/
                case "actorNormalStartTask":
                    updateWeight.setText("更新体重");
                    updateWeight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.updateWeightClickListener();
                            }
                        }
                    });

                    break;
                /**我的任务已结束**/
                case "myTaskAlreadyEnd":
                    // Both buttons are made visible explicitly because some earlier cases hide
                    // giveUpTask, and in this state giveUpTask only displays a message.
                    updateWeight.setVisibility(View.VISIBLE);
                    giveUpTask.setVisibility(View.VISIBLE);
                    updateWeight.setText("分享");
                    giveUpTask.setText("奖金已存入钱包");
                    updateWeight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.shareClickListener();
                            }
                        }
                    });

                    // Without this null, the give-up handler installed before the switch would
                    // still fire on the message.
                    giveUpTask.setOnClickListener(null);
                    break;


            }

        }
    }

    public static class SurplusHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView days;
        public SurplusHolder(View itemView) {
            super(itemView);
            days = (TextView) itemView.findViewById(R.id.surplusDays);
            progressBar = (ProgressBar) itemView.findViewById(R.id.surplusProgress);
        }

        /**
         * A null model does nothing. Whenever endTime is not "0", startTime and endTime must be
         * numeric strings, because Long.parseLong throws on anything else.
         */
        public void bindModel(TeamTaskInfo model){
            if (model==null){
                return;
            }
            // When endTime is "0", the holder shows 15 and an empty bar without parsing either
            // time.
            if (model.getEndTime().equals("0")){
                days.setText("15");
                progressBar.setProgress(0);
            }else {
                // The third argument, 2, is passed through to TimerUtils unchanged, and the
                // returned count is shown as the day number.
                int currentDayDifference = TimerUtils.currentToEndTime(Long.parseLong(model.getStartTime())
                        , Long.parseLong(model.getEndTime()), 2);
                days.setText(currentDayDifference+"");
                // With no fractional digits and FLOOR rounding, the formatted value is a plain
                // integer string that Integer.valueOf can parse.
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setMaximumFractionDigits(0);
                decimalFormat.setGroupingSize(0);
                decimalFormat.setRoundingMode(RoundingMode.FLOOR);
                // Multiplying by 1d keeps the division in floating point, where integer division
                // would give 0. For example, a count of 4 gives 11 / 15 * 100 = 73.33, which
                // formats as "73".
                double division = (15-currentDayDifference)*1d/15*100;
                progressBar.setProgress(Integer.valueOf(decimalFormat.format(division)));
            }


        }
    }


}
