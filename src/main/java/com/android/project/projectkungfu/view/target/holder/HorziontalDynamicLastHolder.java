/*
 * Holds a trailing row whose width is set, when the holder is built, to the screen width plus 50
 * pixels.
 */
package com.android.project.projectkungfu.view.target.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmebex.mangolib.ScreenManager;

public class HorziontalDynamicLastHolder extends RecyclerView.ViewHolder{

    public HorziontalDynamicLastHolder(View itemView) {
        super(itemView);
        initViewParams();
    }

    private void initViewParams() {
        // The cast needs the item view to already carry RecyclerView layout params.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.width = ScreenManager.getInstance().getScreenWidth() + 50;
        itemView.setLayoutParams(params);
    }
}
