/*
 * Binds one PeopleBean to a header cell that shows an avatar and a bonus amount. The views are
 * looked up once in the constructor and reused on each bindHolder call.
 */
package com.android.project.projectkungfu.view.home.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.project.projectkungfu.R;
import com.android.project.projectkungfu.util.NumUtils;
import com.android.project.projectkungfu.util.PicassoUtils;
import com.android.project.projectkungfu.view.task.model.GetTaskListResult;

public class TaskRunningHeadersHolder extends RecyclerView.ViewHolder {

    private ImageView superviserHeader;
    private TextView superMoney;

    public TaskRunningHeadersHolder(View itemView) {
        super(itemView);
        superMoney = itemView.findViewById(R.id.super_user_bouns);
        superviserHeader = itemView.findViewById(R.id.super_user_header);
    }

    /**
     * The position argument is not used.
     */
    public void bindHolder(GetTaskListResult.PeopleBean bean, int position) {
        // A null bean leaves the views as they are.
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getHeadimgUrl())) {
                // An empty or null URL falls back to the bundled default avatar instead of a
                // Picasso load.
                superviserHeader.setImageResource(R.mipmap.default_avatar);
            } else {
                PicassoUtils.loadAvatar(itemView.getContext(), bean.getHeadimgUrl(), superviserHeader);
            }
            if (TextUtils.isEmpty(bean.getBonus())) {
                superMoney.setText("0.00元");
            } else {
                // The bonus string is parsed and divided by 100, e.g. "1250" becomes 12.5, which
                // is passed to NumUtils.save2Num and followed by "元". A non-numeric bonus makes
                // Double.parseDouble throw.
                superMoney.setText(NumUtils.save2Num(Double.parseDouble(bean.getBonus()) / 100) + "元");
            }
        }
    }
}
