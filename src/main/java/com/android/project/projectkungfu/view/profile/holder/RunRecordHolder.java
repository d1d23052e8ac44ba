/*
 * Shows one RunRecordInfo as a row of the item_run_record layout: run type label, distance,
 * duration, calories and creation date. createInstance inflates the row, and the constructor
 * caches the five text views. bindModel fills them, formatting the times through TimerUtils. A tap
 * on the row posts a RunRecordPositionEvent carrying the row's position through EventManager,
 * which leaves opening or acting on the record to the event's listener.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.event.RunRecordPositionEvent;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.profile.model.RunRecordInfo;
import com.pelmebex.mangolib.event.EventManager;

public class RunRecordHolder {

    public static class RunRecordItemHolder extends RecyclerView.ViewHolder{

        private TextView recordType;
        private TextView wholeCourseDistance;
        private TextView allTime;
        private TextView consume;
        private TextView runTime;
        public RunRecordItemHolder(View itemView) {
            super(itemView);
            recordType = (TextView) itemView.findViewById(R.id.record_type);
            wholeCourseDistance = (TextView) itemView.findViewById(R.id.whole_course_distance);
            allTime = (TextView) itemView.findViewById(R.id.all_time);
            consume = (TextView) itemView.findViewById(R.id.consume);
            runTime = (TextView) itemView.findViewById(R.id.run_time);
        }

        public static RunRecordItemHolder createInstance(ViewGroup viewGroup){
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_run_record,viewGroup,false);
            return new RunRecordItemHolder(itemView);
        }

        public void bindModel(final Context context ,final RunRecordInfo recordInfo ,final int position) {
            // Only runType 1 gets the indoor-running label. Any other value, such as 0 or an
            // unknown code, gets the outdoor label.
            if(recordInfo.getRunType()==1){
                recordType.setText("室内跑步");
            }else{
                recordType.setText("室外跑步");
            }
            // Units are appended as plain text with no rounding: if getRunDistance() returns 5.2
            // the row shows 5.2KM, and a calorie value of 300 shows as 300ka.
            wholeCourseDistance.setText(recordInfo.getRunDistance()+"KM");
            // The run duration and the creation time below go through different TimerUtils
            // formatters, getTime and getTimeToDay.
            allTime.setText(TimerUtils.getTime(recordInfo.getRunTime()));
            consume.setText(recordInfo.getConsumeCalorie()+"ka");
            runTime.setText(TimerUtils.getTimeToDay(recordInfo.getCreateTime()));

            // This is the ViewHolder's own root view, because this class declares no itemView
            // field to hide it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event carries the position passed at bind time, not the adapter's
                    // current position.
                    EventManager.getInstance().postEvent(new RunRecordPositionEvent(position));
                }
            });

        }
    }
}
