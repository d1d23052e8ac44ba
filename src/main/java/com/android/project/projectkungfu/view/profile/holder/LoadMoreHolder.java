/*
 * A load-more footer row that only wraps the given view; initView does nothing with it.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadMoreHolder extends RecyclerView.ViewHolder {

    public LoadMoreHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View view){

    }
}
