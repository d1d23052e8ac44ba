/*
 * Holder that binds no data; the row shows only the view it was created with.
 */
package com.android.project.projectkungfu.view.profile.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyArticleHolder extends RecyclerView.ViewHolder {
    public EmptyArticleHolder(View itemView) {
        super(itemView);
    }
}
