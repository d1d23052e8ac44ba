/*
 * Display helpers shared by task-row holders: while binding, subclasses call them to turn a status
 * code into a label, a sign-in count into four dot images, and start and end timestamps into a day
 * count.
 */
package com.android.project.projectkungfu.view.task.holder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.TimerUtils;

import java.util.List;

public class BaseTaskHolder extends RecyclerView.ViewHolder {
    public BaseTaskHolder(View itemView) {
        super(itemView);
    }

    /**
     * Codes "0" to "7" each set a label, with "3"/"4" and "5"/"7" sharing text; any other code
     * leaves the previous text in place. A null state throws in the string switch.
     */
    public void setTaskState(TextView taskState, String state) {
        switch (state) {
            case "0":
                taskState.setText("未支付");
                break;
            case "1":
                taskState.setText("未开始");
                break;
            case "2":
                taskState.setText("进行中");
                break;
            case "3":
                taskState.setText("未完成");
                break;
            case "4":
                taskState.setText("未完成");
                break;
            case "5":
                taskState.setText("已完成");
                break;
            case "6":
                taskState.setText("待领奖");
                break;
            case "7":
                taskState.setText("已完成");
                break;
        }
    }

    public void setSignImg(int signNum, List<ImageView> signInImgs) {
        // Always touches exactly four images, so signInImgs needs at least four entries; with
        // signNum 2 the first two get the selected drawable and the last two the empty bar.
        for (int i = 0; i < 4; i++) {
            if (i < signNum) {
                signInImgs.get(i).setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.task_punch_the_lock_select_bg));
            } else {
                signInImgs.get(i).setImageResource(R.mipmap.home_progress_bar);
            }
        }
    }

    /**
     * suplsDay is an end time in milliseconds: "0" gives the full span (7 for type "1", 15 for
     * "2"), a past end gives "0", otherwise TimerUtils computes the count. Other types leave the
     * text unchanged; non-numeric times throw NumberFormatException.
     */
    public void setSuplsDay(TextView view, String startData, String suplsDay, String type) {
        if ("0".equals(suplsDay)) {
            switch (type) {
                case "1":
                    view.setText("7");
                    break;
                case "2":
                    view.setText("15");
                    break;
            }
        } else if (Long.parseLong(suplsDay) < System.currentTimeMillis()) {
            view.setText("0");
        } else {
            switch (type) {
                case "1":
                    view.setText(TimerUtils.currentToEndTime(Long.parseLong(startData), Long.parseLong(suplsDay), 1) + "");
                    break;
                case "2":
                    view.setText(TimerUtils.currentToEndTime(Long.parseLong(startData), Long.parseLong(suplsDay), 2) + "");
                    break;
            }
        }
    }
}
