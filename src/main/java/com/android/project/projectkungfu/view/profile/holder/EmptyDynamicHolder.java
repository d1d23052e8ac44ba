/*
 * Holder that binds no data; the row shows only the view it was created with.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyDynamicHolder extends RecyclerView.ViewHolder {
    public EmptyDynamicHolder(View itemView) {
        super(itemView);
    }
}
