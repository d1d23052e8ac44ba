/*
 * Row holder that only wraps its view; bindHolder does nothing with it.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RefreshDynamicHolder extends RecyclerView.ViewHolder {
    public RefreshDynamicHolder(View itemView) {
        super(itemView);
    }

    public void bindHolder(){

    }
}
