/*
 * Shows one NotifyListInfo as a row of the item_notify layout: the message text, the formatted
 * creation time, and a tap that switches the text between one ellipsized line and its full wrapped
 * form. createInstance inflates the row, and the constructor caches both text views. bindModel
 * sets the texts first and then defers the line check with post, because a TextView reports its
 * line count only after it has been laid out.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.TimerUtils;
import com.android.project.projectkungfu.view.profile.model.NotifyListInfo;

public class NotifyHolder {

    public static class NotifyItemHolder extends RecyclerView.ViewHolder {


        private TextView notifyContext;
        private TextView createTime;

        private static int length = 1;
        public NotifyItemHolder(View itemView) {
            super(itemView);
            notifyContext = (TextView) itemView.findViewById(R.id.notify_content);
            createTime = (TextView) itemView.findViewById(R.id.create_time);
        }

        public static NotifyItemHolder createInstance(ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notify, viewGroup, false);
            return new NotifyItemHolder(itemView);
        }


        public void bindModel(final Context context, final NotifyListInfo model, final int position) {
            // A null model returns without touching either view, so a recycled row keeps the
            // previous item's text and time.
            if(model != null){
                // Missing message info or empty data clears the text, so old content from a
                // recycled row is not shown.
                if(model.getMesginfo() != null && !TextUtils.isEmpty(model.getMesginfo().getData())){
                    notifyContext.setText(model.getMesginfo().getData());
                } else {
                    notifyContext.setText("");
                }
                createTime.setText(TimerUtils.getTimeToDay(model.getCreateTime()));

                // Posting runs this after the next layout pass. Checked right away, getLineCount()
                // would still reflect the old or unmeasured text.
                notifyContext.post(new Runnable() {
                    @Override
                    public void run() {
                        // Text that wraps onto two or more lines starts out collapsed.
                        if(notifyContext.getLineCount()>1){
                            notifyContext.setSingleLine(true);
                            notifyContext.setEllipsize(TextUtils.TruncateAt.END);//最后结尾用...表示
                        }

                        // The listener is set inside the posted block, so a tap that comes before
                        // that layout pass has no toggle to run.
                        notifyContext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Once the text is collapsed the count reads 1, so the next tap
                                // takes the else branch and restores wrapping. A tap on wrapped
                                // text collapses it again.
                                if(notifyContext.getLineCount()>1){
                                    notifyContext.setSingleLine(true);
                                    notifyContext.setEllipsize(TextUtils.TruncateAt.END);//最后结尾用...表示
                                } else {
                                    notifyContext.setSingleLine(false);
                                }
                            }
                        });

                    }
                });

            }

        }
    }
}
